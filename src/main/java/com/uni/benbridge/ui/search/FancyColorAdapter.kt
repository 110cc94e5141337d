/*
 * Shows a list of color choices as rows with a swatch and a label, and lets each row be ticked on
 * or off on its own. Binding reads isChecked from each KeyValueItem to choose bold primary-colored
 * text and the selected background. A tap flips that flag in the shared list, redraws the row and
 * reports the new number of ticked items to the listener, which must be set first.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnUpdateItemListener

/**
 * fancyList may be null, in which case the adapter shows no rows; its items are changed in place
 * on tap.
 */
class FancyColorAdapter (private val fancyList: List<KeyValueItem?>?, val activity: Context) :
    RecyclerView.Adapter<FancyColorAdapter.MyHolder>() {

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivColor = itemView.findViewById<View>(R.id.ivColor) as ImageView
        val textValue = itemView.findViewById<View>(R.id.textValue) as TextView
        val parentLt = itemView.findViewById<View>(R.id.parentLt) as LinearLayout
    }

    /**
     * Must be set through setOnItemSelectedListener before the first tap, or reading it throws.
     */
    lateinit var onSelectItemListener: OnUpdateItemListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val v: View = LayoutInflater.from(activity).inflate(
            R.layout.item_fancy_color, parent, false
        )
        return MyHolder(v)
    }

    override fun getItemCount(): Int {
        if (fancyList == null)
            return 0

        return fancyList.size
    }

    /**
     * Counts ticked items by scanning the list; a null entry makes the !! throw, and the catch
     * returns the count so far, so [ticked, null, ticked] yields 1.
     */
    private fun getCheckCount(): Int {
        var checkCount = 0
        try {
            if (fancyList != null) {
                for (i in fancyList.indices) {
                    try {
                        if (fancyList[i]!!.isChecked) {
                            checkCount++
                        }
                    } catch (e: Exception) {
                        return checkCount
                    }
                }
            }
        } catch (e: Exception) {
            return checkCount
        }

        return checkCount
    }

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }


    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = fancyList?.get(position)
        holder.textValue.text = item?.value

            holder.ivColor.visibility = View.VISIBLE

        // Both branches set color and typeface because recycled holders keep the previous row's
        // styling.
        if (item?.isChecked == true) {
            BaseActivity.setTextViewPrimaryColorBase(holder.textValue)
            holder.textValue.setTypeface(null, Typeface.BOLD)
        } else {
            holder.textValue.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.textValue.setTypeface(null, Typeface.NORMAL)
        }

        holder.parentLt.background = if (item?.isChecked == true) ContextCompat.getDrawable(
            activity,
            R.drawable.selected_filter
        ) else ContextCompat.getDrawable(activity, R.drawable.item_filter_bg)

        // parseColor expects text like #RRGGBB or #AARRGGBB and throws on anything it cannot
        // parse.
        holder.ivColor.setBackgroundColor(Color.parseColor(item?.code))

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The debounce timestamp lives in Constants and is shared with the other adapters
                // here: a tap only counts if more than mClickTime has passed since the last
                // recorded click.
                if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                    // A null flag counts as unchecked, so it becomes true.
                    fancyList?.get(position)?.isChecked = fancyList?.get(position)?.isChecked != true

                    notifyItemChanged(position)
                    onSelectItemListener.onItemSelected(
                        2,
                        getCheckCount()
                    )
                }
                // Updated even for ignored taps, so a burst of quick taps keeps pushing the window
                // forward.
                Constants.mLastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }
}
