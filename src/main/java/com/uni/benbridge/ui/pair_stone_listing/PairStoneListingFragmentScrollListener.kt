/*
 * Pagination listener for PairStoneListingFragment: when the base EndlessRecyclerOnScrollListener
 * calls onLoadMore with a page number, it asks the fragment for that page if more records remain.
 */
package com.uni.benbridge.ui.pair_stone_listing

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.uni.benbridge.R
import com.uni.benbridge.utils.EndlessRecyclerOnScrollListener

class PairStoneListingFragmentScrollListener internal constructor(
    private val fragment: PairStoneListingFragment,
    linearLayoutManager: LinearLayoutManager,
    visibleThreshold: Int,
    paginationLayout: RelativeLayout,
    scrollLayoutManager: LinearLayoutManager
) :
    EndlessRecyclerOnScrollListener(scrollLayoutManager, visibleThreshold, paginationLayout) {
    override fun onLoadMore(current_page: Int) {
        // Fetches only while the fragment's loading flag is set and totalRecords exceeds the
        // shared searchList size; for example, 40 records with 20 listed fetches, but 40 with 40
        // stops.
        if (fragment.loading && fragment.totalRecords.toInt() > PairStoneListingFragment.searchList.size) {
            // The page is stored on the fragment first, and the call below reads it back from
            // there.
            fragment.currentPage = current_page

            val pb = fragment.view!!.findViewById<ProgressBar>(R.id.pbPagination)
            // The pbPagination bar is hidden before the request starts.
            pb.visibility = View.GONE
            fragment.getSearchData(fragment.currentPage)
        }
    }
}
