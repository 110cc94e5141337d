/*
 * Shows one stone's fields as label and value cells in a RecyclerView. Each cell is laid out by
 * its key (Shape, CaratPrice, Logo or other), by whether the list is shown in the cart, by device
 * type and by position. Any click reports the clicked view's id and the adapter's fixed mainPos to
 * the registered listener, so a whole adapter stands for one outer row.
 */
package com.uni.benbridge.ui.quick_search

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.stone_listing.StoneListItems
import com.uni.benbridge.databinding.ItemStoneQuickSearchBinding
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.utils.Utility

/**
 * mainPos is not a cell index; it is sent back unchanged on every click to identify the parent
 * row.
 */
class QuickSearchItemAdapter(
    val context: Context,
    private val stoneItems: ArrayList<StoneListItems>,
    val isFromCart: Boolean, val mainPos: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set through setOnItemSelectedListener before any cell is clicked, or accessing it
     * throws.
     */
    lateinit var onSelectItemListener: OnSelectItemListener

    inner class MyViewHolder(private var stoneBinding: ItemStoneQuickSearchBinding) :
        RecyclerView.ViewHolder(stoneBinding.root), View.OnClickListener {
        fun setCommonView(stoneView: StoneListItems, position: Int) {
            stoneBinding.labelTV.text = stoneView.key
            // The label starts hidden and is shown again only in the cart layout on tablets.
            stoneBinding.labelTV.visibility = View.GONE
            stoneBinding.root.setOnClickListener(this)
            stoneBinding.ivLabLogoItem.visibility = View.GONE
            // These two keys get bold text up to two lines; the cart tablet branch below resets
            // the typeface to normal.
            if (stoneView.key.toString() == "Shape" || stoneView.key.toString() == "CaratPrice") {
                stoneBinding.velueTV.maxLines = 2
                stoneBinding.velueTV.setTypeface(null, Typeface.BOLD)
                stoneBinding.velueTV.visibility = View.VISIBLE
                stoneBinding.velueTV.text = stoneView.value
            } else if (stoneView.key.toString() == "Logo") {
                // The lab logo is shown as an image instead of text
                stoneBinding.velueTV.visibility = View.GONE
                stoneBinding.ivLabLogoItem.visibility = View.VISIBLE
                // The cast requires the logo's parent to be a LinearLayout.
                val mainParams = stoneBinding.ivLabLogoItem.layoutParams as LinearLayout.LayoutParams
                mainParams.setMargins(
                    0,
                    0,
                    context.resources.getDimension(R.dimen.margin_15).toInt(),
                    0
                )
                stoneBinding.ivLabLogoItem.layoutParams = mainParams

                // Only an empty string hides the logo; any other value is passed to the image
                // loader as a path.
                if (!stoneView.value.equals("")) {
                    var filePath: String = "" + stoneView.value
                    Utility.loadImage(
                        context,
                        filePath,
                        false,
                        stoneBinding.ivLabLogoItem
                    )

                } else {
                    // INVISIBLE keeps the logo's space in the row, unlike GONE.
                    stoneBinding.ivLabLogoItem.visibility = View.INVISIBLE
                }
            } else {
                stoneBinding.velueTV.visibility = View.VISIBLE
                stoneBinding.velueTV.text = stoneView.value
            }
            stoneBinding.velueTV.gravity = Gravity.CENTER_VERTICAL
            if (isFromCart) {
                // Tablets show a label, colon and value; phones show only the value.
                if (Utility.isTablet(context)) {
                    stoneBinding.velueTV.setTypeface(null, Typeface.NORMAL)
                    stoneBinding.labelTV.visibility = View.VISIBLE
                    stoneBinding.tvColon.visibility = View.VISIBLE
                    stoneBinding.labelTV.setPadding(
                        context.resources.getDimension(R.dimen.margin_5).toInt(), 0, 0, 0
                    )
                } else {
                    stoneBinding.tvColon.visibility = View.GONE
                    stoneBinding.labelTV.visibility = View.GONE
                    // On phones in the cart, position 0 is treated as a heading: aligned to the
                    // start, bold and dark; later positions align to the end.
                    if (position == 0) {
                        stoneBinding.parentItemLt.gravity = Gravity.START
                        stoneBinding.velueTV.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.dark_text_color
                            )
                        )
                        stoneBinding.velueTV.setTypeface(null, Typeface.BOLD)
                    } else {
                        stoneBinding.parentItemLt.gravity = Gravity.END
                        stoneBinding.velueTV.setTypeface(null, Typeface.NORMAL)
                    }
                }
            } else {
                stoneBinding.tvColon.visibility = View.GONE
                // Outside the cart, cells alternate columns, so position 3 aligns to the end with
                // right padding and position 4 aligns to the start.
                if (position % 2 == 0) {
                    stoneBinding.parentItemLt.gravity = Gravity.START
                } else {
                    stoneBinding.parentItemLt.gravity = Gravity.END
                    stoneBinding.velueTV.setPadding(
                        0,0,context.resources.getDimension(R.dimen.margin_15)
                            .toInt(),0)
                }
            }
        }

        /**
         * The view id, not the cell position, tells the listener which cell was tapped.
         */
        override fun onClick(v: View) {
            onSelectItemListener.onItemSelected(v.id, mainPos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is not attached to the parent here, as RecyclerView attaches it itself.
        val stoneBinding: ItemStoneQuickSearchBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.item_stone_quick_search, parent, false
        )
        return MyViewHolder(stoneBinding)
    }

    override fun getItemCount(): Int {
        return stoneItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).setCommonView(stoneItems[position], position)

    }


    fun setOnItemSelectedListener(listener: OnSelectItemListener) {
        this.onSelectItemListener = listener
    }

}
