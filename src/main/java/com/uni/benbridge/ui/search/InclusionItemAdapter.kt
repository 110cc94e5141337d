/*
 * Works like FinishingAdapter, with one row per map key showing the key as a heading and a nested
 * horizontal FinishItemAdapter below it. Here inner items use item_wrap_textlayout and scrolling
 * is turned off on every device. setOnItemSelectedListener must run before binding, because the
 * lateinit listener is passed to each inner adapter.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.ui.listeners.OnUpdateItemListener
import com.uni.benbridge.utils.CustomLayoutManager

class InclusionItemAdapter(
    private val inclusionParams: HashMap<String, List<KeyValueItem>>,
    val activity: Context,
) : RecyclerView.Adapter<InclusionItemAdapter.MyHolder>() {
    lateinit var onSelectItemListener: OnUpdateItemListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_facet_search, parent, false)
        return MyHolder(view)


    }

    override fun getItemCount(): Int {
        return inclusionParams.size
    }

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener){
        this.onSelectItemListener=onSelectItemListener
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Row order follows the HashMap's key iteration order, rebuilt into an array on each bind.
        val items = inclusionParams.keys.toTypedArray()[position]
        val items1 = inclusionParams.get(items)
        holder.categoryType.text = items
        // Values are non-null in the map type and the key comes from the map itself, so items1 is
        // null only if the map changes between the two lookups.
        val append = items1?.let { list ->
            FinishItemAdapter(list, activity, R.layout.item_wrap_textlayout)
        }
        holder.recyclerView.adapter = append
        append!!.setOnItemSelectedListener(onSelectItemListener)
        val manager = CustomLayoutManager(activity,LinearLayoutManager.HORIZONTAL, false,holder.recyclerView)
        holder.recyclerView.layoutManager=manager
        // Scrolling is disabled whatever the screen size, unlike FinishingAdapter's tablet check.
        manager.setScrollEnabled(false)

    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val categoryType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)

    }

}
