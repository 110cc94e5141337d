/*
 * Forwards a click to the carat view holder, passing the advanced carat setting from the shared
 * views model, which may be null.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.view.View

import com.uni.benbridge.data.network.model.search.basic.BasicViews

internal class CaratClickListener(
    private val holder: MemoSearchAdapter.CaratViewHolder,
    private val views: BasicViews
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.addAdvanceCaratFilter(views.carat?.caratAdvanced)
    }

}
