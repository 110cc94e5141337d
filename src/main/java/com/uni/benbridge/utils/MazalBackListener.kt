package com.uni.benbridge.utils

import android.app.AlertDialog
import android.view.View

/** The order confirmation popup's Back button: closes it and tells the listener, which ends its screen. */
internal class MazalBackListener(private val listener: DialogListener, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        listener.onDialogReturnData(dialog, HashMap())
    }
}
