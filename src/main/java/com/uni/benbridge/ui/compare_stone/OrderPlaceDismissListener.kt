/*
 * When the dialog is dismissed, passes the stored prompt view to Utility.closeKB, whichever way
 * the dismissal happened.
 */
package com.uni.benbridge.ui.compare_stone

import android.content.DialogInterface
import android.view.View
import com.uni.benbridge.utils.Utility

internal class OrderPlaceDismissListener(private val promptsView: View) :
	DialogInterface.OnDismissListener {

	override fun onDismiss(di: DialogInterface) {

		Utility.closeKB(promptsView)
	}
}
