package com.uni.benbridge.data

/** The status and message that Utility.getStatusAndMessage reads out of any answer. */
class BaseData {
    var status: String? = null
    var msg: String? = null
}
