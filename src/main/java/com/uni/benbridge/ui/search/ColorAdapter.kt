/*
 * Shows a grid of selectable values in which an entry keyed "-1" checks or clears everything and
 * index 0 mirrors whether all other values are checked. A click that passes the debounce updates
 * the check flags through checkUncheckAll or dispatchRangeSelection, rebinds every row and reports
 * to the listener with the total from getCheckCount. selectedItem is a running tally compared with
 * totalItem, while getCheckCount recounts the flags directly. The listener must be set before any
 * accepted click, since the lateinit field throws when read unset.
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

class ColorAdapter(private val colorList: List<KeyValueItem>, val activity : Context, selectedCount : Int) : RecyclerView.Adapter<ColorAdapter.MyHolder>() {
    lateinit var onSelectItemListener: OnUpdateItemListener
    private var spanCount = 0
    private var selectedItem = selectedCount
    /**
     * Values other than index 0; when selectedItem reaches it, index 0 is marked checked.
     */
    private var totalItem = colorList.size - 1
    /**
     * Holds the index-0 entry for its minPos and maxPos; left unset on an empty list, where no row
     * can be clicked.
     */
    private lateinit var objRange : KeyValueItem

    init {
        if(itemCount > 0){
            objRange = colorList[0]
        }
    }

    /**
     * Scans the whole list, so a checked index 0 is counted too: 4 checked values plus a checked
     * select-all entry give 5.
     */
    private fun getCheckCount() : Int{
        var checkedList = 0
        try {
            for(i in colorList.indices){
                if(colorList[i].isChecked){
                    checkedList++
                }
            }
        }catch (e : Exception) {
            // keep the count gathered so far
        }
        return checkedList
    }

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val v = LayoutInflater.from(activity).inflate(R.layout.item_textview, parent, false)
        return MyHolder(v)
    }

    override fun getItemCount(): Int {
        return colorList.size
    }

    fun setSpanCount(span: Int) {
        this.spanCount = span
        // Forces a full rebind so the width from Utility.getItemWidth reaches every visible cell.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        if (spanCount > 0) {
            val width = Utility.getItemWidth(activity, spanCount, true)
            holder.parentLt.layoutParams.width = width
        }
        val obj = colorList[position]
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
                    if (colorList[position].key == "-1") {
                        notifyItemChanged(position)
                        checkUncheckAll(!colorList[position].isChecked)
                    } else {
                        dispatchRangeSelection(position)
                        // Recomputed after every range change, so index 0 drops its check once the
                        // tally falls below totalItem.
                        colorList[0].isChecked = selectedItem == totalItem
                    }
                    notifyItemRangeChanged(0, colorList.size)
                    onSelectItemListener.onItemSelected(
                        2,
                        getCheckCount()
                    )
                }
                // Updated whether or not the click was accepted, and shared with ClarityAdapter,
                // which reads and writes the same field.
                Constants.mLastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    private fun checkUncheckAll(isCheck: Boolean) {
        // The tally leaves out index 0, so 5 entries give 4 when checking and 0 when clearing.
        selectedItem = if (isCheck) colorList.size - 1 else 0
        for (item in colorList) {
            item.isChecked = isCheck
        }
        objRange.minPos = if (isCheck) 1 else -1
        objRange.maxPos = if (isCheck) colorList.size - 1 else -1
    }

    /**
     * A checked value is cleared and the tally drops by one; an unchecked value is filled from the
     * index Utility.lastCheckedIndex gives for pos - 1 through pos, so 1 and pos 3 check three
     * indices and add 3. Nothing happens when that index is past pos.
     */
    private fun dispatchRangeSelection(pos: Int) {
        if (colorList.isNotEmpty() && colorList[pos].isChecked) {
            colorList[pos].isChecked = false
            selectedItem--
        } else if (colorList.isNotEmpty() && !colorList[pos].isChecked) {
            val lastIdx =
                Utility.lastCheckedIndex(
                    pos - 1,
                    colorList
                )
            if (lastIdx <= pos) {
                for (i in lastIdx..pos) {
                    colorList[i].isChecked = true
                    selectedItem++
                }
            }
        }
    }


    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textValue: TextView = itemView.findViewById(R.id.textValue)
        val parentLt: LinearLayout = itemView.findViewById(R.id.parentLt)
    }
}
