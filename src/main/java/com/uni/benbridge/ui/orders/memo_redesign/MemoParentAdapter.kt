/*
 * Shows each group of memo items as one row that holds a nested RecyclerView backed by a
 * MemoChildAdapter for that group, plus one footer row after the last group. getItemCount adds the
 * footer, and getItemViewType marks the last position as FOOTER. onBindViewHolder either styles
 * the group's nested list or only sets a fixed height on the footer's list. The callback and index
 * are passed unchanged to each child adapter along with the group position.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.memo_form.MemoItem
import com.uni.benbridge.databinding.RecyclerItemMemoParentBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.GenericAdapterCallback

/**
 * RecyclerView adapter for groups of memo items, followed by a footer row
 */
class MemoParentAdapter(
    private val context: Context,
    private val memoItems: List<List<MemoItem>>,
    private val listenerCallback: GenericAdapterCallback<Any>,
    private val index: Int,
) : RecyclerView.Adapter<MemoParentAdapter.BuyOrderVH>() {

    /**
     * Both view types inflate the same parent layout; the footer differs only in how
     * onBindViewHolder treats it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemoParentAdapter.BuyOrderVH {
        when (viewType) {
            FOOTER -> {
                val binding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(context),
                        R.layout.recycler_item_memo_parent,
                        parent,
                        false
                    )

                return BuyOrderVH((binding as RecyclerItemMemoParentBinding))
            }
            else -> {
                val binding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(context),
                        R.layout.recycler_item_memo_parent,
                        parent,
                        false
                    )
                return BuyOrderVH((binding as RecyclerItemMemoParentBinding))

            }
        }
    }


    /**
     * The extra position is for the footer, so an empty group list still yields a single footer
     * row.
     */
    override fun getItemCount(): Int {
        return memoItems.size + 1
    }

    override fun onBindViewHolder(vh: BuyOrderVH, position: Int) {
        when (getItemViewType(position)) {
            FOOTER -> {
                val recyclerView = vh.itemView.findViewById<RecyclerView>(R.id.recChildMemo)
                // The cast assumes the nested list sits inside a LinearLayout. The footer's list
                // is never given an adapter, so it stays empty and only takes up the 70dp height.
                val params = recyclerView.layoutParams as LinearLayout.LayoutParams
                params.height = context.resources.getDimension(R.dimen.size_70dp).toInt()
            }
            else -> {
                setTheChildAdapter(vh,position)
            }
        }
    }

    private fun setTheChildAdapter(vh: BuyOrderVH, position: Int) {
        val itemsList = memoItems[position]

        // Groups with more than one item get a bottom margin, a small padding on all sides and the
        // secondary color as background, which frames them as a set. Single-item groups reset
        // margin and padding to zero, which also removes that framing when a holder is reused from
        // a larger group.
        if (itemsList.size > 1) {
            val recyclerView = vh.itemView.findViewById<RecyclerView>(R.id.recChildMemo)
            var recyclerViewParams = recyclerView.layoutParams as LinearLayout.LayoutParams
            recyclerViewParams.setMargins(0, 0, 0, context.resources.getDimension(R.dimen.margin_15).toInt())
            vh.itemView.findViewById<RecyclerView>(R.id.recChildMemo).setPadding(context.resources.getDimension(R.dimen.margin_2dp).toInt(),context.resources.getDimension(R.dimen.margin_2dp).toInt(),context.resources.getDimension(R.dimen.margin_2dp).toInt(),context.resources.getDimension(R.dimen.margin_2dp).toInt())
            vh.itemView.findViewById<RecyclerView>(R.id.recChildMemo).setBackgroundColor(Color.parseColor(BaseActivity.secondaryColor))
        } else {
            vh.itemView.findViewById<RecyclerView>(R.id.recChildMemo).setBackgroundColor(context.resources.getColor(R.color.altColorPrimary))
            var recyclerViewParams = vh.itemView.findViewById<RecyclerView>(R.id.recChildMemo).layoutParams as LinearLayout.LayoutParams
            recyclerViewParams.setMargins(0, 0, 0, 0)
            vh.itemView.findViewById<RecyclerView>(R.id.recChildMemo).setPadding(0, 0, 0, 0)
        }
        // A new layout manager and child adapter are created on each bind, so a reused holder
        // always shows this position's group. The position tells the child which group it belongs
        // to.
        vh.itemView.findViewById<RecyclerView>(R.id.recChildMemo).layoutManager = LinearLayoutManager(context)
        vh.itemView.findViewById<RecyclerView>(R.id.recChildMemo).adapter = MemoChildAdapter(context, itemsList, listenerCallback,index,position )

    }

    /**
     * Only the index equal to memoItems.size, one past the last group, is the footer. For example,
     * with 3 groups, positions 0 to 2 are STONE and position 3 is FOOTER.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            memoItems.size -> FOOTER
            else -> STONE
        }
    }

    class BuyOrderVH(itemView: RecyclerItemMemoParentBinding) :
        RecyclerView.ViewHolder(itemView.root)

    companion object {
        private const val STONE = 1
        const val FOOTER = 2
    }
}
