/*
 * A linear layout manager for a RecyclerView whose scrolling can be switched off, and which can
 * replace itself with a grid whose column count is the number of items that fit fully on screen.
 * setScrollEnabled stores the flag that both canScroll overrides read. It then posts a task that
 * measures the visible items, installs a GridLayoutManager, reattaches the adapter and hands the
 * span count to the adapter through loadSpanCount. Only the four-argument constructor stores the
 * RecyclerView, adapter and context, so with the one-argument constructor setScrollEnabled only
 * changes the flag.
 */
package com.uni.benbridge.utils

import android.content.Context
import android.util.DisplayMetrics
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.ui.search.CaratAdapter
import com.uni.benbridge.ui.search.CertLabAdapter
import com.uni.benbridge.ui.search.ClarityAdapter
import com.uni.benbridge.ui.search.ColorAdapter
import com.uni.benbridge.ui.search.FinishItemAdapter
import com.uni.benbridge.ui.search.FinishItemAdapterBasicSearch
import com.uni.benbridge.ui.search.FluorescenceAdapter
import com.uni.benbridge.ui.search.OriginIdAdapter
import com.uni.benbridge.ui.search.RegionItemAdapter
import com.uni.benbridge.ui.search.ShapeAdapter

class CustomLayoutManager : LinearLayoutManager {
    private var isScrollEnabled = true
    private var recycler: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    var context: Context? = null
    private var metrics: DisplayMetrics? = null
    var padding = 0f
    private var spanCount = 0
    var params: RelativeLayout.LayoutParams? = null

    constructor(context: Context?) : super(context) {}
    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean,
        recycler: RecyclerView
    ) : super(context, orientation, reverseLayout) {
        this.recycler = recycler
        // The adapter is captured once here and set on the RecyclerView again after the grid is
        // installed.
        adapter = recycler.adapter
        this.context = context
        metrics = context.resources.displayMetrics
        padding = context.resources.getDimension(R.dimen.margin_15)
    }

    fun setScrollEnabled(flag: Boolean) {
        try {
            isScrollEnabled = flag
            if (recycler?.layoutManager != null && adapter != null && context != null) {
                // Once laid out, switch to a grid sized to the fully visible items
                recycler?.layoutManager?.postOnAnimation(object : Runnable {
                    override fun run() {
                        val adapterSize = adapter?.itemCount
                        // The last fully visible position plus one gives the number of items that
                        // fit. For example, position 3 gives 4 columns, and with 10 items the grid
                        // is installed. If all 10 fit, or if none fit (-1 becomes 0), the linear
                        // layout stays in place.
                        spanCount =
                            (recycler?.layoutManager as LinearLayoutManager?)?.findLastCompletelyVisibleItemPosition()!!
                        spanCount++
                        if (spanCount > 0 && adapterSize != null && spanCount < adapterSize) {
                            // On phones the shape list uses 4 columns, whatever number of items
                            // was visible.
                            if (adapter is ShapeAdapter && !Utility.isTablet(context!!)) {
                                spanCount = 4
                            }
                            val g = GridLayoutManager(context, spanCount)
                            // Once the grid replaces this manager, the canScroll overrides below
                            // no longer govern the RecyclerView.
                            recycler?.layoutManager = g
                            recycler?.adapter = adapter
                            loadSpanCount(adapter)
                        }
                    }
                })
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadSpanCount(adapter: RecyclerView.Adapter<*>?) {
        // The span count is pushed only when it is below the item count, and only to the adapter
        // types listed. Any other adapter is left unchanged.
        if (adapter != null && spanCount < adapter.itemCount) {
            if (adapter is FinishItemAdapterBasicSearch) {
                adapter.setSpanCount(spanCount)
            }
            else if (adapter is FinishItemAdapter) {
                adapter.setSpanCount(spanCount)
            }
            else if (adapter is CertLabAdapter) {
                adapter.setSpanCount(spanCount)
            } else if (adapter is FluorescenceAdapter) {
                adapter.setSpanCount(spanCount)
            } else if (adapter is CaratAdapter) {
                adapter.setSpanCount(spanCount)
            } else if (adapter is ShapeAdapter) {
                adapter.setSpanCount(spanCount)
            } else if (adapter is ColorAdapter) {
                adapter.setSpanCount(spanCount)
            } else if (adapter is ClarityAdapter) {
                adapter.setSpanCount(spanCount)
            } else if (adapter is OriginIdAdapter) {
                adapter.setSpanCount(spanCount)
            } else if (adapter is RegionItemAdapter) {
                adapter.setSpanCount(spanCount)
            }
        }
    }

    /**
     * While the flag is off, neither direction scrolls. Otherwise the linear orientation decides.
     */
    override fun canScrollVertically(): Boolean {
        return isScrollEnabled && super.canScrollVertically()
    }

    override fun canScrollHorizontally(): Boolean {
        return isScrollEnabled && super.canScrollHorizontally()
    }
}
