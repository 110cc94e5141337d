/*
 * Shows a scrolling list of stone groups, one card per inner list of SearchListItem, each card
 * holding a nested list drawn by PairStoneAdapter. onBindViewHolder hands one group to
 * MyHolder.setCommonView, which sets the bottom buttons and total-price views and wires up the
 * nested adapter. Clicks on a card's buttons and selections reported by the nested adapter both
 * pass through MyHolder to the one onSelectItemListener set on this adapter.
 */
package com.uni.benbridge.ui.pair_stone_listing

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates
import com.uni.benbridge.data.network.model.stone_listing.SearchListItem
import com.uni.benbridge.databinding.ItemPairSearchListingBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener

/**
 * Each entry of stoneView is one group of stones shown as a single card, so positions here index
 * groups, not stones.
 */
class PairStoneListAdapter(
    val context: Context,
    val stoneView: ArrayList<ArrayList<SearchListItem>>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    var adapter: PairMediaGalleryAdapter? = null
    /**
     * Must be set through setOnItemSelectedListener before any click or nested selection, because
     * MyHolder calls it without a check and reading a lateinit property before assignment throws.
     */
    lateinit var onSelectItemListener: OnSelectItemListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val pairSearchBinding = DataBindingUtil.inflate<ItemPairSearchListingBinding>(
            LayoutInflater.from(context),
            R.layout.item_pair_search_listing, parent, false
        )

        return MyHolder(pairSearchBinding)
    }

    override fun getItemCount(): Int {
        // Counts groups, not stones: a list holding two groups of two stones gives 2.
        return stoneView.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a MyHolder for every view type.
        val myHolder = holder as MyHolder
        myHolder.setCommonView(stoneView[position])
    }

    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    /**
     * Serves as the click listener for its own buttons and as the selection listener for the
     * nested PairStoneAdapter, relaying both to the outer onSelectItemListener.
     */
    inner class MyHolder(private var searchListBinding: ItemPairSearchListingBinding)
        : RecyclerView.ViewHolder(searchListBinding.root),
        OnSelectItemListener, View.OnClickListener {

        private var linearLayoutManager: LinearLayoutManager? = null

        /**
         * Runs once per created holder, so button listeners and theme colors are set here rather
         * than on every bind.
         */
        init {
            // All four buttons share this holder's onClick, which tells them apart by view id.
            searchListBinding.bottombtnLt.findViewById<LinearLayout>(R.id.addPairLn)
                .setOnClickListener(this)
            searchListBinding.bottombtnLt.findViewById<LinearLayout>(R.id.buyPairLn)
                .setOnClickListener(this)
            searchListBinding.bottombtnLt.findViewById<LinearLayout>(R.id.viewPairLn)
                .setOnClickListener(this)
            searchListBinding.bottombtnLt.findViewById<LinearLayout>(R.id.shareSingleLn)
                .setOnClickListener(this)
            linearLayoutManager = LinearLayoutManager(itemView.context)
            searchListBinding.stoneRecyclerView.setHasFixedSize(true)

            searchListBinding.parentCardPair.setCardBackgroundColor(
                Color.parseColor(BaseActivity.secondaryColor)
            )

            // Uses the same secondary color as the card, faded to 10% opacity by the alpha below,
            // which also fades the row's child views.
            searchListBinding.rlPrice.setBackgroundColor(Color.parseColor(BaseActivity.secondaryColor))
            searchListBinding.rlPrice.alpha = 0.1f
        }

        /**
         * Expects a non-empty group, since the total text is read from the first item. With two or
         * more stones the bottom buttons show; with exactly one they and both total-price views
         * are hidden.
         */
        fun setCommonView(stoneView: ArrayList<SearchListItem>) {
            if (stoneView.size > 1) {
                searchListBinding.bottombtnLt.visibility = View.VISIBLE
                // Only the first stone's ask total decides whether both total-price views show;
                // null or empty hides them.
                if (stoneView[0].prodpriceAskTotalPrice.isNullOrEmpty()) {
                    searchListBinding.rlTotalPrice.visibility = View.GONE
                    searchListBinding.totalValue.visibility = View.GONE

                } else {
                    searchListBinding.rlTotalPrice.visibility = View.VISIBLE
                    searchListBinding.totalValue.visibility = View.VISIBLE
                }
                // On a nullable String, equals with null returns false, so a missing own_stone
                // flag leaves add and buy enabled.
                if (stoneView[0].own_stone.equals("1")) {
                    //own stone - pair add and buy buttons are disabled
                    searchListBinding.addPairLn.alpha = 0.5f
                    // This runs after init's setOnClickListener, which turns clickable on, so
                    // clearing it here stops taps from reaching onClick.
                    searchListBinding.addPairLn.isClickable = false
                    searchListBinding.buyPairLn.alpha = 0.5f
                    searchListBinding.buyPairLn.isClickable = false
                } else { //not own added stone
                    // Both states are set explicitly because holders are recycled and may still
                    // carry the dimmed state from an earlier group.
                    searchListBinding.addPairLn.alpha = 1f
                    searchListBinding.addPairLn.isClickable = true
                    searchListBinding.buyPairLn.alpha = 1f
                    searchListBinding.buyPairLn.isClickable = true
                }
            } else {
                searchListBinding.rlTotalPrice.visibility = View.GONE
                searchListBinding.bottombtnLt.visibility = View.GONE
                searchListBinding.totalValue.visibility = View.GONE
            }

            // A new nested adapter is made on every bind, given this group and the row's current
            // adapterPosition.
            val adapter = PairStoneAdapter(itemView.context, stoneView, adapterPosition)
            searchListBinding.stoneRecyclerView.adapter = adapter
            // Normally already set in init; the fallback builds one from the outer adapter's
            // context.
            if (linearLayoutManager == null)
                linearLayoutManager = LinearLayoutManager(context)
            searchListBinding.stoneRecyclerView.layoutManager = linearLayoutManager
            // Nested selections come back into this holder's onItemSelected methods, which pass
            // them on unchanged.
            adapter.setOnItemSelectedListener(this)

            // The text always comes from the first stone's pairTotalPrice, even when the total
            // views are hidden.
            searchListBinding.totalValue.text = stoneView[0].pairTotalPrice
        }


        override fun onItemSelected(viewType: Int, position: Int) {
            onSelectItemListener.onItemSelected(viewType, position)
        }

        override fun onItemSelected(vendorCert: VendorCertificates) {
            onSelectItemListener.onItemSelected(vendorCert)
        }

        override fun onClick(v: View) {
            // The tapped button's id is sent as the viewType along with this row's
            // adapterPosition, so the receiver tells add, buy, view and share apart by id.
            onSelectItemListener.onItemSelected(v.id, adapterPosition)
        }
    }
}
