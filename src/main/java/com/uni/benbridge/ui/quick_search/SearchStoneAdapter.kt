/*
 * Binds one quick-search result, either a single stone or a pair of stones, into rows of the
 * item_quick_search layout. onBindViewHolder decides per row whether the radio button, share icon
 * and total price show, tints them, then passes the item to SingleViewHolder.setCommonView.
 * setCommonView builds the key/value cells for a nested two-column QuickSearchItemAdapter and
 * fills in the origin, location, delivery and stone image. Taps on the row, the radio button or
 * the share icon all reach onSelectItemListener with mainPos; a radio tap first flips isChecked in
 * the shared stoneView list. setOnItemSelectedListener has to run before the first bind, because
 * setCommonView reads the lateinit listener.
 */
package com.uni.benbridge.ui.quick_search

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.stone_listing.SearchListItem
import com.uni.benbridge.data.network.model.stone_listing.StoneListItems
import com.uni.benbridge.databinding.ItemQuickSearchBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.ui.pair_stone_listing.PairMediaGalleryAdapter
import com.uni.benbridge.utils.SpacesItemDecoration
import com.uni.benbridge.utils.SquaredImageView
import com.uni.benbridge.utils.Utility

/**
 * stoneView holds the stones of one result and is changed in place by onClick; mainPos is never
 * changed here and goes unchanged to the listener and the nested adapter.
 */
class SearchStoneAdapter(
    val context: Context,
    val stoneView: ArrayList<SearchListItem>,
    val mainPos: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read on every bind and every click, so reading it before setOnItemSelectedListener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSelectItemListener: OnSelectItemListener
    var adapter: PairMediaGalleryAdapter? = null

    /**
     * There is one view type, so every holder is a SingleViewHolder, which onBindViewHolder relies
     * on when it casts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: ItemQuickSearchBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.item_quick_search, parent, false
        )
        return SingleViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return stoneView.size
    }

    /**
     * Each branch sets the visibility of all three views, because a recycled row keeps whatever a
     * previous bind left there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: SingleViewHolder =
            holder as SingleViewHolder
        /*In a pair only the first row shows the radio button and share icon*/
        if (stoneView.size > 1) {
            // For a pair, row 0 shows the radio button and share icon and hides its price with
            // INVISIBLE, so the space is kept. Row 1 drops those controls with GONE and shows
            // pairTotalPrice. A single stone shows everything, priced from prodpriceAskTotalPrice.
            if (position == 0) {
                holder.itemView.findViewById<RadioButton>(R.id.radioBtn).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvTotalPrice).visibility =
                    View.INVISIBLE
            } else {
                holder.itemView.findViewById<RadioButton>(R.id.radioBtn).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvTotalPrice).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvTotalPrice).text =
                    stoneView[position].pairTotalPrice
            }
        } else {
            holder.itemView.findViewById<RadioButton>(R.id.radioBtn).visibility =
                View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvTotalPrice).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvTotalPrice).text =
                stoneView[position].prodpriceAskTotalPrice
        }
        // The list has one state (enabled) and one color, so an enabled radio button always takes
        // secondaryColor; Color.parseColor throws IllegalArgumentException if that string is not a
        // color it can parse.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
            ), intArrayOf(
                Color.parseColor(BaseActivity.secondaryColor)
            )
        )
        BaseActivity.setTextViewPrimaryColorBase(holder.itemView.findViewById<TextView>(R.id.tvTotalPrice))
        holder.itemView.findViewById<TextView>(R.id.tvTotalPrice)
            .setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<RadioButton>(R.id.radioBtn).buttonTintList =
            colorStateList
        holder.itemView.findViewById<RadioButton>(R.id.radioBtn).invalidate()
        // Called last, after the row-level controls are set, so the shared fields are filled for
        // the current position.
        viewHolder.setCommonView(stoneView[position])
    }


    inner class SingleViewHolder(private val searchListBinding: ItemQuickSearchBinding) :
        RecyclerView.ViewHolder(searchListBinding.root), View.OnClickListener {
        var adapter: PairMediaGalleryAdapter? = null
        private var itemsArray = ArrayList<StoneListItems>()

        /**
         * Listeners are attached once per holder rather than on each bind, and one onClick handles
         * all three views by id.
         */
        init {
            searchListBinding.root.setOnClickListener(this)
            searchListBinding.radioBtn.setOnClickListener(this)
            searchListBinding.ivShare.setOnClickListener(this)
            // With no checked-change listener, setting isChecked from the model in setCommonView
            // does not fire a callback.
            searchListBinding.radioBtn.setOnCheckedChangeListener(null)
            searchListBinding.ivShare.setColorFilter(Color.parseColor(BaseActivity.secondaryColor))
        }

        /**
         * itemsArray is rebuilt on each bind. Shape and Logo are always added, with an empty value
         * when data is missing, so the grid has at least two cells. Third, Fourth, Fifth and
         * CaratPrice appear only when they have data. For example, shape "Round" with a null
         * stoneId gives "Round " with a trailing space.
         */
        fun setCommonView(searchListItem: SearchListItem) {
            itemsArray = ArrayList()
            if (searchListItem.shape.isNullOrEmpty() && searchListItem.stoneId.isNullOrEmpty()) {
                itemsArray.add(createItem("Shape", ""))
            } else {
                itemsArray.add(createItem("Shape",searchListItem.shape.orEmpty() + " " + searchListItem.stoneId.orEmpty())
                )
            }
            if (!searchListItem.labLogo.isNullOrEmpty()) {
                itemsArray.add(createItem("Logo", searchListItem.labLogo))
            } else {
                itemsArray.add(createItem("Logo", ""))
            }
            // The three parts are joined with spaces even when some are null: carat "1.01", colors
            // null and clarity "VS1" give "1.01  VS1".
            if (!searchListItem.carat.isNullOrEmpty() || !searchListItem.colors.isNullOrEmpty() || !searchListItem.clarity.isNullOrEmpty()) {
                itemsArray.add(
                    createItem(
                        "Third",
                        searchListItem.carat.orEmpty() + " " + searchListItem.colors.orEmpty() + " " + searchListItem.clarity.orEmpty()
                    )
                )
            }
            if (!searchListItem.cut.isNullOrEmpty() || !searchListItem.polish.isNullOrEmpty() || !searchListItem.symmetry.isNullOrEmpty()) {
                itemsArray.add(
                    createItem(
                        "Fourth",
                        searchListItem.cut.orEmpty() + " " + searchListItem.polish.orEmpty() + " " + searchListItem.symmetry.orEmpty()
                    )
                )
            }
            if (!searchListItem.labattrFluorescenceIntensity.isNullOrEmpty()) {
                itemsArray.add(
                    createItem(
                        "Fifth",
                        searchListItem.labattrFluorescenceIntensity
                    )
                )
            }
            if (!searchListItem.prodpriceAskCaratPrice.isNullOrEmpty()) {
                itemsArray.add(
                    createItem(
                        "CaratPrice",
                        searchListItem.prodpriceAskCaratPrice
                    )
                )
            }
            // The origin row shows whenever origin is non-empty. Its logo is loaded only when
            // origin_data and its mLogo are both non-null.
            if (!searchListItem.origin.isNullOrEmpty()) {
                searchListBinding.relOrigin.visibility = View.VISIBLE
                searchListBinding.valueOrigin.text = searchListItem.origin
                val origin = searchListItem.origin_data
                if (origin != null) {
                    if (origin.mLogo != null) {
                        searchListBinding.imgOrigin.visibility = View.VISIBLE
                        Utility.loadImage(
                            context,
                            origin.mLogo!!,
                            true,
                            searchListBinding.imgOrigin
                        )
                    } else {
                        searchListBinding.imgOrigin.visibility = View.GONE
                    }
                }
            } else {
                searchListBinding.relOrigin.visibility = View.GONE
            }

            // The nested grid has two columns. A new layout manager is set on each bind, but the
            // decoration is added only when none exists, since the same inner RecyclerView is
            // reused and adding it again would stack the spacing.
            val gridLayoutManager = GridLayoutManager(context, 2)
            val spacesItemDecoration = SpacesItemDecoration(2, 1, true)
            searchListBinding.details.layoutManager = gridLayoutManager
            if (searchListBinding.details.itemDecorationCount == 0) {
                searchListBinding.details.addItemDecoration(spacesItemDecoration)
            }
            // Passes the freshly built itemsArray, false and mainPos, and the same outer listener,
            // so taps inside the grid report the same mainPos.
            val itemAdapter =
                QuickSearchItemAdapter(
                    context,
                    itemsArray,
                    false, mainPos
                )
            searchListBinding.details.adapter = itemAdapter
            itemAdapter.setOnItemSelectedListener(onSelectItemListener)
            // Mirrors the model flag that onClick toggles.
            searchListBinding.radioBtn.isChecked = searchListItem.isChecked
            // The location strip is hidden only when both location and delivery_estimation are
            // null or empty; otherwise each text view is shown or hidden separately.
            if (searchListItem.location.isNullOrEmpty() && searchListItem.delivery_estimation.isNullOrEmpty()) {
                searchListBinding.rlLocation.visibility = View.GONE
            } else {
                searchListBinding.rlLocation.visibility = View.VISIBLE
                if (!searchListItem.location.isNullOrEmpty()) {
                    searchListBinding.tvLocation.visibility = View.VISIBLE
                    searchListBinding.tvLocation.text = searchListItem.location
                    searchListBinding.tvLocation.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color
                        )
                    )
                } else {
                    searchListBinding.tvLocation.visibility = View.GONE
                }
                if (!searchListItem.delivery_estimation.isNullOrEmpty()) {
                    searchListBinding.deliveryValue.visibility = View.VISIBLE
                    searchListBinding.deliveryValue.text = searchListItem.delivery_estimation
                    searchListBinding.deliveryValue.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color
                        )
                    )
                    // Delivery text moves to the start when there is no location text, and to the
                    // end when location occupies the start. The opposite rule is removed first so
                    // a rule from an earlier bind of this recycled view does not stay.
                    val params =
                        searchListBinding.deliveryValue.layoutParams as RelativeLayout.LayoutParams
                    if (searchListBinding.tvLocation.visibility == View.GONE) {
                        params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                        params.addRule(
                            RelativeLayout.ALIGN_PARENT_START,
                            RelativeLayout.TRUE
                        )
                    } else {
                        params.removeRule(RelativeLayout.ALIGN_PARENT_START)
                        params.addRule(
                            RelativeLayout.ALIGN_PARENT_END,
                            RelativeLayout.TRUE
                        )
                    }
                    // Assigning the params back makes the view pick up the changed rules.
                    searchListBinding.deliveryValue.layoutParams = params
                } else {
                    searchListBinding.deliveryValue.visibility = View.GONE
                }
            }
            // The stone image is loaded only when mediaUrl is non-null.
            searchListItem.mediaUrl?.let {
                Utility.loadImage(
                    context,
                    it,
                    true,
                    searchListBinding.ivStone
                )
            }
        }

        /**
         * Builds one grid cell; the key strings ("Shape", "Logo", "Third", and so on) are what
         * QuickSearchItemAdapter receives.
         */
        private fun createItem(key: String, value: String): StoneListItems {
            val item = StoneListItems()
            item.key = key
            item.value = value
            return item
        }

        /**
         * Only radio taps change the model; the row and the share icon just report their own view
         * id.
         */
        override fun onClick(v: View) {
            if (v.id == R.id.radioBtn) {
                // In a pair, the new state comes from the tapped stone and is written to every
                // stone, so the pair stays in step. For example, with both unchecked, one tap sets
                // both to true.
                if (stoneView.size > 1) {
                    // Both stones of a pair share the same checked state
                    val checked = !stoneView[adapterPosition].isChecked
                    for (i in 0 until stoneView.size) {
                        stoneView[i].isChecked = checked
                    }
                } else {
                    stoneView[adapterPosition].isChecked =
                        !stoneView[adapterPosition].isChecked
                }

                onSelectItemListener.onItemSelected(v.id, mainPos)
            } else {
                onSelectItemListener.onItemSelected(v.id, mainPos)
            }
        }
    }

    /**
     * Must be called before the RecyclerView binds any row, because setCommonView reads the
     * lateinit field.
     */
    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }
}
