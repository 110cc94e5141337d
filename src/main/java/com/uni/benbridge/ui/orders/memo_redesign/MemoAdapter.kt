/*
 * Adapter that gives one row per OpenMemoData entry, inflating recycler_item_memo through data
 * binding. onBindViewHolder reads the item at the position but sets nothing on the row, and the
 * holder registers no click handling.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.memo_form.OpenMemoData
import com.uni.benbridge.databinding.RecyclerItemMemoBinding
import com.uni.benbridge.utils.GenericAdapterCallback

class MemoAdapter(private val context: Context, private val buyOrders: List<OpenMemoData>,
                  private val listenerCallback: GenericAdapterCallback<Any>, private val index: Int)
    : RecyclerView.Adapter<MemoAdapter.BuyOrderVH>() {
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: MemoParentAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyOrderVH {
        // Inflated with attachToRoot false, since RecyclerView attaches rows itself; the cast
        // expects RecyclerItemMemoBinding.
        val itemBuyOrderBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.recycler_item_memo, parent, false) as RecyclerItemMemoBinding
        return BuyOrderVH(itemBuyOrderBinding)
    }

    /**
     * An empty list yields zero rows.
     */
    override fun getItemCount(): Int = buyOrders.size

    override fun onBindViewHolder(vh: BuyOrderVH, position: Int) {
        val data = buyOrders[position]
    }

    /**
     * Holds only the binding's root view; the binding object itself is not kept.
     */
    class BuyOrderVH(itemView: RecyclerItemMemoBinding) : RecyclerView.ViewHolder(itemView.root)

}
