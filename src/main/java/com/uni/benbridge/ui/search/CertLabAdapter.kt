/*
 * Shows certificate lab values as independently toggleable chips. Each accepted tap flips the
 * tapped KeyValueItem's isChecked in place, rebinds that row, and sends event code 7 with a count
 * of 0 to onSelectItemListener. The adapter keeps no selection state of its own; the flags on the
 * passed-in items are the only record. setSpanCount optionally fixes each row's width for a given
 * column count.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.graphics.Typeface
import android.os.SystemClock
import android.util.Log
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

class CertLabAdapter constructor(
    private val certLabList: List<KeyValueItem>?,
    val activity: Context
) : RecyclerView.Adapter<CertLabAdapter.MyHolder>() {


    lateinit var onSelectItemListener: OnUpdateItemListener

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    private var spanCount: Int = 0
    private var width: Int = 0

    fun setSpanCount(span: Int) {
        this.spanCount = span
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.item_wrap_textlayout, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        // The list must be non-null once the adapter is attached, because the count uses !! and a
        // null list throws here.
        return certLabList!!.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        Log.e("Span count ", " $spanCount")
        // With no span set, rows keep the width from the inflated layout.
        if (spanCount > 0) {
            width = Utility.getItemWidth(activity, spanCount, true)
            holder.parentLt.layoutParams.width = width

        }

        val item = certLabList?.get(position)
        holder.textValue.text = item?.value




        // Both branches set color and weight because holders are recycled and would otherwise keep
        // a previous item's styling.
        if (item != null && item.isChecked) {
            BaseActivity.setTextViewPrimaryColorBase(holder.textValue)
            holder.textValue.setTypeface(null, Typeface.BOLD)
        } else {
            holder.textValue.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.textValue.setTypeface(null, Typeface.NORMAL)
        }

        holder.parentLt.background = if (item != null && item.isChecked) {
            ContextCompat.getDrawable(activity, R.drawable.selected_filter)
        } else {
            ContextCompat.getDrawable(activity, R.drawable.item_filter_bg)
        }

        holder.itemView.setOnClickListener {
            // The tap is debounced against the shared Constants.mLastClickTime, which is refreshed
            // on every tap, so rapid taps across any adapter using it are dropped.
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                certLabList?.get(position)?.let {
                    it.isChecked = !(certLabList[position]?.isChecked ?: false)
                }
                // Only this row is rebound, since items toggle independently, unlike the range
                // fill in CaratAdapter.
                notifyItemChanged(position)
                onSelectItemListener.onItemSelected(7, 0)
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()

        }
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textValue: TextView = itemView.findViewById(R.id.textValue)
        val parentLt: LinearLayout = itemView.findViewById(R.id.parentLt)
    }
}
