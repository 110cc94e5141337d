/*
 * Hides the soft keyboard through the stored prompt view whenever the dialog it is attached to is
 * dismissed.
 */
package com.uni.benbridge.ui.quick_search

import android.content.DialogInterface
import android.view.View
import com.uni.benbridge.utils.Utility

internal class OrderPlaceDismissListener(private val promptsView: View) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        Utility.closeKB(promptsView)
    }
}
