/*
 * A single shared listener that resets BasicSearchAdapter.showBottomSheet to -1 whenever a dialog
 * it is attached to closes.
 */
package com.uni.benbridge.ui.search

import android.content.DialogInterface

object ShowIntOverDialogDismissListener : DialogInterface.OnDismissListener{
    override fun onDismiss(dialogInterface: DialogInterface?) {
        BasicSearchAdapter.showBottomSheet = -1
    }

}
