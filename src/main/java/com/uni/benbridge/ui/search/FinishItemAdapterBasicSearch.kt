/*
 * Shows selectable text options with two tap modes chosen by key. When key equals the
 * heart_and_arrow string, a tap makes the tapped item the only ticked one; otherwise a tap ticks a
 * range back to Utility.lastCheckedIndex or unticks a single item. Changes at index 0 also refresh
 * a linked color adapter and, under MainActivity, the activity's adapter. Every accepted tap ends
 * by sending -1 and the position to the listener, which must be set beforehand.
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
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnUpdateItemListener
import com.uni.benbridge.utils.Utility

/**
 * fancyColorAdapter and colorAdapter may be null; when both are given, only colorAdapter is
 * refreshed.
 */
class FinishItemAdapterBasicSearch(
    private val shapeList: List<KeyValueItem>,
    val activity: Context,
    val layout: Int,
    val key: String,
    private val fancyColorAdapter: FancyColorAdapter?,
    private val colorAdapter: ColorAdapter?
) : RecyclerView.Adapter<FinishItemAdapterBasicSearch.MyHolder>() {
    private var spanCount = 0
    lateinit var onSelectItemListener: OnUpdateItemListener

    fun setSpanCount(span: Int) {
        this.spanCount = span
        notifyDataSetChanged()
    }

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val v: View = LayoutInflater.from(activity).inflate(
            layout, parent, false
        )
        return MyHolder(v)
    }

    override fun getItemCount(): Int {
        return shapeList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        if (spanCount > 0) {
            // Passes true to Utility.getItemWidth, where the range-selection adapter passes false.
            val itemWidth: Int = Utility.getItemWidth(activity, spanCount, true)
            holder.parentLt.layoutParams.width = itemWidth
        }


        val item = shapeList[position]
        holder.textValue.text = item.value

        if (item.isChecked) {
            BaseActivity.setTextViewPrimaryColorBase(holder.textValue)
            holder.textValue.setTypeface(null, Typeface.BOLD)
        } else {
            holder.textValue.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.textValue.setTypeface(null, Typeface.NORMAL)
        }

        holder.parentLt.background = if (item.isChecked) ContextCompat.getDrawable(
            activity,
            R.drawable.selected_filter
        ) else ContextCompat.getDrawable(activity, R.drawable.item_filter_bg)

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                    // In single-select mode, tapping the already ticked item leaves it ticked,
                    // since all are cleared and the tapped one is set again.
                    if (key == activity.getString(R.string.heart_and_arrow)) {
                        for (item in shapeList) {
                            item.isChecked = false
                        }
                        shapeList[position].isChecked = true
                        // Any row may have changed, so the full list is rebound.
                        notifyDataSetChanged()
                    } else {
                        dispatchRangeSelection(position)
                        notifyItemRangeChanged(0, shapeList.size)
                    }
                    onSelectItemListener.onItemSelected(
                        -1,
                        position
                    )
                }
                Constants.mLastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * Unlike the activity-bound variant, this works with any Context and only reaches outside this
     * adapter when the tapped position is 0.
     */
    private fun dispatchRangeSelection(position: Int) {
        if (shapeList.isNotEmpty() && shapeList[position].isChecked) {
            shapeList[position].isChecked = false
            // Example: unticking item 0 refreshes colorAdapter if present, else fancyColorAdapter,
            // then MainActivity; unticking item 3 only changes the flag, and the caller redraws
            // this list.
            if (position == 0) {
                if (position == 0 && colorAdapter != null) {
                    colorAdapter.notifyDataSetChanged()
                } else if (position == 0) {
                    fancyColorAdapter?.notifyDataSetChanged()
                }
                if (activity is MainActivity) {
                    activity.notifyAdapter()
                }
            }
            return
        }

        if (shapeList.isNotEmpty() && !shapeList[position].isChecked) {
            val firstIndex =
                Utility.lastCheckedIndex(
                    position - 1,
                    shapeList
                )
            // Example: a tap at 4 with lastCheckedIndex returning 1 ticks items 1 to 4; a result
            // above 4 leaves the list unchanged.
            if (firstIndex <= position) {
                for (i in firstIndex..position) {
                    shapeList[i].isChecked = true
                }
            }

            // Same index-0 refresh as the untick path above, run after the range fill.
            if (position == 0) {
                if (position == 0 && colorAdapter != null) {
                    colorAdapter.notifyDataSetChanged()
                } else if (position == 0) {
                    fancyColorAdapter?.notifyDataSetChanged()
                }

                if (activity is MainActivity) {
                    activity.notifyAdapter()
                }
            }
        }
    }

    /**
     * Holds the two views found once per inflated row; the layout must provide textValue and
     * parentLt with these view types.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val textValue: TextView
        val parentLt: LinearLayout

        init {
            textValue = itemView.findViewById<View>(R.id.textValue) as TextView
            parentLt = itemView.findViewById<View>(R.id.parentLt) as LinearLayout
        }
    }
}
