/*
 * Renders a stone's key/value pairs as label and value rows whose styling depends on whether the
 * list is shown in the cart and, there, on whether the device is a tablet. Each holder applies
 * that styling in setCommonView on every bind. A tap on any row reports the mainPos given at
 * construction rather than the row's own position. The listener has to be set through
 * setOnItemSelectedListener before any row is tapped.
 */
package com.uni.benbridge.ui.stone_listing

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
import com.uni.benbridge.databinding.ItemStoneBinding
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.utils.Utility

class StoneItemAdapter(val context: Context, private val stoneItems: ArrayList<StoneListItems>, val isFromCart:Boolean, val mainPos:Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var onSelectItemListener : OnSelectItemListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding: ItemStoneBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.item_stone, parent, false)
        return MyViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
       return stoneItems.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       val stoneView = stoneItems[position]
          (holder as MyViewHolder).setCommonView(stoneView,position)
    }
    inner class MyViewHolder(private val stoneBinding: ItemStoneBinding): RecyclerView.ViewHolder(stoneBinding.root) ,View.OnClickListener{
        /**
         * Captured from the freshly inflated layout so a recycled holder that showed row 0's dark
         * bold style can restore the original colors when bound to a later position.
         */
        private val defaultValueColors = stoneBinding.velueTV.textColors
        fun setCommonView(stoneView: StoneListItems,position: Int){
            if(!isFromCart) {
                // Outside the cart rows alternate sides: position 4 aligns to START, position 5 to
                // END.
                if (position % 2 == 0) {
                    stoneBinding.parentItemLt.gravity = Gravity.START
                } else {
                    stoneBinding.parentItemLt.gravity = Gravity.END
                }
            }

            if (isFromCart){
                // On a tablet the label stays visible and the value is plain, with no per-position
                // styling.
                if(Utility.isTablet(this@StoneItemAdapter.context)){
                    stoneBinding.velueTV.setTypeface(null, Typeface.NORMAL)
                    stoneBinding.labelTV.visibility = View.VISIBLE
                }else{
                    stoneBinding.tvColon.visibility = View.GONE
                    // On a phone only the first pair is emphasised, aligned START in dark bold
                    // text, while every later row aligns END in the default colors; both hide the
                    // label.
                    if (position == 0) {
                        stoneBinding.parentItemLt.gravity = Gravity.START
                        stoneBinding.velueTV.setTextColor(ContextCompat.getColor(this@StoneItemAdapter.context, R.color.dark_text_color))
                        stoneBinding.velueTV.setTypeface(null, Typeface.BOLD)
                        stoneBinding.labelTV.visibility = View.GONE
                    } else {
                        stoneBinding.parentItemLt.gravity = Gravity.END
                        stoneBinding.velueTV.setTextColor(defaultValueColors)
                        stoneBinding.velueTV.setTypeface(null, Typeface.NORMAL)
                        stoneBinding.labelTV.visibility = View.GONE
                    }
                }
            }

            stoneBinding.labelTV.text = stoneView.key
            stoneBinding.velueTV.text = stoneView.value
            // Setting it on each bind replaces the same listener, since the holder itself handles
            // the click.
            stoneBinding.root.setOnClickListener(this)
        }
        override fun onClick(v: View) {
            // Every row of this adapter sends the same mainPos, so the receiver learns which
            // adapter instance was tapped, not which row; v.id is the id of the row's root view.
            onSelectItemListener.onItemSelected(v.id,mainPos)
        }
    }
    /**
     * Must run before rows can be tapped, since onClick dereferences the lateinit field without a
     * check.
     */
    fun setOnItemSelectedListener(onSelectItemListener :OnSelectItemListener ){
        this.onSelectItemListener = onSelectItemListener
    }
}
