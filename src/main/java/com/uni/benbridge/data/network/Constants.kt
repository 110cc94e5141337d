package com.uni.benbridge.data.network

object Constants {
    /** Time of the last accepted tap; taps within mClickTime of it are ignored. */
    var mLastClickTime = 0L
    const val mClickTime = 1000L
    /** How many shapes the collapsed shape list shows before its more/less item. */
    const val SHAPE_LENGTH = 7
    var SHAPE_SIZE = SHAPE_LENGTH
    const val BUY_MEMO_ORDER_CODE = 1002
}
