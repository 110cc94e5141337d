/*
 * Text watcher for a prompt layout that turns on the password visibility toggle of the tilPassword
 * input layout after any edit to the watched field. Only the after-change callback does anything;
 * the other two are empty.
 */
package com.uni.benbridge.ui.cart

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.uni.benbridge.R

internal class PasswordVisibilityWatcher(private val promptsView: View) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        promptsView.findViewById<TextInputLayout>(R.id.tilPassword).isPasswordVisibilityToggleEnabled =
            true
    }
}
