/*
 * Resets MemoSearchAdapter's shared showBottomSheet marker to -1 whenever a dialog it is attached
 * to is dismissed.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.content.DialogInterface

internal object IntOverDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        MemoSearchAdapter.showBottomSheet = -1
    }

}
