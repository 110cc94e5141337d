/*
 * After each edit, copies the text of the holder's etCertNo field into the BasicViews certificate,
 * ignoring the editable passed in; nothing is stored while certificate is null, and the other two
 * callbacks do nothing.
 */
package com.uni.benbridge.ui.search

import android.text.Editable
import android.text.TextWatcher

import com.uni.benbridge.data.network.model.search.basic.BasicViews

class CertLabTextWatcher(
    private val views: BasicViews,
    private val holder: BasicSearchAdapter.CertLabViewHolder
) :
    TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        views.certificate?.certNumber = holder.etCertNo.text.toString()

    }
}
