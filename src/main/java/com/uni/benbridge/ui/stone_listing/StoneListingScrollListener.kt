/*
 * Starts the next page fetch for StoneListingFragment when the endless-scroll base class asks for
 * more rows. The fetch runs only while fragment.loading is true and totalRecords, parsed with
 * toInt, exceeds the rows already in StoneListingFragment.searchList. The page number is stored on
 * the fragment before getSearchData is called with it.
 */
package com.uni.benbridge.ui.stone_listing

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.uni.benbridge.R
import com.uni.benbridge.utils.EndlessRecyclerOnScrollListener

class StoneListingScrollListener(
    private val manager: LinearLayoutManager, layoutManager: LinearLayoutManager
    , threshold: Int, loadingLayout: RelativeLayout, private val fragment: StoneListingFragment
) : EndlessRecyclerOnScrollListener(layoutManager, threshold, loadingLayout) {
    override fun onLoadMore(currentPage: Int) {
        if (fragment.loading
                && fragment.totalRecords.toInt() > StoneListingFragment.searchList.size) {
            fragment.currentPage = currentPage
            fragment.requireView().findViewById<ProgressBar>(R.id.pbPagination).visibility = View.GONE
            fragment.getSearchData(fragment.currentPage)
        }

    }

}
