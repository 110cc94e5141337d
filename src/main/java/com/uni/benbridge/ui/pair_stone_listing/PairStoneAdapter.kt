/*
 * Shows a group of stones, usually a matched pair, as a list of cards. Each card lists the stone's
 * details in a two-column grid and can show an origin logo, prices, location and delivery, a photo
 * gallery and vendor certificates. onBindViewHolder sets the radio button and its tint, then
 * setCommonView fills the card from one SearchListItem. The holder's click handler changes the
 * shared isChecked flags and reports the view id with mainPos to onSelectItemListener. That
 * listener is lateinit, so setOnItemSelectedListener must be called before any row is bound or
 * clicked.
 */
package com.uni.benbridge.ui.pair_stone_listing

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.stone_listing.SearchListItem
import com.uni.benbridge.data.network.model.stone_listing.StoneListItems
import com.uni.benbridge.databinding.ItemSearchListPairBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.ui.search.VendorCertificatesAdapter
import com.uni.benbridge.utils.SpacesItemDecoration
import com.uni.benbridge.utils.Utility
import kotlinx.android.synthetic.main.item_search_list_pair.view.*

class PairStoneAdapter(
    val context: Context,
    val stoneView: ArrayList<SearchListItem>,
    val mainPos: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var adapter: PairMediaGalleryAdapter?=null
    // Handed to each row's detail grid and certificate adapter, and called for every click. If it
    // is used before setOnItemSelectedListener runs, an UninitializedPropertyAccessException is
    // thrown.
    lateinit var onSelectItemListener: OnSelectItemListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var searchListBinding: ItemSearchListPairBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_search_list_pair,
                parent,
                false
            );
        // Every row uses the same layout, so viewType is ignored.
        return SingleViewHolder(searchListBinding)    }

    override fun getItemCount(): Int {
        return stoneView.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SingleViewHolder
        // When the list holds more than one stone, only the first row shows a radio button, and
        // that button selects the whole group. A list with a single stone shows its own button.
        // The share icon is hidden in every case.
        if(stoneView.size>1){
            if(position==0){
                holder.itemView.radioBtn.visibility=View.VISIBLE
                holder.itemView.ivShare.visibility=View.GONE
            }
            else{
                holder.itemView.radioBtn.visibility=View.GONE
                holder.itemView.ivShare.visibility=View.GONE
            }
        }
        else{
            holder.itemView.radioBtn.visibility=View.VISIBLE
            holder.itemView.ivShare.visibility=View.GONE
        }
        // One enabled state paired with one colour tints the button with the app's secondary
        // colour whenever it is enabled.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled))

        val colors = intArrayOf(
            Color.parseColor(BaseActivity.secondaryColor),
        )

        val colorStateList = ColorStateList(states, colors)
        holder.itemView.radioBtn.buttonTintList = colorStateList
        holder.itemView.radioBtn.invalidate()
        // The item at this position fills the card, including the radio button's checked state
        // from isChecked.
        val o = stoneView.get(position)
        holder.setCommonView(o)
    }

    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

    // Inner class, so it can read the adapter's list, mainPos and listener. Inside setCommonView
    // the parameter stoneView hides the adapter's list, but init and onClick use the list.
    inner class SingleViewHolder(private val searchListBinding: ItemSearchListPairBinding) :
        RecyclerView.ViewHolder(searchListBinding.root),View.OnClickListener {
        /**
         * Keeps the gallery adapter of the last bind, so its click callback stays reachable.
         */
        var adapter: PairMediaGalleryAdapter?=null
        private var itemsArray: java.util.ArrayList<StoneListItems> = ArrayList()


        fun setCommonView( stoneView: SearchListItem) {
            // The list is rebuilt on each bind so that recycled rows do not keep entries from the
            // previous stone.
            itemsArray = ArrayList()
            // Counts blank header fields. It goes up once when both shape and stoneId are empty
            // and once when labLogo is empty.
            var count: Int = 0
            if (!stoneView.shape.isNullOrEmpty()) {
                // The shape and the id are joined with a space. For example, shape "Round" and
                // stoneId "A1" give "Round A1".
                if (!stoneView.stoneId.isNullOrEmpty()) itemsArray.add(
                    createItem(
                        "Shape",
                        stoneView.shape + " " + stoneView.stoneId
                    )
                )
                else itemsArray.add(
                    createItem(
                        "Shape", stoneView.shape
                    )
                )
            } else if (stoneView.stoneId.isNullOrEmpty()) {
                count++
                itemsArray.add(
                    createItem(
                        "Shape", ""
                    )
                )
            } else {
                itemsArray.add(
                    createItem(
                        "Shape", stoneView.stoneId
                    )
                )
            }
            if (!stoneView.labLogo.isNullOrEmpty()) {
                itemsArray.add(
                    createItem(
                        "Logo", stoneView.labLogo
                    )
                )
            } else {
                count++
                itemsArray.add(
                    createItem(
                        "Logo", ""
                    )
                )
            }

            // When both header fields are blank the list is cleared, so the grid starts at the
            // "Third" entry. If only one is blank, its empty entry stays in place.
            if (count == 2) itemsArray = ArrayList()

            if (!stoneView.carat.isNullOrEmpty() || !stoneView.colors.isNullOrEmpty() || !stoneView.clarity.isNullOrEmpty()) {
                // A null part is shown as an empty string. For example, carat
                // "1.01" with colors null and clarity "VS1" gives "1.01  VS1".
                itemsArray.add(
                    createItem(
                        "Third",
                        (stoneView.carat ?: "") + " " + (stoneView.colors ?: "") + " " + (stoneView.clarity ?: "")
                    )
                )
            }

            // Any one of cut, polish or symmetry that is not empty adds this entry.
            if (!stoneView.cut.isNullOrEmpty() || !stoneView.polish.isNullOrEmpty() || !stoneView.symmetry.isNullOrEmpty()) {
                itemsArray.add(
                    createItem(
                        "Fourth",
                        stoneView.cut + " " + stoneView.polish + " " + stoneView.symmetry
                    )
                )
            }

            if (!stoneView.labattrFluorescenceIntensity.isNullOrEmpty()) {
                itemsArray.add(
                    createItem(
                        "Fifth",
                        stoneView.labattrFluorescenceIntensity
                    )
                )
            }
            // The origin row is hidden when origin is empty. The logo is loaded only when
            // origin_data and its mLogo are both present.
            if (!stoneView.origin.isNullOrEmpty()) {
                searchListBinding.relOrigin.visibility = View.VISIBLE
                searchListBinding.valueOrigin.text = stoneView.origin
                if(stoneView.origin_data != null){
                    if(stoneView.origin_data!!.mLogo !=null){
                        searchListBinding.imgOrigin.visibility = View.VISIBLE
                        Utility.loadImage(context,stoneView.origin_data!!.mLogo!!,true,searchListBinding.imgOrigin)
                    }else
                        searchListBinding.imgOrigin.visibility = View.GONE

                }
            } else
                searchListBinding.relOrigin.visibility = View.GONE

            val gridManager = GridLayoutManager(context, 2)
            searchListBinding.details.layoutManager = gridManager
            // Holders are rebound many times, so the spacing decoration is added only on the first
            // bind. Adding it on every bind would stack the spacing.
            if (searchListBinding.details.itemDecorationCount == 0)
                searchListBinding.details.addItemDecoration(SpacesItemDecoration(2,1,true))
            // A new detail adapter is built on each bind and given the same listener and mainPos
            // as this adapter.
            val adapter = PairStoneItemAdapter(context, itemsArray,false,mainPos)
            searchListBinding.details.adapter=adapter;
            adapter.setOnItemSelectedListener(onSelectItemListener)

            // The price is wrapped in a font tag coloured with text_color, and the label keeps the
            // secondary colour set in init. This method only ever makes the view visible and never
            // hides it.
            if (!stoneView.prodpriceAskTotalPrice.isNullOrEmpty()) {
                searchListBinding.totalValue.text =
                    Html.fromHtml(
                        context.getString(R.string.total) + " :   <font color=\'" + ContextCompat.getColor(
                            context,
                            R.color.text_color
                        ) + "\'>" + stoneView.prodpriceAskTotalPrice + "</font>"
                    )
                searchListBinding.totalValue.visibility = View.VISIBLE
            }
            if (!stoneView.prodpriceAskCaratPrice.isNullOrEmpty()) {
                searchListBinding.caratPriceValue.text =
                    Html.fromHtml(
                        context.getString(R.string.carat) + " :   <font color=\'" + ContextCompat.getColor(
                            context,
                            R.color.text_color
                        ) + "\'>" + stoneView.prodpriceAskCaratPrice + "</font>"
                    )
                searchListBinding.caratPriceValue.visibility = View.VISIBLE
            }

            // Safe to set on a recycled row because init removes any checked-change listener.
            // Clicks are handled by onClick instead.
            searchListBinding.radioBtn.isChecked = stoneView.isChecked

            if (!stoneView.mediaGallery.isNullOrEmpty()) {
                searchListBinding.multipleImageView.visibility=View.GONE
                searchListBinding.multipleImageView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // set the custom adapter to the RecyclerView
                this.adapter = PairMediaGalleryAdapter(context,stoneView.mediaGallery)
                searchListBinding.multipleImageView.adapter = this.adapter

                // Tapping a thumbnail stores its URL as mediaUrl and rebinds this row. The rebind
                // then loads that URL into ivStone further down.
                this.adapter?.setOnItemSelectedListener(object : OnSelectItemListener {
                    override fun onItemSelected(type: Int, position: Int) {
                        stoneView.mediaUrl=stoneView.mediaGallery[position].url
                        notifyItemChanged(adapterPosition)
                    }
                })
            }

            // The section appears if either value is present. Each missing value hides only its
            // own view.
            if (!stoneView.location.isNullOrEmpty() || !stoneView.delivery_estimation.isNullOrEmpty()) {
                searchListBinding.rlLocation.visibility=View.VISIBLE
                if (!stoneView.location.isNullOrEmpty()) {
                    searchListBinding.tvLocation.setText(stoneView.location)
                    searchListBinding.tvLocation.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color
                        )
                    )
                }else{
                    searchListBinding.tvLocation.visibility=View.GONE
                }
                if (!stoneView.delivery_estimation.isNullOrEmpty()) {
                    searchListBinding.deliveryValue.setText(stoneView.delivery_estimation)
                    searchListBinding.deliveryValue.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color
                        )
                    )
                    val deliveryValueLayoutParams = searchListBinding.deliveryValue.layoutParams as RelativeLayout.LayoutParams
                    // With no location shown, the delivery text moves to the start of the row.
                    // Otherwise it stays at the end, across from the location.
                    if(searchListBinding.tvLocation.visibility==View.GONE)
                        deliveryValueLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                    else
                        deliveryValueLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    searchListBinding.deliveryValue.layoutParams = deliveryValueLayoutParams
                }else{
                    searchListBinding.deliveryValue.visibility=View.GONE
                }
            }else{
                searchListBinding.rlLocation.visibility=View.GONE
            }

            // Nothing is loaded when mediaUrl is null, so ivStone keeps whatever image it already
            // had.
            stoneView.mediaUrl?.let {
                Utility.loadImage(context,it,true,searchListBinding.ivStone)
            }

            //Dim and disable buy and add to cart for own stone items
            if(stoneView.own_stone.equals("1")){
                searchListBinding.addBtn.alpha = 0.5F
                searchListBinding.addBtn.isClickable=false
                searchListBinding.buyBtn.alpha = 0.5F
                searchListBinding.buyBtn.isClickable=false
            }else{
                searchListBinding.addBtn.alpha = 1.0F
                searchListBinding.addBtn.isClickable=true
                searchListBinding.buyBtn.alpha = 1.0F
                searchListBinding.buyBtn.isClickable=true
            }

            // The section title comes from the first certificate's label. The certificates are
            // shown in a two-column grid that uses the shared listener.
            if(stoneView.vendorCertificates!=null && stoneView.vendorCertificates!!.size>0){
                searchListBinding.vendorLabel.text = stoneView.vendorCertificates!![0].label
                searchListBinding.lnVendorCert.visibility= View.VISIBLE
                val gridManagerVendor = GridLayoutManager(context, 2)
                searchListBinding.recCertificates.layoutManager = gridManagerVendor
                val vendorCertificatesAdapter = VendorCertificatesAdapter(
                    context,stoneView.vendorCertificates!!,onSelectItemListener
                ,0)
                searchListBinding.recCertificates.adapter=vendorCertificatesAdapter
                searchListBinding.recCertificates.visibility= View.VISIBLE
            }
            else{
                searchListBinding.lnVendorCert.visibility= View.GONE
            }
        }

        /**
         * Builds one key/value entry for the detail grid. The value may be null or empty.
         */
        private fun createItem(key: String, value: String?) : StoneListItems{
            val detailModel = StoneListItems()
            detailModel.key = key
            detailModel.value = value
            return detailModel;
        }

        /**
         * Runs once when the holder is created. Every clickable view goes to onClick. Whether the
         * button and price areas show depends on the list size at that moment, not on each bind.
         */
        init {
            searchListBinding.root.setOnClickListener(this)
            searchListBinding.radioBtn.setOnClickListener(this)
            searchListBinding.buyBtn.setOnClickListener(this)
            searchListBinding.addBtn.setOnClickListener(this)
            searchListBinding.ivShare.setOnClickListener(this)
            searchListBinding.viewBtn.setOnClickListener(this)
            searchListBinding.radioBtn.setOnCheckedChangeListener(null)
            // A group of stones hides the per-stone buttons and prices, while a single stone shows
            // its button row.
            if(stoneView.size>1) {
                searchListBinding.itemBtnLt.visibility = View.GONE
                searchListBinding.priceView.visibility = View.GONE
                searchListBinding.priceLL.visibility = View.GONE
            }else
                searchListBinding.itemBtnLt.visibility = View.VISIBLE
            searchListBinding.caratPriceValue.setTextColor(Color.parseColor(BaseActivity.secondaryColor))
            searchListBinding.totalValue.setTextColor(Color.parseColor(BaseActivity.secondaryColor))
            searchListBinding.ivShare.setColorFilter(Color.parseColor(BaseActivity.secondaryColor))
        }

        /**
         * Every click reports the view id together with mainPos, not the row position, so the
         * listener can tell which outer group was tapped.
         */
        override fun onClick(v: View) {
            if(v.id==R.id.radioBtn){
                // In a group, the tapped row's state is flipped and that value is copied to every
                // item, so the stones are always selected together. For example, if the first row
                // is unchecked, one tap marks every item as checked.
                if(stoneView.size>1){
                    val checked = !stoneView.get(adapterPosition).isChecked
                    for(index in 0 until stoneView.size){
                        var items = stoneView.get(index)
                        items.isChecked=checked
                    }
                }
                else{
                    var items = stoneView.get(adapterPosition)
                    items.isChecked=!stoneView.get(adapterPosition).isChecked
                }
                onSelectItemListener.onItemSelected(v.id,mainPos)
            }
            else
                onSelectItemListener.onItemSelected(v.id,mainPos)
        }
    }


}
