/*
 * Shows AdvancedItem rows as a five-column table (caption plus four values) in a RecyclerView,
 * styling whatever item is at index 0 as a header. Each holder records the colors and typefaces
 * its text views have right after inflation. Binding sets the texts, then either applies the
 * header's dark, bold styling or restores those recorded values, so styling never leaks between
 * reused holders.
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
import com.uni.benbridge.data.network.model.stone_detail.AdvancedItem
import com.uni.benbridge.databinding.RecyclerItemInclusionDetailBinding

class StoneInclusionAdvanceAdapter(
    private val context: AppCompatActivity,
    private val advancedItems: List<AdvancedItem>
) : RecyclerView.Adapter<StoneInclusionAdvanceAdapter.InclusionAdvanceVH>() {

    /**
     * Text views whose styling the header changes; defaults are captured in this order and
     * restored by the same index, so both sides stay aligned only while they read this one list.
     */
    private val styledIds = listOf(R.id.tvCaption, R.id.tvValue1, R.id.tvValue2, R.id.tvValue3, R.id.tvValue4)

    inner class InclusionAdvanceVH(itemView: RecyclerItemInclusionDetailBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        // Styling the row has as inflated, restored when a non-header row is bound.
        val defaultColors = styledIds.map { itemView.root.findViewById<TextView>(it).textColors }
        val defaultTypefaces = styledIds.map { itemView.root.findViewById<TextView>(it).typeface }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InclusionAdvanceVH {
        return InclusionAdvanceVH(
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.recycler_item_inclusion_detail,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(inclusionVH: InclusionAdvanceVH, position: Int) {
        val item = advancedItems[position]
        // Destructuring is positional: AdvancedItem's component1 to component5 go, in order, to
        // value2, value1, value4, value3 and caption, whatever its properties are named, so
        // reordering either side moves text between columns.
        val (value2, value1, value4, value3, caption) = item

        inclusionVH.itemView.findViewById<TextView>(R.id.tvCaption).text = caption
        inclusionVH.itemView.findViewById<TextView>(R.id.tvValue1).text = value1
        inclusionVH.itemView.findViewById<TextView>(R.id.tvValue2).text = value2
        inclusionVH.itemView.findViewById<TextView>(R.id.tvValue3).text = value3
        inclusionVH.itemView.findViewById<TextView>(R.id.tvValue4).text = value4
        // The divider shows only on the header row and is hidden on every other bind, including
        // reused holders.
        inclusionVH.itemView.findViewById<View>(R.id.llLine).visibility =
            if (position == 0) View.VISIBLE else View.GONE

        // The first row is the header: dark text and bold values
        if (position == 0) {
            // Base typeface taken from the caption, which this adapter never bolds; the four value
            // columns get its bold variant, while the caption only turns dark.
            val typeface = inclusionVH.itemView.findViewById<TextView>(R.id.tvCaption).typeface
            inclusionVH.itemView.findViewById<TextView>(R.id.tvCaption)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            inclusionVH.itemView.findViewById<TextView>(R.id.tvValue1)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            inclusionVH.itemView.findViewById<TextView>(R.id.tvValue1).setTypeface(typeface, Typeface.BOLD)
            inclusionVH.itemView.findViewById<TextView>(R.id.tvValue2)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            inclusionVH.itemView.findViewById<TextView>(R.id.tvValue2).setTypeface(typeface, Typeface.BOLD)
            inclusionVH.itemView.findViewById<TextView>(R.id.tvValue3)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            inclusionVH.itemView.findViewById<TextView>(R.id.tvValue3).setTypeface(typeface, Typeface.BOLD)
            inclusionVH.itemView.findViewById<TextView>(R.id.tvValue4)
                .setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            inclusionVH.itemView.findViewById<TextView>(R.id.tvValue4).setTypeface(typeface, Typeface.BOLD)
        } else {
            // For data rows, the values recorded at inflation are put back, since a holder last
            // bound as the header would otherwise keep dark bold text.
            styledIds.forEachIndexed { i, id ->
                val tv = inclusionVH.itemView.findViewById<TextView>(id)
                tv.setTextColor(inclusionVH.defaultColors[i])
                tv.typeface = inclusionVH.defaultTypefaces[i]
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows and no header.
        return advancedItems.size
    }
}
