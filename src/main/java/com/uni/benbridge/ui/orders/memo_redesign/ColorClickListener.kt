/*
 * Toggles the no-BGM flag on the color model on each click and mirrors the new value onto the
 * holder's switch.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.view.View

import com.uni.benbridge.data.network.model.search.basic.BasicViews

internal class ColorClickListener(
    private val views: BasicViews,
    private val colorHolder: MemoSearchAdapter.ColorViewHolder
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            // A null flag becomes false, since only a flag that is already false turns into true.
            views.color?.isBgmSelected = views.color?.isBgmSelected == false
            colorHolder.switchItemNoBgm.isChecked = views.color?.isBgmSelected!!

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
