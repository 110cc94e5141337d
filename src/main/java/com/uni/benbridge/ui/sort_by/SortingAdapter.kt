/*
 * Shows each SortingOptions entry as a radio button in an item_sorting row. Binding tints the
 * button with the color string in BaseActivity's secondaryColor, shows the option's value as text
 * and copies its isChecked flag. A tap anywhere on the row forwards the index, the item and the
 * tag CLICK_ACTION_SORT to the callback. The adapter changes no isChecked flag itself, so a check
 * mark only moves after the list data changes and rows are rebound.
 */
package com.uni.benbridge.ui.sort_by

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.stone_listing.SortingOptions
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.GenericAdapterCallback

class SortingAdapter(
    val context: Context,
    private val sortList: ArrayList<SortingOptions>,
    val callback: GenericAdapterCallback<SortingOptions>
) : RecyclerView.Adapter<SortingAdapter.MyHolder>() {

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rdSortOption: RadioButton = itemView.findViewById(R.id.rdSortOption)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Inflate the layout
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_sorting, parent, false)
        return MyHolder(
            itemView
        )
    }

    override fun getItemCount(): Int {
        return sortList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = sortList[position]

        // There is one state spec, enabled, mapped to the secondary color. Color.parseColor throws
        // IllegalArgumentException if secondaryColor is not a color string such as #RRGGBB.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                Color.parseColor(BaseActivity.Companion.secondaryColor)
            )
        )

        holder.rdSortOption.buttonTintList = colorStateList
        holder.rdSortOption.invalidate()

        holder.rdSortOption.text = item.value
        // This is set on every bind so that a recycled button does not keep the check state of the
        // row it showed before.
        holder.rdSortOption.isChecked =
            sortList[position].isChecked

        holder.itemView.setOnClickListener {
            // position is captured at bind time, so it is the index this row had when it was last
            // bound.
            callback.onAdapterItemClick(position, item, "CLICK_ACTION_SORT")
        }
    }

}
