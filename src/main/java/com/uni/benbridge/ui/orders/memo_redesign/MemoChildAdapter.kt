/*
 * Binds a list of memo items to rows of a RecyclerView, each showing a stone's details, price,
 * certificate, stone id, date, status, order id and image, plus buy, return and select controls.
 * Click handlers change the checked and expanded flags on the shared MemoItem objects in place,
 * then report to listenerCallback with a string tag: "CHILD_CHECK", "BUY_STONE", "RETURN_STONE" or
 * "DEFAULT". The constructor values index and pos are the same for every row: pos is sent with the
 * check callback, and index together with pairType decides which parts of a row are hidden. Total,
 * certificate, stone id and status get a caption only when Utility.isTablet is true.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.memo_form.MemoItem
import com.uni.benbridge.databinding.RecyclerItemMemoChildBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.GenericAdapterCallback
import com.uni.benbridge.utils.SquaredImageView
import com.uni.benbridge.utils.Utility

/**
 * The adapter never replaces memoItems, but its click handlers change fields of its items, so the
 * caller sees those changes in the list it passed in.
 */
class MemoChildAdapter(
    private val context: Context,
    private val memoItems: List<MemoItem>,
    private val listenerCallback: GenericAdapterCallback<Any>,
    private val index: Int,
    private val pos: Int
) : RecyclerView.Adapter<MemoChildAdapter.BuyOrderVH>() {

    /**
     * The holder keeps only the root view, so every bind looks its child views up again with
     * findViewById.
     */
    class BuyOrderVH(itemView: RecyclerItemMemoChildBinding) :
        RecyclerView.ViewHolder(itemView.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyOrderVH {
        val itemBinding = DataBindingUtil.inflate<RecyclerItemMemoChildBinding>(
            LayoutInflater.from(context), R.layout.recycler_item_memo_child,
            parent, false
        )
        return BuyOrderVH(itemBinding)
    }

    override fun getItemCount(): Int {
        return memoItems.size
    }

    override fun onBindViewHolder(vh: BuyOrderVH, position: Int) {
        // If a step below throws, this catch skips every later step for the row, so its
        // listeners, button states and visibility are not set.
        try {
            val memoItem = memoItems[position]
            val builder = StringBuilder()
            // Each non-empty field is followed by one space and empty or null fields add nothing.
            // The fluorescence value is appended last with no check. Example: shape "Round", carat
            // "1.01", other fields empty and fluorescence "None" give "Round 1.01 None".
            builder.append(if (memoItem.shape.isNullOrEmpty()) "" else "${memoItem.shape} ")
                .append(if (memoItem.carat.isNullOrEmpty()) "" else "${memoItem.carat} ")
                .append(if (memoItem.colors.isNullOrEmpty()) "" else "${memoItem.colors} ")
                .append(if (memoItem.clarity.isNullOrEmpty()) "" else "${memoItem.clarity} ")
                .append(if (memoItem.cut.isNullOrEmpty()) "" else "${memoItem.cut} ")
                .append(if (memoItem.polish.isNullOrEmpty()) "" else "${memoItem.polish} ")
                .append(if (memoItem.symmetry.isNullOrEmpty()) "" else "${memoItem.symmetry} ")
                .append(memoItem.labattrFluorescenceIntensity)
            val details = builder.toString()

            vh.itemView.findViewById<TextView>(R.id.tvDetails).text =
                details
            // On a tablet getLabelString puts the caption before the price. Otherwise the bare
            // price string is shown.
            vh.itemView.findViewById<TextView>(R.id.tvTotal).text =
                if (Utility.isTablet(context)) {
                    Utility.getLabelString(
                        context,
                        context.resources.getString(R.string.caption_total_price),
                        memoItem.price, true
                    )
                } else memoItem.price

            vh.itemView.findViewById<TextView>(R.id.tvCertNo).text =
                if (Utility.isTablet(context)) {
                    Utility.getLabelString(
                        context,
                        context.resources.getString(R.string.cert_no),
                        memoItem.certificateNumber, true
                    )
                } else memoItem.certificateNumber

            vh.itemView.findViewById<TextView>(R.id.tvStoneId).text =
                if (Utility.isTablet(context)) {
                    Utility.getLabelString(
                        context,
                        context.resources.getString(R.string.labelStoneId),
                        memoItem.stoneId, true
                    )
                } else memoItem.stoneId

            // Unlike the fields around it, the date always gets its caption, on any device.
            vh.itemView.findViewById<TextView>(R.id.tvDate).text = Utility.getLabelString(
                context,
                context.resources.getString(R.string.lbl_date_colon),
                Utility.formatDate(memoItem.updatedOn), false
            )

            vh.itemView.findViewById<TextView>(R.id.tvStatus).text =
                if (Utility.isTablet(context)) {
                    Utility.getLabelString(
                        context,
                        context.resources.getString(R.string.lbl_status_colon),
                        memoItem.status, false
                    )
                } else memoItem.status

            // Type "1" rows show offerId under the order id caption. All other types show
            // orderDisplayId.
            vh.itemView.findViewById<TextView>(R.id.tvOrderId).text =
                if (memoItem.type == "1") {
                    Utility.getLabelString(
                        context,
                        context.resources.getString(R.string.lbl_order_id_colon),
                        memoItem.offerId, false
                    )
                } else {
                    Utility.getLabelString(
                        context,
                        context.resources.getString(R.string.lbl_order_id_colon),
                        memoItem.orderDisplayId, false
                    )
                }
            // The image loader is called only when stoneImage is non-null.
            memoItem.stoneImage?.let {
                Utility.loadImage(
                    context, it, true,
                    vh.itemView.findViewById<SquaredImageView>(R.id.ivProductImage)
                )
            }

            // checked is flipped on the model before the callback runs, so the receiver reads the
            // new state. The constructor's pos comes first in the call, followed by this row's
            // position.
            vh.itemView.findViewById<RadioButton>(R.id.radioBtnChild).setOnClickListener {
                memoItem.checked = !memoItem.checked
                listenerCallback.onAdapterItemClick(pos, position, memoItem, "CHILD_CHECK")
            }

            vh.itemView.findViewById<LinearLayout>(R.id.buyMemoBtn).setOnClickListener {
                // With several items, every flag is cleared first so only the tapped item ends up
                // expanded. Example: three items, tap the second, and the flags become false,
                // true, false. The whole list is then sent.
                if (itemCount > 1) {
                    memoItems.forEach {
                        it.expanded = false
                    }
                }
                memoItem.expanded = true
                listenerCallback.onAdapterItemClick(position, memoItems, "BUY_STONE")
            }

            vh.itemView.findViewById<LinearLayout>(R.id.returnMemoBtn).setOnClickListener {
                // For pairType "2" in a list of several items, every item is expanded. Otherwise
                // only this item is set, and the others keep their flags.
                if (itemCount > 1 && memoItem.pairType == "2") {
                    memoItems.forEach {
                        it.expanded = true
                    }
                } else {
                    memoItem.expanded = true
                }
                listenerCallback.onAdapterItemClick(position, memoItems, "RETURN_STONE")
            }

            // The radio button is usable when the item can be bought or returned
            var enable = false

            // Any non-empty value other than "0" allows buying. enable ends up true if buying or
            // returning is allowed. The return branch below never resets it, so buy allowed with
            // return refused still leaves enable true.
            if (!memoItem.canConvertToBuy.isNullOrEmpty() && memoItem.canConvertToBuy != "0") {
                vh.itemView.findViewById<LinearLayout>(R.id.buyMemoBtn).alpha = 1f
                vh.itemView.findViewById<LinearLayout>(R.id.buyMemoBtn).isEnabled = true
                enable = true
            } else {
                vh.itemView.findViewById<LinearLayout>(R.id.buyMemoBtn).alpha = 0.5f
                vh.itemView.findViewById<LinearLayout>(R.id.buyMemoBtn).isEnabled = false
                enable = false
            }
            if (!memoItem.canPlaceReturnRequest.isNullOrEmpty() && memoItem.canPlaceReturnRequest!= "0") {
                vh.itemView.findViewById<LinearLayout>(R.id.returnMemoBtn).alpha = 1f
                vh.itemView.findViewById<LinearLayout>(R.id.returnMemoBtn).isEnabled = true
                enable = true
            } else {
                vh.itemView.findViewById<LinearLayout>(R.id.returnMemoBtn).alpha = 0.5f
                vh.itemView.findViewById<LinearLayout>(R.id.returnMemoBtn).isEnabled = false
            }

            // The tint has one entry, for the enabled state. Color.parseColor throws if
            // secondaryColor cannot be parsed, and the catch below then skips the rest of the
            // bind.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    Color.parseColor(BaseActivity.secondaryColor)
                )
            )

            vh.itemView.findViewById<RadioButton>(R.id.radioBtnChild).buttonTintList =
                colorStateList
            vh.itemView.findViewById<RadioButton>(R.id.radioBtnChild).invalidate()
            // Checked state is restored from the model on every bind, so a reused holder shows its
            // current item's choice.
            vh.itemView.findViewById<RadioButton>(R.id.radioBtnChild).isChecked =
                memoItem.checked

            // This runs after setOnClickListener, which makes a view clickable, so isClickable =
            // false here really disables clicks. Type "1" rows stay dimmed even when enable is
            // true.
            if (!enable || memoItem.type == "1") {
                vh.itemView.findViewById<RadioButton>(R.id.radioBtnChild).alpha = 0.5f
                vh.itemView.findViewById<RadioButton>(R.id.radioBtnChild).isClickable = false
            } else {
                vh.itemView.findViewById<RadioButton>(R.id.radioBtnChild).alpha = 1f
                vh.itemView.findViewById<RadioButton>(R.id.radioBtnChild).isClickable = true
            }

            // Both row areas send "DEFAULT" with the row's position and item.
            vh.itemView.findViewById<LinearLayout>(R.id.viewSingleLn).setOnClickListener {
                listenerCallback.onAdapterItemClick(position, memoItem, "DEFAULT")
            }

            vh.itemView.findViewById<ConstraintLayout>(R.id.clBuyOrder).setOnClickListener {
                listenerCallback.onAdapterItemClick(position, memoItem, "DEFAULT")
            }

            // These three views are reset to visible on every bind because the branches below may
            // hide them in a reused holder.
            vh.itemView.findViewById<ConstraintLayout>(R.id.lnHeader).visibility = View.VISIBLE
            vh.itemView.findViewById<RadioButton>(R.id.radioBtnChild).visibility = View.VISIBLE
            vh.itemView.findViewById<LinearLayout>(R.id.bottombtnLt).visibility = View.VISIBLE
            // Margins are zeroed only when the list has more than one item. A single item keeps
            // the layout's margins.
            if (itemCount > 1) {
                val lp = vh.itemView.findViewById<LinearLayout>(R.id.lnParent).layoutParams as RecyclerView.LayoutParams
                lp.setMargins(0, 0, 0, 0)

                if (memoItem.pairType == "2"
                ) {
                    // For paired items, the first row and any row with index other than 1 lose the
                    // bottom buttons. Rows after the first with index 1 keep the buttons but lose
                    // the header and radio button.
                    if (position == 0 || index != 1)
                        vh.itemView.findViewById<LinearLayout>(R.id.bottombtnLt).visibility =
                            View.GONE
                    else {
                        vh.itemView.findViewById<ConstraintLayout>(R.id.lnHeader).visibility =
                            View.GONE
                        vh.itemView.findViewById<RadioButton>(R.id.radioBtnChild).visibility =
                            View.GONE
                    }
                    // Undoes the hiding above for later rows when index is 2. Example: index 2 and
                    // position 1 hide the bottom bar in the first branch, then show it again here.
                    if (index == 2 && position != 0) {
                        vh.itemView.findViewById<LinearLayout>(R.id.bottombtnLt).visibility =
                            View.VISIBLE
                    }


                }
            }
            // With index 2, the buy, return and radio controls are hidden on every row, even where
            // the bottom bar stays visible. Paired rows after the first also lose their header.
            if (index == 2) {
                vh.itemView.findViewById<LinearLayout>(R.id.buyMemoBtn).visibility =
                    View.GONE
                vh.itemView.findViewById<LinearLayout>(R.id.returnMemoBtn).visibility =
                    View.GONE
                vh.itemView.findViewById<RadioButton>(R.id.radioBtnChild).visibility = View.GONE
                if (memoItem.pairType == "2") {
                    if (position != 0) {
                        vh.itemView.findViewById<ConstraintLayout>(R.id.lnHeader).visibility =
                            View.GONE
                    }
                }

            }

        } catch (ex: Exception) {
            // The error is only printed, so the row keeps whatever had been bound before the
            // failing step.
            ex.printStackTrace()
        }
    }
}
