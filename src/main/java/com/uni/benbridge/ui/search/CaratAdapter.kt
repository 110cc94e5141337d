/*
 * Renders carat ranges as toggleable chips and keeps their checked flags, stored on the shared
 * KeyValueItem objects, in step with a running count. Index 0 acts as an all-items entry. Tapping
 * the item keyed "-1" checks or clears everything; any other tap goes through
 * dispatchRangeSelection, which fills a range or clears one item, and then index 0 is re-derived
 * from selectedItem. Each accepted tap rebinds every row and reports the checked total through
 * onSelectItemListener, which must be set before the first tap.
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

class CaratAdapter constructor(
    private val caratList: List<KeyValueItem>,
    val activity: Context,
    // Initially Selected Items count
    selectedCount: Int
) : RecyclerView.Adapter<CaratAdapter.MyHolder>() {

    private var spanCount: Int = 0
    private var width: Int = 0
    /**
     * Count of checked items not counting index 0. It starts from the caller's figure, so that
     * figure must match the flags already in caratList, or index 0 will be derived wrongly.
     */
    private var selectedItem: Int = selectedCount
    /**
     * Number of items besides index 0. When selectedItem equals it, index 0 is checked; for
     * example, a list of 5 gives 4.
     */
    private var totalItem: Int = caratList.size - 1

    private lateinit var objRange: KeyValueItem

    /**
     * objRange is assigned only when the list has items, so checkUncheckAll needs a non-empty
     * list.
     */
    init {
        if (itemCount > 0)
            objRange = caratList[0]
    }

    lateinit var onSelectItemListener: OnUpdateItemListener

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    fun getList(): List<KeyValueItem> {
        return caratList
    }

    /**
     * A non-zero span makes every bind resize rows to Utility.getItemWidth for that many columns,
     * and the full rebind applies it to rows already shown.
     */
    fun setSpanCount(span: Int) {
        this.spanCount = span
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.item_carat, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return caratList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {


        if (spanCount > 0) {
            width = Utility.getItemWidth(activity, spanCount, true)
            holder.parentLt.layoutParams.width = width

        }


        val itemData = caratList[position]

        holder.startRange.text = itemData.start

        holder.endRange.text = itemData.end
        // Index 0 and items without an end value show only their start text, hiding both the end
        // label and viewBg.
        holder.endRange.visibility =
            if (itemData.end.isNullOrEmpty() || position == 0) View.GONE else View.VISIBLE
        holder.viewBg.visibility =
            if (itemData.end.isNullOrEmpty() || position == 0) View.GONE else View.VISIBLE

        if (itemData.isChecked) {
            BaseActivity.setTextViewPrimaryColorBase(holder.startRange)
            BaseActivity.setTextViewPrimaryColorBase(holder.endRange)

            BaseActivity.setTextViewPrimaryColorBase(holder.viewBg)

            holder.endRange.setTypeface(null, Typeface.BOLD)
            holder.startRange.setTypeface(null, Typeface.BOLD)

        } else {
            // The unchecked branch resets colors and weight explicitly because recycled holders
            // may still carry checked styling.
            holder.viewBg.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.text_color
                )
            )
            holder.startRange.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.text_color
                )
            )
            holder.startRange.setTypeface(null, Typeface.NORMAL)

            holder.endRange.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.endRange.setTypeface(null, Typeface.NORMAL)

        }

        holder.parentLt.background = if (itemData.isChecked) {
            ContextCompat.getDrawable(activity, R.drawable.selected_filter)
        } else {
            ContextCompat.getDrawable(activity, R.drawable.item_filter_bg)
        }

        holder.itemView.setOnClickListener {

            // A tap counts only if more than Constants.mClickTime ms have passed since the
            // previous tap recorded in Constants. The stamp is refreshed on every tap, ignored
            // ones included, so a burst of rapid taps keeps being dropped.
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                if (caratList[position].key == "-1") {
                    notifyItemChanged(position)
                    // Sets every item, index 0 included, to the opposite of the tapped item's
                    // current state.
                    checkUncheckAll(!caratList[position].isChecked)
                } else {
                    dispatchRangeSelection(position)

                    // Whenever any other item is selected/de-selected, the status of the "Any" will change
                    caratList[0].isChecked = selectedItem == totalItem
                }

                // Every row is rebound because a range fill or the index 0 update can change rows
                // other than the tapped one.
                notifyItemRangeChanged(0, caratList.size)

                // The reported total includes index 0: with 4 ranges all checked, the listener
                // gets 5.
                onSelectItemListener.onItemSelected(1, getCheckCount())
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Unchecks a checked item; otherwise checks every item from the last
     * checked index up to the clicked position
     */
    private fun dispatchRangeSelection(position: Int) {
        if (caratList.isNotEmpty() && caratList[position].isChecked) {
            caratList[position].isChecked = false
            selectedItem -= 1
        } else if (caratList.isNotEmpty() && !caratList[position].isChecked) {

            // Only items before the tapped one are searched. The fill runs from that result up to
            // position; for example, a result of 2 for a tap at 5 checks items 2 through 5 and
            // adds to selectedItem only those that were unchecked.
            val lastCheckedPosition = Utility.lastCheckedIndex(position-1,caratList)

            if (lastCheckedPosition <= position) {

                for (counter in lastCheckedPosition..position) {
                    if (!caratList[counter].isChecked) selectedItem += 1
                    caratList[counter].isChecked = true
                }
            }
        }
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val startRange: TextView = itemView.findViewById(R.id.startRange)
        val endRange: TextView = itemView.findViewById(R.id.endRange)
        val viewBg: View = itemView.findViewById(R.id.viewBg)
        val parentLt: LinearLayout = itemView.findViewById(R.id.parentLt)
    }

    /**
     * Counts flags across the whole list, so unlike selectedItem it includes index 0.
     */
    private fun getCheckCount(): Int {
        var checkCount = 0
        for (item in caratList) {
            if (item.isChecked) {
                checkCount += 1
            }
        }
        return checkCount
    }

    private fun checkUncheckAll(isChecked: Boolean) {
        // Sets the counter outright to match the all-or-nothing flags. For 5 items, checking gives
        // selectedItem 4 and objRange positions 1 to 4; clearing gives 0 and -1 for both.
        selectedItem = if (isChecked) (caratList.size - 1) else 0
        for (item in caratList) {
            item.isChecked = isChecked
        }

        // Reset the max/min selected positions
        objRange.minPos = if (isChecked) 1 else -1
        objRange.maxPos = if (isChecked) (caratList.size - 1) else -1
    }
}
