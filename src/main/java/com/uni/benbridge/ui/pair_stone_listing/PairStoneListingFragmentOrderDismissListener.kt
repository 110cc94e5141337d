/*
 * Dismiss handler that hides the soft keyboard, through Utility.closeKB on the prompt view, when
 * the dialog it is attached to closes.
 */
package com.uni.benbridge.ui.pair_stone_listing

import android.content.DialogInterface
import android.view.View

import com.uni.benbridge.utils.Utility

class PairStoneListingFragmentOrderDismissListener(private val promptsView: View): DialogInterface.OnDismissListener {
    //closes the virtual keyboard
    override fun onDismiss(dialog: DialogInterface?) {
        Utility.closeKB(promptsView)
    }
}
