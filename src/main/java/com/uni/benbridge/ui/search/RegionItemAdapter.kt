/*
 * Shows a list of KeyValueItem entries as toggleable chips in a RecyclerView, inflating whichever
 * item layout the caller passes in. Tapping a chip flips its isChecked flag, redraws every row and
 * reports the tap to onSelectItemListener. Checked rows get bold primary-coloured text on the
 * selected background; unchecked rows get normal text on the plain background. setSpanCount sizes
 * each chip so that many fit in a row.
 */
package com.uni.benbridge.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnUpdateItemListener
import com.uni.benbridge.utils.Utility

class RegionItemAdapter(
    private val shapeList: List<KeyValueItem>,
    val activity: Context,
    val layout: Int
    ) :
    RecyclerView.Adapter<RegionItemAdapter.MyHolder>() {
    /**
     * Zero leaves the inflated layout's width as it is; any positive value makes onBindViewHolder
     * size each row with Utility.getItemWidth.
     */
    private var spanCount: Int=0
    /**
     * Must be assigned through setOnItemSelectedListener before the first accepted tap, because
     * the click handler calls it without a check.
     */
    lateinit var onSelectItemListener: OnUpdateItemListener
    /**
     * The layout given to the constructor must contain views with the ids textValue and parentLt,
     * since both are looked up here.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textValue: TextView = itemView.findViewById<TextView>(R.id.textValue)
        val parentLt: LinearLayout = itemView.findViewById<LinearLayout>(R.id.parentLt)
    }

    fun setSpanCount(span: Int) {
        spanCount =span
        notifyDataSetChanged()
    }
    fun setOnItemSelectedListener (onSelectItemListener: OnUpdateItemListener){
        this.onSelectItemListener=onSelectItemListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(activity).inflate(layout, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return shapeList.size
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
         if(spanCount >0) {
             val width: Int = Utility.getItemWidth(activity, spanCount,true)
             (holder.parentLt.layoutParams!!.width)=(width)
         }
        val data = shapeList[position]
        holder.textValue.text = data.value
        if (data.isChecked) {
            BaseActivity.setTextViewPrimaryColorBase(holder.textValue)
            holder.textValue.setTypeface(null, Typeface.BOLD)
        } else {
            holder.textValue.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.textValue.setTypeface(null, Typeface.NORMAL)
        }

        holder.parentLt.setBackground(
            if (data.isChecked) ContextCompat.getDrawable(activity, R.drawable.selected_filter)
            else ContextCompat.getDrawable(activity, R.drawable.item_filter_bg)
        )
        holder.itemView.setOnClickListener {
            // ignore clicks that follow the previous one too quickly
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                // The flag is changed on the item object itself, so the caller's list holds the
                // new state; the listener gets -1 and the tapped position.
                shapeList[position].isChecked = !shapeList[position].isChecked
                notifyDataSetChanged()
                onSelectItemListener.onItemSelected(-1,position)
            }
            // The timestamp is refreshed even for ignored taps and is the same Constants field
            // that ShapeAdapter uses, so a quick tap in either list blocks the other.
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        }
    }

}
