/*
 * Clears the edtUsername field inside the supplied prompt layout whenever the view it is attached
 * to is clicked.
 */
package com.uni.benbridge.ui.cart

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.uni.benbridge.R

internal class ClearUsernameOrderClickListener(private val promptsView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setText("")
    }
}
