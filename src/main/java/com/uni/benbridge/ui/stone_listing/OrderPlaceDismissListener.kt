/*
 * Dismiss handler that calls Utility.closeKB with the prompt view when the dialog it is attached
 * to is dismissed.
 */
package com.uni.benbridge.ui.stone_listing

import android.content.DialogInterface
import android.view.View

import com.uni.benbridge.utils.Utility

class OrderPlaceDismissListener(private val promptsView: View) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        Utility.closeKB(promptsView)
    }
}
