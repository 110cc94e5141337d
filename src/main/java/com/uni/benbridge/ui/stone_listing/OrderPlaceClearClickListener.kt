/*
 * Click handler that empties the edtUsername text field inside the given prompt view whenever the
 * view it is attached to is tapped.
 */
package com.uni.benbridge.ui.stone_listing

import android.view.View

import com.google.android.material.textfield.TextInputEditText
import com.uni.benbridge.R

class OrderPlaceClearClickListener(private val promptsView: View) : View.OnClickListener {
    override fun onClick(view: View) {
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setText("")
    }
}
