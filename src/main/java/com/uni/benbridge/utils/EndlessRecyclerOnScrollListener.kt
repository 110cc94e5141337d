package com.uni.benbridge.utils

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Requests the next page when scrolling nears the end. If llCounter is given, it shows a "SHOWING
 * x OUT OF y" counter in its first child, which must be a TextView.
 */
open class EndlessRecyclerOnScrollListener(
    private val mLinearLayoutManager: LinearLayoutManager,
    private val totalRecords: Int,
    private val llCounter: RelativeLayout?
) :
    RecyclerView.OnScrollListener() {
    private var previousTotal = 0 // The total number of items in the dataset after the last load
    private var loading = true // True if we are still waiting for the last set of data to load.

    private val visibleThreshold =
        5 // The minimum amount of items to have below your current scroll position before loading more.
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0

    private var currentPage = 1 // Sets the current page number.

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        visibleItemCount = recyclerView.childCount
        totalItemCount = mLinearLayoutManager.itemCount
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()

        // Now the position just past the last visible row, i.e. rows seen so far: first visible 10
        // with 6 visible gives 16.
        firstVisibleItem += visibleItemCount

        if (llCounter != null) {
            val counterText = llCounter.getChildAt(0) as TextView
            // A totalRecords of 0 means unknown, so the loaded item count is shown instead.
            counterText.setText(
                StringBuilder().append(" SHOWING ").append(firstVisibleItem)
                    .append(" OUT OF ")
                    .append(if (totalRecords == 0) totalItemCount else totalRecords).toString()
            )

            // The counter is hidden at the top of the list (first visible position 0) and when
            // there is no vertical scroll.
            if (visibleItemCount != firstVisibleItem && dy != 0)
                llCounter.visibility = View.VISIBLE
            else llCounter.visibility = View.GONE
        }



        // A request stays pending until the item count grows, so a page that adds no items blocks
        // further loads.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }
        // With 40 items and 6 visible, this fires once 34 <= seen + 5, i.e. at 29 seen. The page
        // starts at 1, so the first call asks for page 2.
        if (!loading && (totalItemCount - visibleItemCount)
            <= (firstVisibleItem + visibleThreshold)
        ) {
            // End has been reached
            currentPage++

            onLoadMore(currentPage)

            loading = true
        }
    }

    // Defines the process for actually loading more data based on page
    open fun onLoadMore(current_page: Int) {}
}
