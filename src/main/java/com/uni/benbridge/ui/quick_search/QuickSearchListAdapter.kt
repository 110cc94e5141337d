/*
 * Shows search results as a list of cards, where each card holds a group of stones that gets its
 * own nested SearchStoneAdapter and vertical list. The card style depends on the group. A group of
 * several stones gets margins and the app's secondary color. A single stone uses its company theme
 * color if it has one, and otherwise has no margins. Selections from each nested list pass through
 * MyHolder to the one outer listener, so setOnItemSelectedListener must be called before any item
 * can be selected.
 */
package com.uni.benbridge.ui.quick_search

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates
import com.uni.benbridge.data.network.model.stone_listing.SearchListItem
import com.uni.benbridge.databinding.ItemQuickSearchListingBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.ui.pair_stone_listing.PairMediaGalleryAdapter

class QuickSearchListAdapter(
    val context: Context,
    val stoneView: ArrayList<ArrayList<SearchListItem>>

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var adapter: PairMediaGalleryAdapter? = null


    /**
     * Being lateinit, any selection or click forwarded before setOnItemSelectedListener runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onSelectItemListener: OnSelectItemListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemQuickSearchListingBinding>(
            LayoutInflater.from(context),
            R.layout.item_quick_search_listing, parent, false
        )
        return MyHolder(binding)
    }



    /**
     * The count is the number of groups, not the number of stones, because each position is a
     * whole group.
     */
    override fun getItemCount() = stoneView.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as MyHolder
        holder.setCommonView(stoneView[position])
    }


    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    inner class MyHolder(private val searchListBinding: ItemQuickSearchListingBinding) :
        RecyclerView.ViewHolder(searchListBinding.root), OnSelectItemListener, View.OnClickListener {

        private var linearLayoutManager: LinearLayoutManager? = null


        init {
            // The layout manager is created once per holder and reused on every bind.
            linearLayoutManager = LinearLayoutManager(itemView.context)
            searchListBinding.stoneRecyclerView.setHasFixedSize(true)

        }


        override fun onItemSelected(vendorCert: VendorCertificates) {
            super.onItemSelected(vendorCert)


        }

        fun setCommonView(stoneView: ArrayList<SearchListItem>) {


            // for card colors
            // change view dynamically
            val params = searchListBinding.lnCardSearch.layoutParams as FrameLayout.LayoutParams;
            // A group of three gets 4-pixel margins and the secondary color, while a single stone
            // with no theme color gets zero margins and keeps its existing background.
            if (stoneView.size > 1) {
                params.setMargins(4, 4, 4, 4);
                searchListBinding.lnCardSearch.layoutParams = params;

                searchListBinding.parentCardSearch.setCardBackgroundColor(Color.parseColor(BaseActivity.secondaryColor))
            } else {

                // Every group must hold at least one stone, since index 0 is read here.
                if (stoneView[0].companyThemeColor.isNullOrEmpty()){

                    params.setMargins(0, 0, 0, 0);
                    searchListBinding.lnCardSearch.layoutParams = params;
                }else{
                    params.setMargins(4, 4, 4, 4);
                    searchListBinding.lnCardSearch.layoutParams = params;

                    // Color.parseColor throws IllegalArgumentException if the theme color string
                    // cannot be parsed.
                    searchListBinding.parentCardSearch.setCardBackgroundColor(Color.parseColor(stoneView[0].companyThemeColor))
                }

            }

       // A new nested adapter is built on each bind and receives this row's position.
       val adapter=     SearchStoneAdapter(itemView.context, stoneView,adapterPosition)
            searchListBinding.stoneRecyclerView.adapter = adapter
            if (linearLayoutManager == null)
                linearLayoutManager = LinearLayoutManager(context)

            searchListBinding.stoneRecyclerView.layoutManager = linearLayoutManager
            // The holder registers as the nested adapter's listener, which lets selections reach
            // the outer listener.
            adapter.setOnItemSelectedListener(this)
        }


        override fun onItemSelected(viewType: Int, position: Int) {
            onSelectItemListener.onItemSelected(viewType, position)
        }

        override fun onClick(v: View) {
            // The clicked view's id is sent as the view type, together with this row's position.
            onSelectItemListener.onItemSelected(v.id, adapterPosition)

        }
    }

}
