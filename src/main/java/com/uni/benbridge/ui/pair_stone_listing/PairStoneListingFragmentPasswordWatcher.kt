/*
 * Text watcher for a prompt view that turns on the password visibility toggle of tilPassword once
 * the watched text changes.
 */
package com.uni.benbridge.ui.pair_stone_listing

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.google.android.material.textfield.TextInputLayout
import com.uni.benbridge.R

class PairStoneListingFragmentPasswordWatcher (private val promptsView: View):
    TextWatcher {

    /**
     * Runs after every edit, so the toggle is enabled again each time; nothing in this watcher
     * turns it off.
     */
    override fun afterTextChanged(editable: Editable?) {
        val til: TextInputLayout = promptsView.findViewById(R.id.tilPassword)
        til.isPasswordVisibilityToggleEnabled = true
    }
    /**
     * This callback and onTextChanged are required by TextWatcher and do nothing.
     */
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
