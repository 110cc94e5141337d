/*
 * Receives dialog results: positive-button clicks, ignored by default, and key-value data a dialog
 * returns.
 */
package com.uni.benbridge.utils

import android.content.DialogInterface
import java.util.HashMap

interface DialogListener{
    fun onDialogPositiveClick(dialog : DialogInterface, which : Int) {}
    fun onDialogReturnData(dialog : DialogInterface, data : HashMap<String, Any>)
}
