/*
 * Shows the attributes of one stone as rows of an item_stone_pair layout. Each row is drawn as a
 * bold shape name, a logo image or plain text, depending on its key. Alignment, label and colon
 * visibility depend on whether the list is shown from the cart and whether the device is a tablet.
 * Each adapter instance is tied to one outer entry through mainPos, so a tap on any row reports
 * that outer position. The listener is lateinit and must be set before rows are tapped.
 */
package com.uni.benbridge.ui.pair_stone_listing

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.stone_listing.StoneListItems
import com.uni.benbridge.databinding.ItemStonePairBinding
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.utils.Utility

import java.util.ArrayList

class PairStoneItemAdapter(val context: Context, private val stoneItems: ArrayList<StoneListItems>, val isFromCart: Boolean, val mainPos: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var onSelectItemListener: OnSelectItemListener

    inner class MyViewHolder(private var stoneBinding: ItemStonePairBinding) : RecyclerView.ViewHolder(stoneBinding.root), View.OnClickListener {

        /**
         * Captured when the holder is created, before any setTextColor call, so cart rows recycled
         * from position 0 can be given back the layout's original colour.
         */
        private val defaultValueColors = stoneBinding.velueTV.textColors

        override fun onClick(v: View) {
            // Reports mainPos rather than adapterPosition, so every row of this adapter passes the
            // same outer index.
            onSelectItemListener.onItemSelected(v.id, mainPos)
        }

        fun setCommonView(stoneView: StoneListItems, position: Int) = with(stoneView) {

            stoneBinding.labelTV.text = key

            // Holders are recycled, so every visibility is reset on each bind. Only the tablet
            // cart branch below turns the label back on.
            stoneBinding.labelTV.visibility = View.GONE
            stoneBinding.root.setOnClickListener(this@MyViewHolder)
            stoneBinding.ivLabLogoItem.visibility = View.GONE

            // Using a string template means a null key becomes "null" and falls through to the
            // plain-text branch.
            if ("$key" == "Shape") {
                stoneBinding.velueTV.setTypeface(null, Typeface.BOLD)
                stoneBinding.velueTV.visibility = View.VISIBLE
                stoneBinding.velueTV.text = stoneView.value
            } else if ("$key" == "Logo") {
                stoneBinding.velueTV.visibility = View.GONE
                stoneBinding.ivLabLogoItem.visibility = View.VISIBLE
                if (!stoneView.value.equals("")) {
                    Utility.loadImage(context, "" + stoneView.value, false, stoneBinding.ivLabLogoItem)
                } else {
                    // An empty value hides the logo with INVISIBLE rather than GONE, so the row
                    // keeps its space.
                    stoneBinding.ivLabLogoItem.visibility = View.INVISIBLE
                }
            } else {
                stoneBinding.velueTV.setTypeface(null, Typeface.NORMAL)
                stoneBinding.velueTV.visibility = View.VISIBLE
                stoneBinding.velueTV.text = stoneView.value
            }
            stoneBinding.velueTV.gravity = Gravity.CENTER_VERTICAL
            // In cart mode, tablets show the label and colon on every row. Phones show values
            // only, with position 0 as a bold, start-aligned heading and later rows end-aligned in
            // the original colour.
            if (isFromCart) {
                if (Utility.isTablet(context)) {
                    // This overrides the bold face set for Shape above, so in tablet cart mode
                    // every value is drawn in normal weight.
                    stoneBinding.velueTV.setTypeface(null, Typeface.NORMAL)
                    stoneBinding.labelTV.visibility = View.VISIBLE
                    stoneBinding.tvColon.visibility = View.VISIBLE
                    stoneBinding.labelTV.setPadding(context.resources.getDimension(R.dimen.margin_5).toInt(), 0, 0, 0)
                } else {
                    stoneBinding.tvColon.visibility = View.GONE
                    stoneBinding.labelTV.visibility = View.GONE
                    if (position == 0) {
                        stoneBinding.parentItemLt.gravity = Gravity.START
                        stoneBinding.velueTV.setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
                        stoneBinding.velueTV.setTypeface(null, Typeface.BOLD)
                    } else {
                        stoneBinding.parentItemLt.gravity = Gravity.END
                        stoneBinding.velueTV.setTextColor(defaultValueColors)
                        stoneBinding.velueTV.setTypeface(null, Typeface.NORMAL)
                    }
                }
            } else {
                if (Utility.isTablet(context)) {
                    stoneBinding.tvColon.visibility = View.VISIBLE
                } else {
                    stoneBinding.tvColon.visibility = View.GONE
                }
                // Outside the cart, rows alternate. Even positions (0, 2, 4) align to the start
                // with no padding, and odd positions (1, 3) align to the end with margin_15 of
                // right padding.
                if (position % 2 == 0) {
                    stoneBinding.parentItemLt.gravity = Gravity.START
                    stoneBinding.velueTV.setPadding(0, 0, 0, 0)
                } else {
                    stoneBinding.parentItemLt.gravity = Gravity.END
                    stoneBinding.velueTV.setPadding(0, 0, context.resources.getDimension(R.dimen.margin_15).toInt(), 0)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = DataBindingUtil.inflate<ItemStonePairBinding>(LayoutInflater.from(context), R.layout.item_stone_pair, parent, false)
        return MyViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return stoneItems.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns MyViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).setCommonView(stoneItems[position], position)
    }

    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

}
