/*
 * Lists intensity options as toggle chips whose checked state lives in the shared KeyValueItem
 * objects. Binding styles each chip from isChecked. A click flips that flag, redraws the row,
 * notifies the registered OnUpdateItemListener and rewrites the supplied title with the checked
 * count. setOnItemSelectedListener must be called before any click, since the listener is
 * lateinit.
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

class IntensityAdapter(
    private val intensityList: List<KeyValueItem>,
    val activity: Context,
    var title: TextView
) :
    RecyclerView.Adapter<IntensityAdapter.MyHolder>() {

    lateinit var onSelectItemListener: OnUpdateItemListener

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view: View = LayoutInflater.from(activity)
            .inflate(R.layout.item_wrap_overtone, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return intensityList.size
    }

    /**
     * Checked items get the base primary colour, bold text and the selected_filter background,
     * while unchecked ones get text_color, normal weight and item_filter_bg. Both branches set
     * every property because holders are recycled and would otherwise keep a previous row's style.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val colorSearch = intensityList[position]
        holder.shapeName.text = colorSearch.value
        if (colorSearch.isChecked) {
            BaseActivity.setTextViewPrimaryColorBase(holder.shapeName)
            holder.shapeName.setTypeface(null, Typeface.BOLD)
        } else {
            holder.shapeName.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.shapeName.setTypeface(null, Typeface.NORMAL)
        }
        holder.parentLt.background =
            if (colorSearch.isChecked) ContextCompat.getDrawable(activity, R.drawable.selected_filter)
            else ContextCompat.getDrawable(activity, R.drawable.item_filter_bg)

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The flag is changed on the list item itself, so any caller holding the same list
                // sees the new selection.
                intensityList[position].isChecked = !intensityList[position].isChecked
                notifyItemChanged(position)
                onSelectItemListener.onItemSelected(2, 0)

                // Counts checked items across the whole list, so with two of three checked the
                // title becomes the intensity string followed by " (2)".
                var count = 0
                for (i in intensityList) {
                    if (i.isChecked) {
                        count++
                    }
                }

                title.text = activity.getString(R.string.intensity) + " (" + count + ")"
            }
        })
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shapeName: TextView = itemView.findViewById(R.id.textValue)
        val parentLt: LinearLayout = itemView.findViewById(R.id.parentLt)
    }
}
