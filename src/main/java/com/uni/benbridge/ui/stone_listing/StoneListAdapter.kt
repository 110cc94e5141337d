/*
 * Shows a list of stone groups, where each row is a card holding a nested StoneAdapter list of
 * SearchListItem entries. onBindViewHolder hands each inner list to MyHolder.setCommonView, which
 * chooses between two layouts. A group of more than one item gets a two-column grid, an action bar
 * and a total. A single item gets a linear list with actions hidden, and its card is tinted when
 * companyThemeColor is present. Taps on nested items, vendor certificates and the action buttons
 * all go to the one onSelectItemListener.
 */
package com.uni.benbridge.ui.stone_listing

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates
import com.uni.benbridge.data.network.model.stone_listing.SearchListItem
import com.uni.benbridge.databinding.ItemPairSearchListBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener

/**
 * Each inner list is one row and must hold at least one item, because setCommonView always reads
 * index 0.
 */
class StoneListAdapter(val context: Context, private val stoneView: ArrayList<ArrayList<SearchListItem>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only through setOnItemSelectedListener; any forwarded event before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSelectItemListener: OnSelectItemListener
    var adapter: MediaGalleryAdapter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val searchListBinding = DataBindingUtil.inflate<ItemPairSearchListBinding>(
            LayoutInflater.from(context),
            R.layout.item_pair_search_list,
            parent,
            false
        )
        return MyHolder(searchListBinding)
    }

    override fun getItemCount(): Int {
        return stoneView.size
    }

    /**
     * The cast holds because onCreateViewHolder ignores viewType and always returns a MyHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyHolder).setCommonView(stoneView[position])
    }

    /**
     * Implements OnSelectItemListener to relay events from the nested StoneAdapter, and
     * View.OnClickListener for the four bottom action buttons.
     */
    inner class MyHolder(private var searchListBinding: ItemPairSearchListBinding) :
        RecyclerView.ViewHolder(searchListBinding.root), OnSelectItemListener, View.OnClickListener {
        private lateinit var gridLayoutManager: GridLayoutManager
        var spanCount: Int = 2
        /**
         * Captured once at creation, so recycled rows can drop a theme tint left by an earlier
         * single-item bind.
         */
        private val defaultCardColor = searchListBinding.parentCard.cardBackgroundColor

        init {
            searchListBinding.bottombtnLt.findViewById<LinearLayout>(R.id.viewSingleLn).setOnClickListener(this)
            searchListBinding.bottombtnLt.findViewById<LinearLayout>(R.id.addSingleLn).setOnClickListener(this)
            searchListBinding.bottombtnLt.findViewById<LinearLayout>(R.id.buySingleLn).setOnClickListener(this)
            searchListBinding.bottombtnLt.findViewById<LinearLayout>(R.id.shareSingleLn).setOnClickListener(this)
            // One grid manager per holder is reused on every multi-item bind, while single-item
            // binds create a fresh LinearLayoutManager each time.
            gridLayoutManager = GridLayoutManager(itemView.context, spanCount)
            searchListBinding.stoneRecyclerView.setHasFixedSize(true)
            searchListBinding.totalValue.setTextColor(Color.parseColor(BaseActivity.secondaryColor))
        }

        fun setCommonView(stoneView: ArrayList<SearchListItem>) {
            val lp = searchListBinding.lnCard.layoutParams as FrameLayout.LayoutParams
            // Reset first because holders are recycled, and only the themed single-item branch
            // sets its own colour.
            searchListBinding.parentCard.setCardBackgroundColor(defaultCardColor)
            // A pair of two stones has size 2 and takes this grid branch, while a lone stone takes
            // the else branch.
            if (stoneView.size > 1) {
                searchListBinding.viewBtn.visibility = View.VISIBLE
                searchListBinding.bottombtnLt.visibility = View.VISIBLE
                searchListBinding.stoneRecyclerView.layoutManager=gridLayoutManager
                // Whether the total is visible depends only on the first item's
                // prodpriceAskTotalPrice, but the text shown comes from pairTotalPrice.
                if (stoneView[0].prodpriceAskTotalPrice.isNullOrEmpty())
                {
                    searchListBinding.totalValue.visibility = View.GONE
                }
                else
                {
                    searchListBinding.totalValue.visibility = View.VISIBLE
                }
                // When the first item's own_stone is "1", add and buy are dimmed to half opacity
                // and made unclickable. The else branch restores them, because a recycled row
                // keeps its earlier state.
                if (stoneView[0].own_stone.equals("1"))
                {
                    searchListBinding.addSingleLn.alpha = 0.5f
                    searchListBinding.addSingleLn.isClickable = false
                    searchListBinding.buySingleLn.alpha=0.5f
                    searchListBinding.buySingleLn.isClickable=false
                }
                else
                {
                    searchListBinding.addSingleLn.alpha = 1.0f
                    searchListBinding.addSingleLn.isClickable = true
                    searchListBinding.buySingleLn.alpha=1.0f
                    searchListBinding.buySingleLn.isClickable=true
                }

                lp.setMargins(0, 0, 0, 0)
                searchListBinding.lnCard.layoutParams = lp
            } else {
                // With no theme colour the card has zero margins. With one, it gets 4-pixel
                // margins and that colour as its background, and Color.parseColor throws if the
                // string cannot be parsed.
                if (stoneView[0].companyThemeColor.isNullOrEmpty()) {

                    searchListBinding.viewBtn.visibility = View.GONE
                    searchListBinding.bottombtnLt.visibility = View.GONE
                    searchListBinding.totalValue.visibility = View.GONE
                    searchListBinding.stoneRecyclerView.layoutManager=LinearLayoutManager(itemView.context)
                    lp.setMargins(0, 0, 0, 0)
                    searchListBinding.lnCard.layoutParams = lp
                } else {
                    searchListBinding.viewBtn.visibility = View.GONE
                    searchListBinding.bottombtnLt.visibility = View.GONE
                    searchListBinding.totalValue.visibility = View.GONE
                    searchListBinding.stoneRecyclerView.layoutManager=LinearLayoutManager(itemView.context)
                    lp.setMargins(4, 4, 4, 4)
                    searchListBinding.lnCard.layoutParams = lp

                    searchListBinding.parentCard.setCardBackgroundColor(
                        Color.parseColor(stoneView[0].companyThemeColor)
                    )
                }
            }
            // A new StoneAdapter is built on each bind with this row's adapterPosition, and it
            // reports selections back through this holder.
            val pairAdapter =
                StoneAdapter(itemView.context, stoneView, adapterPosition)
            searchListBinding.stoneRecyclerView.adapter = pairAdapter
            pairAdapter.setOnItemSelectedListener(this)

            // The text is set on every bind, including rows where totalValue is hidden.
            searchListBinding.totalValue.text =
                context.getString(R.string.total) + " : " + stoneView[0].pairTotalPrice
        }

        override fun onItemSelected(viewType: Int, position: Int) {
            this@StoneListAdapter.onSelectItemListener.onItemSelected(viewType, position)
        }

        override fun onItemSelected(vendorCert: VendorCertificates) {
            this@StoneListAdapter.onSelectItemListener.onItemSelected(vendorCert)
        }

        /**
         * The tapped button's view id is passed as viewType, so the listener tells view, add, buy
         * and share apart by id, paired with this row's position.
         */
        override fun onClick(v: View) {
            this@StoneListAdapter.onSelectItemListener.onItemSelected(
                v.id,
                adapterPosition
            )
        }
    }

    /**
     * Call this before any row can raise events, because the field it sets is lateinit.
     */
    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }
}
