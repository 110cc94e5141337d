/*
 * Click handler that empties the edtUsername field found inside the prompt view it was given; the
 * clicked view itself is not read.
 */
package com.uni.benbridge.ui.pair_stone_listing

import android.view.View

import com.google.android.material.textfield.TextInputEditText
import com.uni.benbridge.R

class PairStoneListingFragmentOrderClearUsernameListener(private val promptsView: View):View.OnClickListener {
    //clears username editText text
    override fun onClick(v: View?) {
        // The field is looked up on each click rather than kept in a field.
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setText("")
    }
}
