/*
 * Dismisses the held AlertDialog on any click; no data goes to any listener.
 */
package com.uni.benbridge.utils

import android.app.AlertDialog
import android.view.View

/** Closes the broker share popup. */
internal class BrokerCloseListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
