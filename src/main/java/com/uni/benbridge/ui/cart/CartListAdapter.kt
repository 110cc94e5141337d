/*
 * Shows cart items in groups, one row for each inner list of the outer list. Each row holds its
 * own vertical nested list, built from that group. Selection events from a row's nested adapter,
 * and clicks reported to the row holder, go through the holder to the single listener stored on
 * this adapter. That listener must be set with setOnItemSelectedListener before any event arrives,
 * because the field is lateinit and reading it earlier throws.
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
import com.uni.benbridge.data.network.model.cart.CartItem
import com.uni.benbridge.databinding.ItemCartBinding
import com.uni.benbridge.ui.listeners.OnSelectItemListener

class CartListAdapter(
    val context: Context,
    val stoneView: ArrayList<ArrayList<CartItem>>,
    val selectedCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var onSelectItemListener: OnSelectItemListener

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val itemCartBinding =
            DataBindingUtil.inflate<ItemCartBinding>(
                LayoutInflater.from(context), R.layout.item_cart, parent, false
            )
        return MyHolder(itemCartBinding)
    }

    override fun getItemCount(): Int {
        // Counts groups, not items, so an empty outer list shows no rows however many items the
        // groups hold.
        return stoneView.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyHolder).setCommonView(stoneView[position])
    }

    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    inner class MyHolder(private var itemCartBinding: ItemCartBinding) :
        RecyclerView.ViewHolder(itemCartBinding.root), OnSelectItemListener, View.OnClickListener {
        /**
         * Runs on every bind, so a recycled holder gets a fresh nested adapter for its new group.
         */
        fun setCommonView(cartView: ArrayList<CartItem>) {
            // The nested adapter receives this row's current adapterPosition and the shared
            // selectedCount along with the group's items.
            val cartAdapter = CartAdapter(
                itemView.context,
                cartView as List<CartItem>,
                adapterPosition,
                selectedCount
            )
            // The holder listens to the nested adapter and passes each event on to the outer
            // adapter's listener.
            cartAdapter.setOnItemSelectedListener(this)
            itemCartBinding.cartRecyclerView.adapter = cartAdapter
        }

        /**
         * Layout manager and fixed size are set once, when the holder is created, so rebinding
         * only swaps the nested adapter.
         */
        init {
            itemCartBinding.cartRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            itemCartBinding.cartRecyclerView.setHasFixedSize(true)
        }

        override fun onItemSelected(viewType: Int, position: Int) {
            onSelectItemListener.onItemSelected(viewType, position)
        }

        /**
         * The clicked view's id goes out as the viewType, together with this row's position.
         */
        override fun onClick(v: View) {
            onSelectItemListener.onItemSelected(v.id, adapterPosition)
        }
    }
}
