/*
 * Clears the username field of a prompt view when a click arrives, using the stored prompt view
 * rather than the clicked one.
 */
package com.uni.benbridge.ui.quick_search

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.uni.benbridge.R

internal class OrderPlaceClearClickListener(private val promptsView: View) : View.OnClickListener {
    override fun onClick(v: View) {
        (promptsView.findViewById<View>(R.id.edtUsername) as TextInputEditText).setText("")
    }
}
