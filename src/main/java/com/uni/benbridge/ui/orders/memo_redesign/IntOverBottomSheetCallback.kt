/*
 * Closes the dialog held in MemoSearchAdapter's shared companion state once the sheet collapses or
 * hides, then clears that reference and resets showBottomSheet to -1. Slide events are ignored.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class IntOverBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Other states, such as dragging or expanded, leave the shared state unchanged.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
            newState == BottomSheetBehavior.STATE_HIDDEN) {
            if (MemoSearchAdapter.bottomSheetDialog != null)
                MemoSearchAdapter.bottomSheetDialog!!.dismiss()
            MemoSearchAdapter.bottomSheetDialog = null
            MemoSearchAdapter.showBottomSheet = -1
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}


}
