/*
 * Dialog button handler that cancels whichever dialog it is attached to, if one is given.
 */
package com.uni.benbridge.ui.cart

import android.content.DialogInterface

internal object CancelDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.cancel()
    }
}
