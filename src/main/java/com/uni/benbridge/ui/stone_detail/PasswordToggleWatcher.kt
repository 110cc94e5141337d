/*
 * Turns on the password visibility toggle of the prompt's password layout once the watched text is
 * edited.
 */
package com.uni.benbridge.ui.stone_detail

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.uni.benbridge.R

internal class PasswordToggleWatcher(val promptsView: View) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Sets the flag after every edit, including one that empties the field, and never turns the
     * toggle off.
     */
    override fun afterTextChanged(s: Editable?) {
        promptsView.findViewById<TextInputLayout>(R.id.tilPassword)
            .isPasswordVisibilityToggleEnabled = true
    }
}
