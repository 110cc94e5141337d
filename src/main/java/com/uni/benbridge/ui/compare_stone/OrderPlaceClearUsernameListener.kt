/*
 * Click handler that empties the username field inside the given prompt view, looking the field up
 * again on every click.
 */
package com.uni.benbridge.ui.compare_stone

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.uni.benbridge.R

internal class OrderPlaceClearUsernameListener(private val promptsView: View) : View.OnClickListener {

    override fun onClick(view: View) {

        val edtUser = promptsView.findViewById<TextInputEditText>(R.id.edtUsername)
        edtUser.setText("")
    }
}
