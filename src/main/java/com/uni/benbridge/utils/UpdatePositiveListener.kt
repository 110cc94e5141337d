/*
 * Passes a click on the update dialog's button to onUpdateClick with the dialog; which is ignored.
 */
package com.uni.benbridge.utils

import android.content.DialogInterface
import com.uni.benbridge.ui.listeners.AppUpdateDialogListener

/** The update dialog's Update button. */
internal class UpdatePositiveListener(private val listener: AppUpdateDialogListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.onUpdateClick(dialog)
    }
}
