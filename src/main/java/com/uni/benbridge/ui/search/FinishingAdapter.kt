/*
 * Shows one row per key of finishParams, with the key as a heading and its list in a nested
 * horizontal RecyclerView run by a FinishItemAdapter using item_textview. The same
 * OnUpdateItemListener is handed to every inner adapter, so setOnItemSelectedListener must be
 * called before the first bind, since the field is lateinit.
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
import com.uni.benbridge.utils.Utility

class FinishingAdapter(
    private val finishParams: HashMap<String, List<KeyValueItem>?>,
    val activity: Context ) : RecyclerView.Adapter<FinishingAdapter.MyHolder>() {

    lateinit var onSelectItemListener: OnUpdateItemListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_facet_search, parent, false)
        return MyHolder(view)


    }

    override fun getItemCount(): Int {
        return finishParams.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Keys are copied into an array on every bind and indexed by position, so row order is the
        // HashMap's iteration order, which holds only while the map is unchanged.
        val items = finishParams.keys.toTypedArray()[position]
        val items1 = finishParams.get(items)
        holder.categoryType.text = items
        val append = items1?.let { list ->
            FinishItemAdapter(list, activity, R.layout.item_textview)
        }
        // Every key must map to a non-null list here, because a null list leaves append null
        // before the !!.
        append!!.setOnItemSelectedListener(onSelectItemListener)
        holder.recyclerView.adapter = append
        val manager = CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, holder.recyclerView)
        holder.recyclerView.layoutManager = manager
        // Only tablets keep the inner row scrollable.
        if(!Utility.isTablet(activity)){
            manager.setScrollEnabled(false)
        }

    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val categoryType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)

    }

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

}
