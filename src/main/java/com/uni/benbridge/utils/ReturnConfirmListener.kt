package com.uni.benbridge.utils

import android.app.AlertDialog
import android.view.View

/** The return popup's Confirm button: which = 0 asks the listener to send the return request. */
internal class ReturnConfirmListener(private val listener: DialogListener, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        listener.onDialogPositiveClick(dialog, 0)
    }
}
