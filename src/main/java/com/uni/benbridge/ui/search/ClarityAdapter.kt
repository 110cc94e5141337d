/*
 * Renders filter values as selectable cells in which an entry keyed "-1" toggles every value and
 * index 0 serves as the select-all entry. Each bound click handler sends a tap to checkUncheckAll
 * or dispatchRangeSelection, rebinds all rows and then notifies the listener. selectedItem counts
 * checked values and is compared with totalItem to keep index 0 in step. setOnItemSelectedListener
 * must run before the first accepted click, because reading an unset lateinit listener throws.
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

class ClarityAdapter(private val clarityList: List<KeyValueItem>, val activity : Context, selectedCount : Int) :
    RecyclerView.Adapter<ClarityAdapter.MyHolder>() {
    lateinit var onSelectItemListener: OnUpdateItemListener
    private var spanCount = 0
    private var selectedItem = selectedCount
    /**
     * Number of values besides index 0, e.g. 6 entries give 5.
     */
    private var totalItem = clarityList.size - 1
    /**
     * Index-0 entry that receives the select-all range; it is set only for a non-empty list, which
     * checkUncheckAll can rely on since it runs from a tapped row.
     */
    private lateinit var objRange : KeyValueItem

    init {
        if(itemCount > 0){
            objRange = clarityList[0]
        }
    }

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val v = LayoutInflater.from(activity).inflate(R.layout.item_textview, parent, false)
        return MyHolder(v)
    }

    override fun getItemCount(): Int {
        return clarityList.size
    }

    fun setSpanCount(span: Int) {
        this.spanCount = span
        // Rebinds all rows so each picks up the width Utility derives from the new span.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val obj = clarityList[position]
        if (spanCount > 0) {
            val width = Utility.getItemWidth(activity, spanCount, true)
            holder.parentLt.layoutParams.width = width
        }
        holder.textValue.text = obj.value
        if (obj.isChecked) {
            BaseActivity.setTextViewPrimaryColorBase(holder.textValue)
            holder.textValue.setTypeface(null, Typeface.BOLD)
        } else {
            holder.textValue.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.textValue.setTypeface(null, Typeface.NORMAL)
        }
        holder.parentLt.background =
            if (obj.isChecked) ContextCompat.getDrawable(
                activity,
                R.drawable.selected_filter
            ) else ContextCompat.getDrawable(activity, R.drawable.item_filter_bg)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // prevent multiple clicks, mis-clicking
                if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                    if (clarityList[position].key == "-1") {
                        notifyItemChanged(position)
                        checkUncheckAll(!clarityList[position].isChecked)
                    } else {
                        dispatchRangeSelection(position)
                        // Index 0 turns checked only once every other value is counted, e.g.
                        // selectedItem 5 against totalItem 5.
                        clarityList[0].isChecked = selectedItem == totalItem
                    }
                    notifyItemRangeChanged(0, clarityList.size)
                    onSelectItemListener.onItemSelected(
                        3,
                        0
                    )
                }
                // Stamped even when a click is rejected, so a burst of quick taps keeps being
                // ignored.
                Constants.mLastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * Unchecking drops one value; checking fills from the index Utility.lastCheckedIndex returns
     * for pos - 1 up to pos and adds one per index, e.g. 2 and pos 5 check indices 2 to 5 and add
     * 4, while an index past pos changes nothing.
     */
    private fun dispatchRangeSelection(pos: Int) {
        if (clarityList.isNotEmpty() && clarityList[pos].isChecked) {
            clarityList[pos].isChecked = false
            selectedItem--
        } else if (clarityList.isNotEmpty() && !clarityList[pos].isChecked) {
            val lastIdx = Utility.lastCheckedIndex(pos - 1, clarityList)
            if (lastIdx <= pos) {
                for (i in lastIdx..pos) {
                    clarityList[i].isChecked = true
                    selectedItem++
                }
            }
        }
    }

    private fun checkUncheckAll(isCheck: Boolean) {
        selectedItem = if (isCheck) clarityList.size - 1 else 0
        for (item in clarityList) {
            item.isChecked = isCheck
        }
        // With 5 entries, checking sets minPos 1 and maxPos 4; unchecking sets both to -1.
        objRange.minPos = if (isCheck) 1 else -1
        objRange.maxPos = if (isCheck) clarityList.size - 1 else -1
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textValue: TextView = itemView.findViewById(R.id.textValue)
        val parentLt: LinearLayout = itemView.findViewById(R.id.parentLt)
    }
}
