/*
 * Text watcher that, after every change to the watched text, finds the password TextInputLayout
 * inside the prompt view and enables its visibility toggle. The before-change and on-change
 * callbacks do nothing, so only the final edited text triggers it.
 */
package com.uni.benbridge.ui.compare_stone

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.uni.benbridge.R

class PasswordVisibilityWatcher(private val promptsView: View) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {

        val tilPassword = promptsView.findViewById<TextInputLayout>(R.id.tilPassword)
        tilPassword.isPasswordVisibilityToggleEnabled = true
    }
}
