package com.uni.benbridge.utils

import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Has no threshold; waits for the item count to grow before requesting another page.
 */
open class EndlessRecyclerScrollListenerDateGroup(
    private val mLinearLayoutManager: LinearLayoutManager,
    private var totalRecords: Int,
) :
    RecyclerView.OnScrollListener() {
    private var loading = true // True if we are still waiting for the last set of data to load.

    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var previousTotalItemCount = 0

    private var currentPage = 1 // Sets the current page number.

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        visibleItemCount = recyclerView.childCount
        totalItemCount = mLinearLayoutManager.itemCount
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()

        firstVisibleItem += visibleItemCount

        // Whenever the item count differs from totalRecords, another page is requested once
        // the previous one has arrived (the item count has grown).
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        Log.e(" total ", " $totalItemCount $totalRecords")
        if (!loading && totalItemCount != totalRecords) {
            currentPage++
            onLoadMore(currentPage)
            loading = true
        }

    }

    // Defines the process for actually loading more data based on page
    open fun onLoadMore(current_page: Int) {}

    /**
     * Call when the total becomes known; until the item count equals it, scrolling keeps
     * requesting pages.
     */
    fun setTotalRecords(total: Int) {
        totalRecords = total
    }
}
