/*
 * Once the sheet collapses or hides, dismisses the dialog held in
 * BasicSearchAdapter.bottomSheetDialog, clears that reference and resets showBottomSheet to -1;
 * sliding and all other states are ignored.
 */
package com.uni.benbridge.ui.search

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class ShowIntOverDialogBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback(){

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                BasicSearchAdapter.bottomSheetDialog?.dismiss()
                BasicSearchAdapter.bottomSheetDialog = null
                BasicSearchAdapter.showBottomSheet = -1
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

}
