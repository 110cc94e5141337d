/*
 * Shows InclusionItem rows as a three-column table (caption and two values) in a RecyclerView,
 * with the item at index 0 styled as a header. Each holder looks up its three text views once and
 * records their inflated colors and typefaces. Binding sets the texts, then either makes all three
 * dark and bold for the header or restores the recorded values for other rows, so reused holders
 * carry no leftover styling.
 */
package com.uni.benbridge.ui.stone_detail

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.stone_detail.InclusionItem
import com.uni.benbridge.databinding.RecyclerItemInclusionSimpleBinding

class StoneInclusionSimpleAdapter(
    var context: AppCompatActivity,
    private var inclusionData: List<InclusionItem>
) : RecyclerView.Adapter<StoneInclusionSimpleAdapter.InclusionSimpleVH>() {

    inner class InclusionSimpleVH(itemView: RecyclerItemInclusionSimpleBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        // Styling from the layout, restored when a header holder is reused for a data row.
        val styledViews: List<TextView> = listOf(R.id.tvCaption, R.id.tvValue1, R.id.tvValue2)
            .map { itemView.root.findViewById<TextView>(it) }
        val defaultColors = styledViews.map { it.textColors }
        val defaultTypefaces = styledViews.map { it.typeface }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InclusionSimpleVH {
        return InclusionSimpleVH(
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.recycler_item_inclusion_simple,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(inclusionSimpleVH: InclusionSimpleVH, position: Int) {
        val item = inclusionData[position]
        inclusionSimpleVH.itemView.findViewById<TextView>(R.id.tvCaption).text = item.caption
        inclusionSimpleVH.itemView.findViewById<TextView>(R.id.tvValue1).text = item.value1
        inclusionSimpleVH.itemView.findViewById<TextView>(R.id.tvValue2).text = item.value2
        // The divider is visible only under the header row and hidden for every other position.
        inclusionSimpleVH.itemView.findViewById<View>(R.id.llLine).visibility =
            if (position == 0) View.VISIBLE else View.GONE

        // The first row is the header: dark, bold text
        if (position == 0) {
            // Read before the caption is bolded, so the caption and both values get the bold
            // variant of the same base typeface.
            val typeface: Typeface = inclusionSimpleVH.itemView.findViewById<TextView>(R.id.tvCaption).typeface
            inclusionSimpleVH.itemView.findViewById<TextView>(R.id.tvCaption)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            inclusionSimpleVH.itemView.findViewById<TextView>(R.id.tvCaption)
                .setTypeface(typeface, Typeface.BOLD)
            inclusionSimpleVH.itemView.findViewById<TextView>(R.id.tvValue1)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            inclusionSimpleVH.itemView.findViewById<TextView>(R.id.tvValue1)
                .setTypeface(typeface, Typeface.BOLD)
            inclusionSimpleVH.itemView.findViewById<TextView>(R.id.tvValue2)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            inclusionSimpleVH.itemView.findViewById<TextView>(R.id.tvValue2)
                .setTypeface(typeface, Typeface.BOLD)
        } else {
            // styledViews, defaultColors and defaultTypefaces come from the same list, so index i
            // points at the same view in all three.
            inclusionSimpleVH.styledViews.forEachIndexed { i, view ->
                view.setTextColor(inclusionSimpleVH.defaultColors[i])
                view.typeface = inclusionSimpleVH.defaultTypefaces[i]
            }
        }
    }

    override fun getItemCount(): Int {
        // Whatever item comes first in the list gets the header styling, because only position 0
        // is treated as a header.
        return inclusionData.size
    }
}
