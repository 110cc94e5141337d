/*
 * Copies the certificate number typed into the holder's field into the shared views model after
 * every edit; the before and on-change callbacks do nothing.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.text.Editable
import android.text.TextWatcher

import com.uni.benbridge.data.network.model.search.basic.BasicViews

class CertLabTextWatcher(
    private val views: BasicViews,
    private val holder: MemoSearchAdapter.CertLabViewHolder
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
        // Reads the holder's field rather than the passed Editable, and the write is skipped when
        // certificate is null.
        views.certificate?.certNumber = holder.etCertNo.text.toString()
    }

}
