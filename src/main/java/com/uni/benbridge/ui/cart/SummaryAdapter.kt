/*
 * Binds a list of summary items into rows, each showing the item's tag line and product price as
 * plain text. Holders are inflated from the item_summary layout and keep their binding, so
 * onBindViewHolder can set both text fields directly without looking up views.
 */
package com.uni.benbridge.ui.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.place_order.SummaryItem
import com.uni.benbridge.databinding.ItemSummaryBinding
import com.uni.benbridge.ui.listeners.OnSelectItemListener

/**
 * The list is read by index on every bind, so changes to it must be followed by an adapter
 * notification or positions may fall out of range.
 */
class SummaryAdapter(
    val context: Context,
    private val summaryList: List<SummaryItem>
) : RecyclerView.Adapter<SummaryAdapter.MyHolder>() {
    lateinit var onSelectItemListener: OnSelectItemListener

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): MyHolder {
        val summaryBinding: ItemSummaryBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.item_summary, parent, false
        )
        return MyHolder(summaryBinding)
    }

    override fun getItemCount(): Int {
        return summaryList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val summaryItem = summaryList[position]
        holder.summaryBinding.tagLine.text = summaryItem.tagLine
        holder.summaryBinding.productPrice.text = summaryItem.productPrice
    }

    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    /**
     * The binding is internal so the outer adapter can write the row's fields straight through the
     * holder.
     */
    inner class MyHolder(internal var summaryBinding: ItemSummaryBinding) :
        RecyclerView.ViewHolder(summaryBinding.root)
}
