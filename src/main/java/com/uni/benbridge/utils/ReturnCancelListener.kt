package com.uni.benbridge.utils

import android.app.AlertDialog
import android.view.View

/** The return popup's Cancel button: which = 1 tells the listener that nothing is returned. */
internal class ReturnCancelListener(private val listener: DialogListener, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        listener.onDialogPositiveClick(dialog, 1)
    }
}
