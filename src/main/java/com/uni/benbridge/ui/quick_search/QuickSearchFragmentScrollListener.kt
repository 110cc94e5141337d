/*
 * Loads further search pages when the list scrolls near its end. The base class tracks the page
 * number and calls onLoadMore. This listener checks the fragment's loading flag and record count,
 * records the page on the fragment and asks it to fetch that page.
 */
package com.uni.benbridge.ui.quick_search

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.uni.benbridge.R
import com.uni.benbridge.utils.EndlessRecyclerOnScrollListener

class QuickSearchFragmentScrollListener(
    private val layoutManager: LinearLayoutManager,
    member_layoutmanager: LinearLayoutManager,
    i: Int,
    relativeLayout: RelativeLayout?,
    private val fragment: QuickSearchFragment
) : EndlessRecyclerOnScrollListener(member_layoutmanager, i, relativeLayout) {
    override fun onLoadMore(current_page: Int) {
        // Request the next page only while fewer items are loaded than the total
        if (fragment.loading && Integer.parseInt(fragment.totalRecords) > QuickSearchFragment.searchList!!.size) {
            // The page is stored before the fetch because getSearchData is handed the fragment's
            // field.
            fragment.currentPage = current_page
            val progressBar: ProgressBar = fragment.requireView().findViewById(R.id.pbPagination)
            progressBar.visibility = View.GONE
            fragment.getSearchData(fragment.currentPage)

        }

    }


}
