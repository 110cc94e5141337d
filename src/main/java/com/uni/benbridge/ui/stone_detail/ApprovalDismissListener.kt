/*
 * Hides the soft keyboard for the prompt view whenever the dialog it is attached to is dismissed.
 */
package com.uni.benbridge.ui.stone_detail

import android.content.DialogInterface
import android.view.View
import com.uni.benbridge.utils.Utility

internal class ApprovalDismissListener(val promptsView: View) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        Utility.closeKB(promptsView)
    }
}
