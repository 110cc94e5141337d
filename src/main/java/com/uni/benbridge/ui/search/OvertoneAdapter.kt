/*
 * Shows KeyValueItem values as multi-select text chips and keeps an outside TextView titled with
 * how many are checked. A tap flips the item, redraws only that row, tells the listener (2, 0),
 * then recounts all checked items. The title shows the overtone string with the count in brackets,
 * so two checked items give "<overtone> (2)". The title is only rewritten after a tap, not when
 * the list is first bound.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnUpdateItemListener

class OvertoneAdapter(
    private val overtoneList: List<KeyValueItem>,
    val activity: Context,
    var title: TextView,
) : RecyclerView.Adapter<OvertoneAdapter.MyHolder>() {
    /**
     * Lateinit; it must be set before the first tap, or onClick throws.
     */
    lateinit var onSelectItemListener: OnUpdateItemListener

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(activity).inflate(
            R.layout.item_wrap_overtone,
            parent,
            false
        )
        return MyHolder(itemView)
    }

    override fun getItemCount(): Int {
        return overtoneList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = overtoneList[position]
        holder.shapeName.text = item.value
        if (item.isChecked) {
            BaseActivity.setTextViewPrimaryColorBase(holder.shapeName)
            holder.shapeName.setTypeface(null, Typeface.BOLD);
        } else {
            holder.shapeName.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.shapeName.setTypeface(null, Typeface.NORMAL);
        }
        // Background follows the same isChecked flag as the text style.
        holder.parentLt.background = if (item.isChecked) ContextCompat.getDrawable(
            activity, R.drawable.selected_filter
        ) else ContextCompat.getDrawable(
            activity, R.drawable.item_filter_bg
        )
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The position is captured when the row is bound; the listener is replaced on
                // every bind, so it matches the row shown.
                overtoneList[position].isChecked = !overtoneList[position].isChecked
                notifyItemChanged(position)
                // The listener always gets the fixed pair (2, 0), whichever item was tapped.
                onSelectItemListener.onItemSelected(2, 0)
                // Counts over the whole list, so the title reflects every checked item, not just
                // the tapped one.
                var checkItemCount=0
                for(item in overtoneList){
                    if (item.isChecked) checkItemCount++
                }
                title.text = activity.getString(R.string.overtone)+" ("+checkItemCount+")"
            }
        })
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shapeName = itemView.findViewById(R.id.textValue) as TextView
        val parentLt = itemView.findViewById(R.id.parentLt) as LinearLayout
    }
}
