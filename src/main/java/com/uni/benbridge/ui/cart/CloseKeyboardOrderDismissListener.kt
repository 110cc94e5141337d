/*
 * Passes the stored prompt view to Utility.closeKB when the dialog it listens to is dismissed, so
 * keyboard closing runs there.
 */
package com.uni.benbridge.ui.cart

import android.content.DialogInterface
import android.view.View
import com.uni.benbridge.utils.Utility

internal class CloseKeyboardOrderDismissListener(private val promptsView: View) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        Utility.closeKB(promptsView)
    }
}
