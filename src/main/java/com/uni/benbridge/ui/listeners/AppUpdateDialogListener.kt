/*
 * Callbacks for an app-update dialog's two buttons, each receiving the clicked DialogInterface.
 */
package com.uni.benbridge.ui.listeners

import android.content.DialogInterface

interface AppUpdateDialogListener {

    fun onUpdateClick(dialog: DialogInterface)

    fun onSkipClick(dialog: DialogInterface)
}
