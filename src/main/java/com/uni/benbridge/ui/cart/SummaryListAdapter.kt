/*
 * Shows a list of summary groups, one row per inner list of SummaryItem, where each row holds its
 * own vertical RecyclerView. On each bind, the row holder builds a new SummaryAdapter for that
 * group and attaches it to the nested list. The holder registers itself as that adapter's
 * selection listener, but its callbacks do nothing.
 */
package com.uni.benbridge.ui.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.place_order.SummaryItem
import com.uni.benbridge.databinding.ItemSummarylistBinding
import com.uni.benbridge.ui.listeners.OnSelectItemListener

class SummaryListAdapter(val context: Context, private val summaryList: List<List<SummaryItem>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val summaryBinding: ItemSummarylistBinding =
            DataBindingUtil.inflate<ItemSummarylistBinding>(LayoutInflater.from(context), R.layout.item_summarylist, parent, false)
        return MyHolder(summaryBinding)
    }

    override fun getItemCount(): Int {
        return summaryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyHolder).setCommonView(summaryList[position])
    }

    inner class MyHolder(private val itemBinding: ItemSummarylistBinding) :
        RecyclerView.ViewHolder(itemBinding.getRoot()), OnSelectItemListener, View.OnClickListener {

        /**
         * Layout manager and fixed size are set once per holder, because holders are reused across
         * binds while only the nested adapter changes.
         */
        init {
            itemBinding.RecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            itemBinding.RecyclerView.setHasFixedSize(true)
        }

        fun setCommonView(cartView: List<SummaryItem>) {
            // A fresh adapter is built on every bind, so a recycled row stops showing the previous
            // group's items.
            val summaryAdapter = SummaryAdapter(itemView.context, cartView)
            summaryAdapter.setOnItemSelectedListener(this)
            itemBinding.RecyclerView.adapter = summaryAdapter
        }

        public override fun onItemSelected(viewType: Int, position: Int) {
        }

        override fun onClick(v: View) {

        }
    }
}
