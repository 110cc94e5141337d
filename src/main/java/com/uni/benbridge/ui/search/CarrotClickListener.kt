/*
 * Click handler that passes the row's advanced carat data, which may be null, to its holder's
 * addAdvanceCaratFilter.
 */
package com.uni.benbridge.ui.search

import android.view.View

import com.uni.benbridge.data.network.model.search.basic.BasicViews

class CarrotClickListener(private val holder: BasicSearchAdapter.CaratViewHolder, val views: BasicViews): View.OnClickListener{
    override fun onClick(p0: View?) {
        holder.addAdvanceCaratFilter(views.carat?.caratAdvanced)
    }
}
