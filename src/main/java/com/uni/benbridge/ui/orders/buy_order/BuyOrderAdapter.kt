/*
 * Shows each MemoItem as a RecyclerView row inflated with data binding, filling in the order id,
 * amount, sale type and product count, and passes row taps to a GenericAdapterCallback. The
 * adapter keeps the caller's list by reference, so the owner can append to that list and call
 * notifyDataSetChanged without building a new adapter.
 */
package com.uni.benbridge.ui.orders.buy_order

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.memo_form.MemoItem
import com.uni.benbridge.databinding.RecyclerItemBuyOrderBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.GenericAdapterCallback
import kotlinx.android.synthetic.main.recycler_item_buy_order.view.*

class BuyOrderAdapter(
    private val context: Context,
    private val memoItems: MutableList<MemoItem>,
    private val orderCallback: GenericAdapterCallback<MemoItem>
) : RecyclerView.Adapter<BuyOrderAdapter.BuyOrderVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyOrderVH {
        // The row is inflated with attachToRoot false because RecyclerView attaches row views
        // itself.
        val binding: RecyclerItemBuyOrderBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(
                    context
                ), R.layout.recycler_item_buy_order,
                parent,
                false
            )

        return BuyOrderVH(binding)
    }

    override fun getItemCount(): Int {
        return memoItems.size
    }

    // Only the binding's root view is kept, and the row's views are reached later through
    // synthetic properties on itemView.
    class BuyOrderVH(itemView: RecyclerItemBuyOrderBinding) : RecyclerView.ViewHolder(itemView.root)

    override fun onBindViewHolder(vh: BuyOrderVH, position: Int) {
        BaseActivity.setTextViewColor(vh.itemView.tvProductCount)
        /**
         * The background is cast to GradientDrawable, so the row layout's background must be a
         * shape drawable. The stroke is set to 2 pixels in grey on every bind.
         */
        val item = memoItems[position]
        (vh.itemView.clBuyOrder.background as GradientDrawable).setStroke(
            2,
            ContextCompat.getColor(context, R.color.grey_font)
        )

        /**
         * The label string is placed directly before the display id with no separator added here.
         */
        vh.itemView.tvOrderId.text = "${context.getString(R.string.lbl_order_id_colon)}${item.orderDisplayId}"
        vh.itemView.tvOrderAmt.text = item.orderAmount
        vh.itemView.tvOrderSaleType.text = item.orderSaleType
        vh.itemView.tvProductCount.text = item.productCount

        vh.itemView.clBuyOrder.setOnClickListener {
            // The position is the one captured when the row was bound, and the action is always an
            // empty string.
            orderCallback.onAdapterItemClick(position, item, "")
        }
    }
}
