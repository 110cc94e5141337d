/*
 * Lists custom carat ranges, each with a delete control that removes the entry from the caller's
 * own ArrayList. It then reports how many remain through onSelectItemListener, which must be set
 * before any delete tap.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.advance.AdvancedCaratModel
import com.uni.benbridge.ui.listeners.OnUpdateItemListener

class CaratAdvancedFilterAdapter constructor(
    private val advancedCaratList: ArrayList<AdvancedCaratModel>,
    val context: Context?
) : RecyclerView.Adapter<CaratAdvancedFilterAdapter.MyHolder>() {


    lateinit var onSelectItemListener: OnUpdateItemListener

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_carat_range_filter, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return advancedCaratList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val itemData = advancedCaratList[position]
        with(holder) {
            tvCaratSimple.text = itemData.customCaratRange
            // The handler keeps the bind-time position. notifyDataSetChanged rebinds every row, so
            // later rows get their shifted indices before the next tap. For example, deleting
            // index 1 of 3 leaves 2 items and reports 2.
            flDeleteCarat.setOnClickListener {
                if (position > -1) {
                    advancedCaratList.removeAt(position)
                    notifyDataSetChanged()
                    onSelectItemListener.onItemSelected(1, itemCount)
                }
            }
        }
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCaratSimple: TextView = itemView.findViewById(R.id.tvCaratSimple)
        val flDeleteCarat: LinearLayout = itemView.findViewById(R.id.flDeleteCarat)
    }

}
