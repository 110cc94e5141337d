/*
 * Binds a list of SearchListItem stones as rows of a RecyclerView. Each row shows a two-column
 * attribute grid, prices, location and delivery, a media gallery, a lab logo, a stone id, origin
 * and vendor certificates. The adapter has two modes chosen by stoneView.size. With one stone the
 * row shows its action buttons, price block and view button; with more, those are hidden and only
 * the first row shows the radio button, as one grouped entry. Every click is forwarded to
 * onSelectItemListener with the view id and mainPos, so setOnItemSelectedListener must run before
 * any row is bound or clicked.
 */
package com.uni.benbridge.ui.stone_listing

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.SystemClock
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.data.network.model.stone_listing.SearchListItem
import com.uni.benbridge.data.network.model.stone_listing.StoneListItems
import com.uni.benbridge.databinding.ItemSearchListBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.ui.search.VendorCertificatesAdapter
import com.uni.benbridge.utils.SpacesItemDecoration
import com.uni.benbridge.utils.Utility

/**
 * stoneView is changed in place: row clicks write isChecked and mediaUrl back into its items, so
 * whoever holds the same list sees those changes.
 */
class StoneAdapter(
    val context: Context,
    val stoneView: ArrayList<SearchListItem>,
    val mainPos: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * lateinit, so reading it before setOnItemSelectedListener has run throws
     * UninitializedPropertyAccessException; onClick and setCommonView both read it, and
     * setCommonView also hands it to the nested adapters.
     */
    lateinit var onSelectItemListener: OnSelectItemListener
    var adapter: MediaGalleryAdapter? = null
    /**
     * Holds the decoration most recently created by any holder; each holder's details list
     * receives its own instance only once, guarded by itemDecorationCount in setCommonView.
     */
    var gridSpacesItemDecoration: SpacesItemDecoration? = null
    /**
     * There is a single row type, so viewType is ignored and every row inflates item_search_list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: ItemSearchListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.item_search_list, parent, false
        )
        return SingleViewHolder(viewHolder)
    }

    /**
     * The holder is itself the click listener for the root and every action view, so onClick tells
     * the sources apart only by v.id.
     */
    inner class SingleViewHolder(private var searchListBinding: ItemSearchListBinding) :
        RecyclerView.ViewHolder(searchListBinding.root), View.OnClickListener {

        /**
         * Rebuilt from scratch on each bind, so attributes from a previously bound stone never
         * carry over.
         */
        private var itemsArray = ArrayList<StoneListItems>()
        var adapter: MediaGalleryAdapter? = null
        var certAdapter: VendorCertificatesAdapter? = null

        init {

            // All of these views share the one onClick below; shareLn is registered twice, which
            // still leaves a single listener because the second call replaces the first.
            searchListBinding.root.setOnClickListener(this)
            searchListBinding.radioBtn.setOnClickListener(this)
            searchListBinding.addLn.setOnClickListener(this)
            searchListBinding.buyLn.setOnClickListener(this)
            searchListBinding.viewLn.setOnClickListener(this)
            searchListBinding.ivShare.setOnClickListener(this)
            searchListBinding.shareLn.setOnClickListener(this)
            searchListBinding.recCertificates.setOnClickListener(this)
            searchListBinding.shareLn.setOnClickListener(this)
            // Drops any checked-change listener so that assigning radioBtn.isChecked during
            // binding triggers no callback; the checked state is driven only by onClick and
            // setCommonView.
            searchListBinding.radioBtn.setOnCheckedChangeListener(null)
            // Decided once, when the holder is created, from the list size at that moment; holders
            // already created keep this layout if the list size changes later.
            if (stoneView.size > 1) {
                searchListBinding.itemBtnLt.visibility = View.GONE
                searchListBinding.priceView.visibility = View.GONE
                searchListBinding.viewBtn.visibility = View.GONE
                searchListBinding.priceLL.visibility = View.GONE
            } else {
                searchListBinding.itemBtnLt.visibility = View.VISIBLE
                searchListBinding.viewBtn.visibility = View.VISIBLE
            }
            // Color.parseColor throws IllegalArgumentException if BaseActivity.secondaryColor is
            // not a parseable color string.
            searchListBinding.ivShare.setColorFilter(Color.parseColor(BaseActivity.secondaryColor))
        }

        override fun onClick(v: View) {

            // Root, add, buy, view, share and certificate clicks all land here and report mainPos,
            // the outer position, not the row position.
            if (v.id != R.id.radioBtn) {
                Log.e("clicked ", " else")
                onSelectItemListener.onItemSelected(v.id, mainPos)
            } else {
                Log.e("clicked ", " on")
                // Debounce shared through Constants: with mLastClickTime at 5000 ms, a click at
                // exactly 5000 + mClickTime ms is ignored because the test is strict, and one a
                // millisecond later is handled.
                if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                    if (stoneView.size > 1) {
                        // All grouped stones take the toggled state of the clicked one
                        val checked = !stoneView[adapterPosition].isChecked
                        // Example: three grouped stones with the clicked row unchecked gives
                        // checked = true, so all three become checked, even ones that were already
                        // checked.
                        for (i in 0 until stoneView.size) {
                            stoneView[i].isChecked = checked
                        }

                    } else {
                        stoneView[adapterPosition].isChecked =
                            !stoneView[adapterPosition].isChecked
                    }
                    // Called after the model is updated, so the listener reads the new isChecked
                    // values.
                    onSelectItemListener.onItemSelected(v.id, mainPos)
                    Log.e("clicked ", " in")
                } else {
                    // For an ignored tap the RadioButton may already show itself checked;
                    // rebinding the row resets it from the still unchecked model.
                    if (!stoneView[adapterPosition].isChecked) {
                        notifyItemChanged(adapterPosition)
                    }
                }
                // Recorded for every radio click, ignored ones included, so steady rapid tapping
                // keeps pushing the window forward.
                Constants.mLastClickTime = SystemClock.elapsedRealtime()
            }
        }

        fun setCommonView(stoneView: SearchListItem) {
            // Only non-empty attributes are added, in this fixed order, so a stone with just shape
            // and carat yields a two-cell grid.
            itemsArray = ArrayList()

            if (!stoneView.shape.isNullOrEmpty())
                itemsArray.add(createItem("Shape", stoneView.shape))
            if (!stoneView.carat.isNullOrEmpty())
                itemsArray.add(createItem("Carat", stoneView.carat))
            if (!stoneView.colors.isNullOrEmpty())
                itemsArray.add(createItem("Color", stoneView.colors))
            if (!stoneView.clarity.isNullOrEmpty())
                itemsArray.add(createItem("Clarity", stoneView.clarity))
            if (!stoneView.cut.isNullOrEmpty())
                itemsArray.add(createItem("Cut", stoneView.cut))
            if (!stoneView.polish.isNullOrEmpty())
                itemsArray.add(createItem("Polish", stoneView.polish))
            if (!stoneView.symmetry.isNullOrEmpty())
                itemsArray.add(createItem("Symmetry", stoneView.symmetry))
            if (!stoneView.table.isNullOrEmpty())
                itemsArray.add(createItem("Table", stoneView.table))
            if (!stoneView.depth.isNullOrEmpty())
                itemsArray.add(createItem("Depth", stoneView.depth))
            if (!stoneView.labattrFluorescenceIntensity.isNullOrEmpty())
                itemsArray.add(
                    createItem(
                          "Fluorescence",
                        stoneView.labattrFluorescenceIntensity
                    )
                )
            if(!stoneView.origin.isNullOrEmpty()) {
                searchListBinding.relOrigin.visibility=View.VISIBLE
                searchListBinding.valueOrigin.text=stoneView.origin
                // The origin logo is loaded only when origin_data and its mLogo are both present;
                // otherwise imgOrigin is hidden.
                if(stoneView.origin_data?.mLogo!=null){
                    searchListBinding.imgOrigin.visibility=View.VISIBLE
                    stoneView.origin_data?.mLogo?.let {
                        Utility.loadImage(
                            context,
                            it,
                            true, searchListBinding.imgOrigin)
                    }

                }else{
                    searchListBinding.imgOrigin.visibility=View.GONE
                }

            }else{
                searchListBinding.relOrigin.visibility=View.GONE
            }

            val manager = GridLayoutManager(context, 2)
            // Without this guard every rebind of a recycled row would add another decoration and
            // the spacing would grow each time.
            if (searchListBinding.details.itemDecorationCount == 0) {
                gridSpacesItemDecoration = SpacesItemDecoration(2, 1, true)
                searchListBinding.details.addItemDecoration(gridSpacesItemDecoration!!)
            }
            searchListBinding.details.layoutManager = manager
            // A fresh manager and item adapter are set on every bind; the item adapter receives
            // mainPos so its clicks report the same outer position.
            val itemAdapter = StoneItemAdapter(context, itemsArray, false, mainPos)
            searchListBinding.details.adapter = itemAdapter

            itemAdapter.setOnItemSelectedListener(onSelectItemListener)

            // Becomes true if either price line is shown, and then decides the price block below.
            var ispriceVisible = false
            if (!stoneView.prodpriceAskTotalPrice.isNullOrEmpty()) {
                // Builds "Total :   value", with the value wrapped in a font tag colored from
                // text_color, and renders it through Html.fromHtml.
                searchListBinding.totalValue.text = Html.fromHtml(context.getString(R.string.total) + " :   " + "<font color='" + ContextCompat.getColor(
                    context,
                    R.color.text_color
                ) + "'>" + stoneView.prodpriceAskTotalPrice + "</font>")
                searchListBinding.totalValue.visibility = View.VISIBLE
                searchListBinding.viewBtn.visibility = if (this@StoneAdapter.stoneView.size > 1) View.GONE else View.VISIBLE
                ispriceVisible = true
            } else {
                searchListBinding.totalValue.visibility = View.GONE
            }

            if (!stoneView.prodpriceAskCaratPrice.isNullOrEmpty()) {
                searchListBinding.caratPriceValue.text = Html.fromHtml(context.getString(R.string.carat) + " :   " + "<font color='" + ContextCompat.getColor(
                    context,
                    R.color.text_color
                ) + "'>" + stoneView.prodpriceAskCaratPrice + "</font>")
                searchListBinding.caratPriceValue.visibility = View.VISIBLE
                searchListBinding.viewBtn.visibility = if (this@StoneAdapter.stoneView.size > 1) View.GONE else View.VISIBLE
                ispriceVisible = true
            } else {
                searchListBinding.caratPriceValue.visibility = View.GONE
            }

            // Neither price present hides the price area and view button; a price with a single
            // stone shows priceLL; a grouped row with a price keeps priceLL as init left it,
            // hidden.
            if (!ispriceVisible) {
                searchListBinding.priceLL.visibility = View.GONE
                searchListBinding.viewBtn.visibility = View.GONE
            } else if (this@StoneAdapter.stoneView.size == 1) {
                searchListBinding.priceLL.visibility = View.VISIBLE
            }

            val locationText: String? = stoneView.location
            // The location row is hidden only when location and delivery_estimation are both null
            // or empty; otherwise each value is shown or hidden on its own.
            if (locationText.isNullOrEmpty() && stoneView.delivery_estimation.isNullOrEmpty()) {
                searchListBinding.lnLocation.visibility = View.GONE
            } else {
                searchListBinding.lnLocation.visibility = View.VISIBLE
                if (!locationText.isNullOrEmpty()) {
                    searchListBinding.locationValue.visibility = View.VISIBLE
                    searchListBinding.locationValue.text = locationText
                    searchListBinding.locationValue.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color
                        )
                    )
                } else {
                    searchListBinding.locationValue.visibility = View.GONE
                }

                if (!stoneView.delivery_estimation.isNullOrEmpty()) {
                    searchListBinding.deliveryValue.visibility = View.VISIBLE
                    searchListBinding.deliveryValue.text = stoneView.delivery_estimation
                    searchListBinding.deliveryValue.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color
                        )
                    )
                    // The cast assumes deliveryValue sits in a RelativeLayout. Delivery moves to
                    // the start edge when the location text is gone, and to the end edge beside it
                    // otherwise.
                    val params = searchListBinding.deliveryValue.layoutParams as RelativeLayout.LayoutParams
                    if (searchListBinding.locationValue.visibility == View.GONE) {
                        params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                        params.addRule(RelativeLayout.ALIGN_PARENT_START)
                    } else {
                        params.removeRule(RelativeLayout.ALIGN_PARENT_START)
                        params.addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                    searchListBinding.deliveryValue.layoutParams = params
                } else {
                    searchListBinding.deliveryValue.visibility = View.GONE
                }
            }

            // Both branches reduce to copying isChecked; the explicit false still matters because
            // a recycled RadioButton keeps the state of the row it showed before.
            if (stoneView.isChecked) {
                searchListBinding.radioBtn.isChecked = stoneView.isChecked
            } else {
                searchListBinding.radioBtn.isChecked = false
            }


            // There is no else branch, so for a stone without a gallery multipleImageView keeps
            // whatever visibility and adapter a recycled row left behind.
            if (!stoneView.mediaGallery.isNullOrEmpty()) {
                searchListBinding.multipleImageView.visibility = View.VISIBLE
                searchListBinding.multipleImageView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL,false)
                adapter = MediaGalleryAdapter(context, stoneView.mediaGallery)
                searchListBinding.multipleImageView.adapter = adapter
                adapter?.setOnItemSelectedListener(object : OnSelectItemListener {
                    override fun onItemSelected(viewType: Int, position: Int) {
                        // A thumbnail tap stores its URL as mediaUrl on this stone, and
                        // notifyDataSetChanged rebinds every row so ivStone loads the chosen
                        // image.
                        stoneView.mediaUrl = stoneView.mediaGallery!![position].url
                        notifyDataSetChanged()

                    }
                })
            }
            // On a tablet in landscape the main image is sized to its content; any exception here,
            // such as a failed layout-params cast, is printed and binding carries on.
            try {
                if(Utility.isTablet(context) && (context.resources.configuration.orientation==Configuration.ORIENTATION_LANDSCAPE)){
                    val params = searchListBinding.ivStone.layoutParams as RelativeLayout.LayoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    searchListBinding.ivStone.layoutParams = params
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            // A null mediaUrl loads nothing and clears the image the recycled view last showed.
            if (stoneView.mediaUrl != null) {
                Utility.loadImage(context, stoneView.mediaUrl!!, true,searchListBinding.ivStone)
            } else {
                searchListBinding.ivStone.setImageDrawable(null)
            }
            // Visibility follows labLogo being null or empty, while the image load below runs for
            // any non-null value, including an empty string.
            if (!stoneView.labLogo.isNullOrEmpty())
                searchListBinding.ivLabLogo.visibility = View.VISIBLE
            else
                searchListBinding.ivLabLogo.visibility = View.GONE

            stoneView.labLogo?.let { Utility.loadImage(context, it, false, searchListBinding.ivLabLogo) }
            // A null stoneId hides tvStoneId.
            if (stoneView.stoneId != null) {
                searchListBinding.tvStoneId.visibility = View.VISIBLE
                searchListBinding.tvStoneId.text = stoneView.stoneId
            } else {
                searchListBinding.tvStoneId.visibility = View.GONE
            }


            // Only the exact string "1" counts as owned: add and buy are then dimmed to half
            // opacity and made non-clickable; any other value, null included, restores them.
            if(stoneView.own_stone=="1"){
                searchListBinding.addLn.alpha = 0.5f
                searchListBinding.addLn.isClickable = false
                searchListBinding.buyLn.alpha = 0.5f
                searchListBinding.buyLn.isClickable = false
            }else{
                searchListBinding.addLn.alpha = 1f
                searchListBinding.addLn.isClickable = true
                searchListBinding.buyLn.alpha = 1f
                searchListBinding.buyLn.isClickable = true

            }

            // The first certificate's label titles the section, so a null first element throws
            // here.
            if (!stoneView.vendorCertificates.isNullOrEmpty()) {
                searchListBinding.vendorLabel.text = stoneView.vendorCertificates!![0]!!.label
                searchListBinding.lnVendorCert.visibility = View.VISIBLE
                certAdapter = VendorCertificatesAdapter(context, stoneView.vendorCertificates!!,onSelectItemListener,3)
                // One certificate gets a single full-width column, and two or more get a
                // two-column grid.
                val span: Int = if (stoneView.vendorCertificates!!.size == 1) {
                    1
                } else {
                    2
                }
                val managerCert = GridLayoutManager(context, span)
                searchListBinding.recCertificates.layoutManager = managerCert
                searchListBinding.recCertificates.adapter = certAdapter
                searchListBinding.recCertificates.visibility = View.VISIBLE
            } else {
                searchListBinding.lnVendorCert.visibility = View.GONE
            }
        }

        /**
         * Wraps one label and value pair as a cell for StoneItemAdapter; value may be null, though
         * setCommonView only passes non-empty ones.
         */
        private fun createItem(key: String, value: String?): StoneListItems {
            val listItem = StoneListItems()
            listItem.key = key
            listItem.value = value

            return listItem
        }
    }

    /**
     * In grouped mode only row 0 shows the radio button, so a group has a single selector that
     * toggles all its stones; the share icon is hidden in every case.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as SingleViewHolder

        if (stoneView.size > 1) {
            if (position == 0) {
                viewHolder.itemView.findViewById<RadioButton>(R.id.radioBtn).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
            } else {
                viewHolder.itemView.findViewById<RadioButton>(R.id.radioBtn).visibility = View.GONE
                viewHolder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
            }
        } else {
            viewHolder.itemView.findViewById<RadioButton>(R.id.radioBtn).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
        }
        // Tints the radio button with the secondary color for the enabled state, on every bind.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
            ),
            intArrayOf(
                Color.parseColor(BaseActivity.secondaryColor)
            )
        )
        viewHolder.itemView.findViewById<RadioButton>(R.id.radioBtn).buttonTintList = colorStateList
        viewHolder.itemView.findViewById<RadioButton>(R.id.radioBtn).invalidate()
        // Runs last, after the radio visibility and tint are set, to fill in all the row content.
        viewHolder.setCommonView(stoneView[position])
    }

    override fun getItemCount(): Int {
        return stoneView.size
    }

    /**
     * Must be called before the adapter is attached, since binding and clicking both read the
     * lateinit listener.
     */
    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }
}
