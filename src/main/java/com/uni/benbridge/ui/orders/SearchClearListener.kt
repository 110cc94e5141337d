/*
 * On click, collapses the SearchView to its icon, empties the query without submitting it and
 * clears focus.
 */
package com.uni.benbridge.ui.orders

import android.view.View

import androidx.appcompat.widget.SearchView

internal class SearchClearListener(private val search: SearchView) : View.OnClickListener {
    override fun onClick(v: View) {
        search.isIconified = true
        search.setQuery("", false)
        search.clearFocus()
    }
}
