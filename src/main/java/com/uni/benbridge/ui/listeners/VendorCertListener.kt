/*
 * Callback for a dialog's positive button, given the which index.
 */
package com.uni.benbridge.ui.listeners

interface VendorCertListener {
    fun onDialogPositiveClick(which: Int)
}
