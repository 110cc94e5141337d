/*
 * Shows a flat list of KeyValueItem chips whose checked flags it both displays and changes. A tap
 * that passes a shared debounce runs a range selection over the list, redraws every row and
 * reports to the OnUpdateItemListener, which must be set before any tap because it is lateinit.
 * setSpanCount fixes each chip's width and rebinds all rows.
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

class FluorescenceAdapter(private val fluorescenceList: List<KeyValueItem>,
    val activity: Context) : RecyclerView.Adapter<FluorescenceAdapter.MyHolder>() {
    lateinit var onSelectItemListener: OnUpdateItemListener
    /**
     * Only a scratch value, recomputed on each bind while spanCount is positive.
     */
    private var width:Int = 0
    private var spanCount: Int = 0
    fun setSpanCount(span: Int) {
        spanCount = span
        notifyDataSetChanged()
    }
    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_wrap_textlayout, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int = fluorescenceList.size

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // With spanCount at its default of 0, the width from the layout file is kept.
        if(spanCount>0){
            width = Utility.getItemWidth(activity, spanCount, true)
            holder.parentLt.layoutParams.width = width
        }
        val item = fluorescenceList[position]
        holder.textValue.text = item.value
        if (item.isChecked) {
            BaseActivity.setTextViewPrimaryColorBase(holder.textValue)
            holder.textValue.setTypeface(null, Typeface.BOLD)

        } else {
            holder.textValue.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.textValue.setTypeface(null, Typeface.NORMAL)

        }

        holder.parentLt.background = if (item.isChecked) {
            ContextCompat.getDrawable(activity, R.drawable.selected_filter)
        } else {
            ContextCompat.getDrawable(activity, R.drawable.item_filter_bg)
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Constants.mLastClickTime is shared, so a tap within mClickTime of the last tap
                // on anything using it is dropped. The time is stored even for dropped taps, so
                // quick repeated tapping keeps being ignored.
                if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                    dispatchRangeSelection(position)
                    // All rows are redrawn, not just this one, because a range selection can check
                    // items other than the tapped one.
                    notifyItemRangeChanged(0, fluorescenceList.size)
                    onSelectItemListener.onItemSelected(6, 0)
                }
                Constants.mLastClickTime = SystemClock.elapsedRealtime()
            }

        })


    }

    // Unchecks a checked item; otherwise checks every item from the last checked one up to position.
    private fun dispatchRangeSelection(position: Int) {

        if (fluorescenceList.isNotEmpty() && fluorescenceList[position].isChecked) {
            // Only the tapped item is unchecked, and other items checked by an earlier range stay
            // checked.
            fluorescenceList[position].isChecked = false
        } else if (fluorescenceList.isNotEmpty() && !fluorescenceList[position].isChecked) {

            (position - 1).also {
                // The loop checks index through position inclusive. For example, index 2 and
                // position 5 check items 2, 3, 4 and 5, while an index above position checks
                // nothing.
                var index = Utility.lastCheckedIndex(it, fluorescenceList)
                if (index <= position) {
                    while (true) {
                        fluorescenceList[index].isChecked = true
                        if (index == position) {
                            break
                        } else {
                            index++
                        }
                    }
                }
            }
        }


    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textValue: TextView = itemView.findViewById(R.id.textValue)
        val parentLt: LinearLayout = itemView.findViewById(R.id.parentLt)

    }
}
