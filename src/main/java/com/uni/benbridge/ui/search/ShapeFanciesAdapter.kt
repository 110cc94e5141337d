/*
 * Shows a list of key/value items as switches and keeps their checked flags in step with a
 * companion ShapeAdapter. A tap flips the tapped item's flag in the shared list, and the first row
 * acts as a select-all that sets every item to its new state. After each tap the companion adapter
 * gets the position and is redrawn. A new thread then waits about half a second and calls the
 * selection listener with (0, 0), so that listener must be set before any switch is tapped.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnUpdateItemListener

class ShapeFanciesAdapter(private val shapeList: List<KeyValueItem>, val activity: Context
,private val shapeAdapter: ShapeAdapter?) : RecyclerView.Adapter<ShapeFanciesAdapter.MyHolder>() {
    lateinit var onSelectItemListener: OnUpdateItemListener
    private lateinit var timerThread: Thread
   private var spanCount:Int = 0
    /**
     * Setting the span redraws every row.
     */
    fun setSpanCount(span:Int) {
        spanCount =span;
        notifyDataSetChanged()
    }
    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.item_shape_fancies,
                parent, false)

        return MyHolder(itemView)
    }

    override fun getItemCount(): Int {
        return shapeList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.switch.text=shapeList.get(position).value
        BaseActivity.setSwitchViewColor(holder.switch)
        // isChecked is a nullable Boolean, and equals(true) treats null as unchecked, so such a
        // row binds as off.
        if (shapeList.get(position).isChecked.equals(true)) {
            holder.switch.isChecked=true
            holder.switch.setTextColor( ContextCompat.getColor(activity, R.color.selectedFont))
        }else{
            holder.switch.isChecked=false
            holder.switch.setTextColor( ContextCompat.getColor(activity, R.color.text_color))
        }
        holder.switch.setOnClickListener {
            updateViews(position)
        }
    }

    private fun updateViews(position: Int) {
        // The !! throws if the flag is null, so every item must carry a non-null flag before it
        // can be tapped.
        shapeList.get(position).isChecked = !  shapeList.get(position).isChecked!!
        // Only the first row changes other rows, so only this branch needs a full redraw. For
        // example, tapping row 0 while it is off turns on every row, and tapping it again turns
        // all of them off.
        if (position == 0) {
            if (shapeList.get(position).isChecked!!) {
                for (i in 0 until shapeList.size) {
                    shapeList.get(i).isChecked = true
                }
            } else {
                for (i in 0 until shapeList.size) {
                    shapeList.get(i).isChecked = false
                }
            }
            notifyDataSetChanged()
        }
        shapeAdapter?.updateList(position)
        shapeAdapter?.notifyDataSetChanged()
        // Notify the listener after a short delay, on a background thread
        timerThread = object : Thread() {
            override fun run() {
                try {
                    Thread.sleep(500)
                  interrupt()
                } catch (e: InterruptedException) {
                } finally {
                    // Because this call is in finally, the listener still runs if the sleep is
                    // interrupted, and it always runs on this background thread.
                    onSelectItemListener.onItemSelected(0,0)
                }
            }
        } as Thread
        timerThread.start()
    }
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val switch: SwitchCompat = itemView.findViewById(R.id.switchShape)
    }
}
