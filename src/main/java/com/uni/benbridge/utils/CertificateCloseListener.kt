/*
 * Dismisses the held AppCompat AlertDialog on any click; nothing is passed back to a listener.
 */
package com.uni.benbridge.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

/** Closes the vendor certificate popup. */
internal class CertificateCloseListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
