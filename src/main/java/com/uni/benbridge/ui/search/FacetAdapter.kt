/*
 * Lists one row per key of facetParams, titling it with the key and nesting a horizontal,
 * non-scrolling list of that key's values driven by a FinishItemAdapter. The listener is handed
 * down to each nested adapter, so it must be set before the first bind or the lateinit read
 * throws.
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

class FacetAdapter(private val facetParams: HashMap<String, List<KeyValueItem>?>?,val activity: Context) :
    RecyclerView.Adapter<FacetAdapter.MyHolder>() {

    lateinit var onSelectItemListener: OnUpdateItemListener

    fun setOnItemSelectedListener(onSelectItemListener: OnUpdateItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val v = LayoutInflater.from(activity).inflate(R.layout.item_facet_search, parent, false)
        return MyHolder(v)
    }

    override fun getItemCount(): Int {
        // Throws when the map itself is null.
        return facetParams!!.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Keys are turned into an array on every bind, so rows follow the HashMap's iteration
        // order, which holds only while the map is unchanged.
        val type: String? = facetParams?.keys?.toTypedArray()?.get(position)
        val list = facetParams?.get(type)
        holder.categoryType.text = type
        // A key mapped to null makes this throw; a fresh adapter and layout manager are built on
        // each bind.
        val finishItemAdapter = FinishItemAdapter(list!!, activity, R.layout.item_wrap_textlayout)
        finishItemAdapter.setOnItemSelectedListener(onSelectItemListener)
        holder.recyclerView.adapter = finishItemAdapter
        val manager: RecyclerView.LayoutManager =
            CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, holder.recyclerView)
        holder.recyclerView.layoutManager = manager
        (manager as CustomLayoutManager).setScrollEnabled(false)
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }
}
