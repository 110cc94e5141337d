/*
 * Empties the username field inside the prompt view whenever the attached view is clicked.
 */
package com.uni.benbridge.ui.stone_detail

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.uni.benbridge.R

internal class OrderClearUsernameListener(val promptsView: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setText("")
    }
}
