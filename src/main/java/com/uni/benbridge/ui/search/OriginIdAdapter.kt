/*
 * Shows KeyValueItem values as selectable text chips that can be checked in any number. A tapped
 * chip flips its own isChecked, all rows are redrawn, and the listener gets -1 plus the position.
 * updateList switches the list between normal and greyed, ignoring taps while greyed and clearing
 * every item when it greys. setSpanCount can fix each row's width for a grid of that many columns.
 */
package com.uni.benbridge.ui.search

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

class OriginIdAdapter(
    private val shapeList: List<KeyValueItem>,
    val activity: Context,
    val layout: Int
) : RecyclerView.Adapter<OriginIdAdapter.MyHolder>() {
    lateinit var onSelectItemListener: OnUpdateItemListener
    /**
     * 0 keeps the inflated layout width; any value above 0 makes every bind set the width from
     * Utility.getItemWidth.
     */
    private var spanCount = 0
    fun setSpanCount(span: Int) {
        this.spanCount = span
        notifyDataSetChanged()
    }
    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(activity).inflate(
            layout,
            parent,
            false
        )
        return MyHolder(itemView)
    }

    override fun getItemCount(): Int {
        return shapeList.size
    }

    /**
     * While true, text is grey and taps do nothing; only updateList changes it.
     */
    private var enable = false

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        if (spanCount > 0) {
            val width = Utility.getItemWidth(activity, spanCount, true)
            holder.parentLt.layoutParams.width = width
        }
        val item = shapeList[position]
        holder.textValue.text = item.value
        holder.textValue.setTypeface(null, Typeface.NORMAL);
        // Grey text overrides the checked style, but the background below still follows isChecked.
        if (enable) holder.textValue.setTextColor(
            ContextCompat.getColor(
                activity, R.color.grey_font
            )
        )
        else if (item.isChecked) {
            BaseActivity.setTextViewPrimaryColorBase(holder.textValue)
            holder.textValue.setTypeface(null, Typeface.BOLD);
        } else {
            holder.textValue.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.text_color
                )
            )
            holder.textValue.setTypeface(null, Typeface.NORMAL);
        }
        holder.parentLt.background = if (item.isChecked) ContextCompat.getDrawable(
            activity, R.drawable.selected_filter
        ) else ContextCompat.getDrawable(
            activity, R.drawable.item_filter_bg
        )
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!enable) {
                    // Debounces taps with a timestamp held in Constants, so a tap within
                    // mClickTime of any tap recorded there is dropped. The stamp is updated even
                    // for a dropped tap, so a burst of quick taps keeps extending the wait.
                    if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                        // Uses the position captured at bind time; the listener is replaced on
                        // each bind, so the row and the captured position stay matched.
                        shapeList[position].isChecked = !shapeList[position].isChecked
                        notifyItemRangeChanged(0, shapeList.size)
                        onSelectItemListener.onItemSelected(-1, position)
                    }
                    Constants.mLastClickTime = SystemClock.elapsedRealtime()
                }
            }
        })
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textValue = itemView.findViewById(R.id.textValue) as TextView
        val parentLt = itemView.findViewById(R.id.parentLt) as LinearLayout
    }

    /**
     * check=false sets enable true, unchecks every item and greys the list; check=true sets enable
     * false and leaves the items' checked state as it was.
     */
    fun updateList(check: Boolean) {
        enable = !check
        if (!check) checkUncheckAll(check)
        notifyDataSetChanged()
    }

    private fun checkUncheckAll(check: Boolean) {
        // Errors thrown while clearing are printed and swallowed, so updateList still refreshes
        // the list.
        try {
            for (item in shapeList) {
                item.isChecked = check
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
