/*
 * Binds cart items to cards showing the image, lab logo, price, stone id, location and delivery
 * estimate, plus a nested two-column grid of attribute entries rendered by PairStoneItemAdapter.
 * Tablets get one grid entry per filled attribute, while phones get up to two merged text rows.
 * Clicks on the delete icon, checkbox and card body, and clicks from the nested adapter, all go to
 * the same onSelectItemListener with the view id and mainPos. The listener must therefore be set
 * before the first bind, because binding hands it to the nested adapter.
 */
package com.uni.benbridge.ui.cart

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.cart.CartItem
import com.uni.benbridge.data.network.model.stone_listing.StoneListItems
import com.uni.benbridge.databinding.ItemCartListBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.ui.pair_stone_listing.PairStoneItemAdapter
import com.uni.benbridge.utils.SpacesItemDecoration
import com.uni.benbridge.utils.Utility

/**
 * mainPos is the position reported for every click from this adapter, so the caller tells adapters
 * apart by it and actions apart by view id.
 */
class CartAdapter(val context: Context,
                  private val cartList: List<CartItem>, val mainPos: Int, selectedCount: Int): RecyclerView.Adapter<CartAdapter.MyHolder>() {

    private var selectedItem: Int? = selectedCount

    /**
     * Reading this before setOnItemSelectedListener throws UninitializedPropertyAccessException,
     * both on click and in onBindViewHolder.
     */
    lateinit var onSelectItemListener: OnSelectItemListener

    /**
     * Click listeners and the price colour are set once per holder at creation, not on each bind.
     */
    inner class MyHolder(internal var cartListBinding: ItemCartListBinding): RecyclerView.ViewHolder(cartListBinding.root), View.OnClickListener{

        /**
         * The holder owns this list and hands it to the nested adapter, so it is cleared on every
         * bind to stop a recycled holder from keeping the last item's attributes.
         */
        var itemsArray: ArrayList<StoneListItems> = ArrayList()

        init {
            cartListBinding.ivDelete.setOnClickListener(this)
            cartListBinding.checkItem.setOnClickListener(this)
            cartListBinding.root.setOnClickListener(this)
            cartListBinding.txtPrice.setTextColor(Color.parseColor(BaseActivity.secondaryColor))
        }

        /**
         * The row position is not reported; every row in this adapter sends the same mainPos.
         */
        override fun onClick(v: View) {
            onSelectItemListener.onItemSelected(v.id, mainPos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val cartBinding = DataBindingUtil.inflate<ItemCartListBinding>(
            LayoutInflater.from(context),
            R.layout.item_cart_list,
            parent,
            false
        )

        // Chosen when the holder is created, from the list size at that moment: with two or more
        // items the card margins are zeroed, and a single item keeps the layout's margins.
        if (cartList.size > 1){
            Utility.setMargins(cartBinding.parentCardLt, 0, 0, 0, 0)
        }

        return MyHolder(cartBinding)
    }

    override fun getItemCount(): Int {
        return cartList.size
    }

    override fun onBindViewHolder(holder: MyHolder, @SuppressLint("RecyclerView") position: Int) {
        val cartItem = cartList[position]

        // Only the first row shows the checkbox and delete icon. Other rows drop the checkbox from
        // layout (GONE) but keep the delete icon's space (INVISIBLE).
        if (position == 0){
            holder.cartListBinding.checkItem.visibility = View.VISIBLE
            holder.cartListBinding.ivDelete.visibility = View.VISIBLE
        }else{
            holder.cartListBinding.checkItem.visibility = View.GONE
            holder.cartListBinding.ivDelete.visibility = View.INVISIBLE
        }

        holder.cartListBinding.checkItem.isChecked = cartItem.isChecked

        // A single enabled state mapped to the secondary colour tints the checkbox.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                Color.parseColor(BaseActivity.secondaryColor)
            )
        )

        holder.cartListBinding.checkItem.buttonTintList = colorStateList
        holder.cartListBinding.checkItem.invalidate()

        // Tablets and phones use separate image views; the one not in use is hidden.
        if (Utility.isTablet(context)){
            cartItem.image?.let {
                Utility.loadImage(context, it, false, holder.cartListBinding.ivStoneTab)
            }
            holder.cartListBinding.ivStone.visibility = View.GONE
            holder.cartListBinding.ivStoneTab.visibility = View.VISIBLE
        }else{
            cartItem.image?.let {
                Utility.loadImage(context, it, false, holder.cartListBinding.ivStone)
            }
            holder.cartListBinding.ivStone.visibility = View.VISIBLE
            holder.cartListBinding.ivStoneTab.visibility = View.GONE
        }
        if (!cartItem.labLogo.isNullOrEmpty()){
            holder.cartListBinding.ivLabLogo.visibility = View.VISIBLE
        }else{
            holder.cartListBinding.ivLabLogo.visibility = View.GONE
        }
        cartItem.labLogo?.let {
            Utility.loadImage(context, it, false, holder.cartListBinding.ivLabLogo)
        }

        if (!cartItem.totalPrice.isNullOrEmpty()){
            holder.cartListBinding.txtPrice.text = cartItem.totalPrice
            holder.cartListBinding.txtPrice.visibility = View.VISIBLE
        }else{
            holder.cartListBinding.txtPrice.visibility = View.GONE
        }
        holder.itemsArray.clear()
        // Tablets add one entry per non-empty attribute in a fixed order, up to eight entries.
        if (Utility.isTablet(context)){
            if (!cartItem.shape.isNullOrEmpty()){
                holder.itemsArray.add(createItem("Shape", cartItem.shape))
            }
            if (!cartItem.carat.isNullOrEmpty()){
                holder.itemsArray.add(createItem("Carat", cartItem.carat))
            }
            if (!cartItem.color.isNullOrEmpty()){
                holder.itemsArray.add(createItem("Color", cartItem.color))
            }
            if (!cartItem.clarity.isNullOrEmpty()){
                holder.itemsArray.add(createItem("Clarity", cartItem.clarity))
            }
            if (!cartItem.cut.isNullOrEmpty()){
                holder.itemsArray.add(createItem("Cut", cartItem.cut))
            }
            if (!cartItem.polish.isNullOrEmpty()){
                holder.itemsArray.add(createItem("Polish", cartItem.polish))
            }
            if (!cartItem.symmetry.isNullOrEmpty()){
                holder.itemsArray.add(createItem("Symmetry", cartItem.symmetry))
            }
            if (!cartItem.fluorescence.isNullOrEmpty()){
                holder.itemsArray.add(createItem("Fluorescence", cartItem.fluorescence))
            }

            // With five or fewer entries, the grid height is fixed at three quarters of the image
            // width using integer division. For example, a width of 402 gives 402 - 100 = 302.
            if (holder.itemsArray.size <= 5){
                val imageWidth = Utility.getImageWidth(context)
                holder.cartListBinding.stoneItemsRV.layoutParams.height = (imageWidth - (imageWidth/4))
            }
        }else{
            // Phones show the stone attributes merged into two rows
            holder.cartListBinding.itemCard!!.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            // Together with the transparent background set above, this makes the inner card flat
            // on phones.
            holder.cartListBinding.itemCard!!.cardElevation = 0f
            // Missing values become empty strings but their separators remain. For example, shape
            // "Round" and carat "1.01" with no colour or clarity give "Round 1.01" followed by two
            // trailing spaces.
            if (!cartItem.shape.isNullOrEmpty() || !cartItem.carat.isNullOrEmpty()
                || !cartItem.color.isNullOrEmpty() || !cartItem.clarity.isNullOrEmpty()){
                val first = cartItem.shape.orEmpty() + " " + cartItem.carat.orEmpty() + " " + cartItem.color.orEmpty() + " " + cartItem.clarity.orEmpty()
                holder.itemsArray.add(
                    createItem("First", first)
                )
            }

            if (!cartItem.cut.isNullOrEmpty() || !cartItem.polish.isNullOrEmpty() || !cartItem.symmetry.isNullOrEmpty()){
                val second = cartItem.cut.orEmpty() + " " + cartItem.polish.orEmpty() + " " + cartItem.symmetry.orEmpty()
                holder.itemsArray.add(
                    createItem("Second", second)
                )
            }
        }

        holder.cartListBinding.tvStoneId.text = cartItem.stoneId

        // A new layout manager and nested adapter are set on every bind. The spacing decoration is
        // added only once, because adding it on each rebind would stack decorations and widen the
        // gaps.
        val layoutManager = GridLayoutManager(context, 2)
        val itemDecoration = SpacesItemDecoration(2,1, true)
        holder.cartListBinding.stoneItemsRV.layoutManager = layoutManager
        if (holder.cartListBinding.stoneItemsRV.itemDecorationCount == 0){
            holder.cartListBinding.stoneItemsRV.addItemDecoration(itemDecoration)
        }
        // The nested adapter receives this holder's list, the same mainPos and the same listener,
        // so clicks inside the grid reach the caller as if they came from this adapter.
        val pairStoneItemAdapter = PairStoneItemAdapter(context, holder.itemsArray, true, mainPos)
        holder.cartListBinding.stoneItemsRV.adapter = pairStoneItemAdapter
        pairStoneItemAdapter.setOnItemSelectedListener(onSelectItemListener)

        // The location row is hidden only when both location and delivery estimate are empty.
        if (cartItem.location.isNullOrEmpty() && cartItem.deliveryEstimation.isNullOrEmpty()){
            holder.cartListBinding.lnLocation.visibility = View.GONE
        }else{
            holder.cartListBinding.lnLocation.visibility = View.VISIBLE
            if (!cartItem.location.isNullOrEmpty()){
                holder.cartListBinding.locationValue.text = cartItem.location
                holder.cartListBinding.locationValue.visibility = View.VISIBLE
                holder.cartListBinding.locationValue.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            }else{
                holder.cartListBinding.locationValue.visibility = View.GONE
            }
            if (!cartItem.deliveryEstimation.isNullOrEmpty()){
                holder.cartListBinding.deliveryValue.text = cartItem.deliveryEstimation
                holder.cartListBinding.deliveryValue.visibility = View.VISIBLE
                holder.cartListBinding.deliveryValue.setTextColor(ContextCompat.getColor(context, R.color.text_color))
                // Both alignment rules are removed first because a recycled view may still hold
                // the previous rule. Delivery aligns to the start when there is no location, and
                // to the end beside it otherwise. The cast requires the parent to be a
                // RelativeLayout.
                val lp = holder.cartListBinding.deliveryValue.layoutParams as RelativeLayout.LayoutParams
                lp.removeRule(RelativeLayout.ALIGN_PARENT_START)
                lp.removeRule(RelativeLayout.ALIGN_PARENT_END)

                if (holder.cartListBinding.locationValue.visibility == View.GONE){
                    lp.addRule(RelativeLayout.ALIGN_PARENT_START)
                }else{
                    lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                }

                // Assigning the params back requests a new layout so the changed rule takes
                // effect.
                holder.cartListBinding.deliveryValue.layoutParams = lp
            }else{
                holder.cartListBinding.deliveryValue.visibility = View.GONE
            }
        }
    }

    /**
     * Builds one key/value entry for the nested grid; the value is stored as given, null included.
     */
    private fun createItem(key: String, value: String?): StoneListItems {
        val items = StoneListItems()
        items.key = key
        items.value = value

        return items
    }

    /**
     * Must be called before items are bound or clicked, because the listener is a lateinit
     * property.
     */
    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }

}
