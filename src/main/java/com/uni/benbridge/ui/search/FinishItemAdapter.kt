/*
 * Shows selectable text options from a caller-chosen layout and turns a tap into a range
 * selection. Tapping an unticked item ticks it along with every item back to the index
 * Utility.lastCheckedIndex returns, while tapping a ticked item unticks just that one. The items
 * are changed in place, then the owning activity is told to refresh, this adapter redraws all
 * rows, and the listener receives -1 with the tapped position. An optional span count fixes each
 * row's width for grid display.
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
import com.uni.benbridge.ui.orders.memo_redesign.MemoSearchActivity
import com.uni.benbridge.utils.Utility

/**
 * layout must contain views with ids textValue and parentLt, which MyHolder looks up.
 */
class FinishItemAdapter(
    private val shapeList: List<KeyValueItem>,
    val activity: Context,
    val layout: Int
) : RecyclerView.Adapter<FinishItemAdapter.MyHolder>() {
    /**
     * Zero keeps the layout's own width; set a positive value through setSpanCount.
     */
    private var spanCount = 0
    lateinit var onSelectItemListener: OnUpdateItemListener

    /**
     * Rebinds every row so the new width is applied.
     */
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
            // Each bind overwrites the width, so a changed spanCount takes effect on the next
            // bind.
            val itemWidth: Int = Utility.getItemWidth(activity, spanCount, false)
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
                    dispatchRangeSelection(position)
                    // A range fill can change many rows, so the whole list is redrawn rather than
                    // only the tapped one.
                    notifyItemRangeChanged(0, shapeList.size)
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
     * Both branches run the same logic and differ only in the refresh call: notifyBasicAdapter on
     * MemoSearchActivity, notifyAdapter on MainActivity.
     */
    private fun dispatchRangeSelection(position: Int) {
        try {
            if (activity is MemoSearchActivity) {
                // Unticking removes only the tapped item; rows before it stay ticked.
                if (shapeList.isNotEmpty() && shapeList[position].isChecked) {
                    shapeList[position].isChecked = false
                    activity.notifyBasicAdapter()
                    return
                }

                if (shapeList.isNotEmpty() && !shapeList[position].isChecked) {
                    val firstIndex =
                        Utility.lastCheckedIndex(
                            position - 1,
                            shapeList
                        )
                    // Example: if lastCheckedIndex returns 2 for a tap at 5, items 2 to 5 become
                    // ticked; a returned index above position ticks nothing, not even the tapped
                    // item.
                    if (firstIndex <= position) {
                        for (i in firstIndex..position) {
                            shapeList[i].isChecked = true
                        }
                    }
                    activity.notifyBasicAdapter()
                }
            } else {
                // Any Context other than these two activities makes the cast below throw after the
                // flag has changed; the catch prints it, and the click still redraws and notifies
                // the listener.
                if (shapeList.isNotEmpty() && shapeList[position].isChecked) {
                    shapeList[position].isChecked = false
                    (activity as MainActivity).notifyAdapter()
                    return
                }

                if (shapeList.isNotEmpty() && !shapeList[position].isChecked) {
                    val firstIndex =
                        Utility.lastCheckedIndex(
                            position - 1,
                            shapeList
                        )
                    if (firstIndex <= position) {
                        for (i in firstIndex..position) {
                            shapeList[i].isChecked = true
                        }
                    }
                    (activity as MainActivity).notifyAdapter()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up both views once per inflated row; the casts fail if the layout lacks either id or
     * uses other view types.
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
