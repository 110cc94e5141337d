/*
 * Shows each stone of a buy order as a list row with bold-labelled price fields, a dark-blue
 * status and buy, return and offer buttons. onCreateViewHolder inflates the row through data
 * binding, and each StoneVH registers its click listener once, when it is built. onBindViewHolder
 * fills the views from stonesList at the given position. A click reads the same list at the
 * holder's current adapterPosition and passes the stone and an action tag to the shared
 * GenericAdapterCallback.
 */
package com.uni.benbridge.ui.orders.buy_order.buy_order_detail

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.buy_order_detail.StonesItem
import com.uni.benbridge.databinding.RecyclerItemBuyOrderStoneBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.GenericAdapterCallback
import com.uni.benbridge.utils.Utility
import kotlinx.android.synthetic.main.recycler_item_buy_order_stone.view.*

class BuyOrderStonesAdapter(private val context: Context,
                            private val listener: GenericAdapterCallback<StonesItem>,
                            private val stonesList: List<StonesItem>) :
    RecyclerView.Adapter<BuyOrderStonesAdapter.StoneVH>() {

    // Inflates with attachToRoot false because RecyclerView attaches the row itself; the cast
    // assumes the layout generates RecyclerItemBuyOrderStoneBinding.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoneVH {
        val itemBuyOrderStoneBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),
                R.layout.recycler_item_buy_order_stone,
                parent,
                false) as RecyclerItemBuyOrderStoneBinding
        return StoneVH(itemBuyOrderStoneBinding)
    }

    override fun getItemCount(): Int {
        return stonesList.size
    }

    override fun onBindViewHolder(vh: StoneVH, position: Int) {
        val data = stonesList[position]
        vh.itemView.tv4cs.text = data.stoneDetail
        vh.itemView.tvCertNo.text = Utility.underlineText(data.certNo)
        // Each labelled field goes through formatKeyValue, so only the label is bold and the value
        // follows after one space.
        vh.itemView.tvRapPer.text = formatKeyValue(context.getString(R.string.lbl_rap_colon), data.oprodProductRapnetPercentage)
        vh.itemView.tvCaratPrice.text = formatKeyValue(context.getString(R.string.carat_price_label), data.oprodProductCaratPrice)
        vh.itemView.tvStonePrice.text = formatKeyValue(context.getString(R.string.lbl_stone_price), data.oprodProductTotalPrice)
        vh.itemView.tvAdditionalCost.text = formatKeyValue(context.getString(R.string.lbl_additional_cost_colon), data.oprodProductAdditionalCharged)
        // Total cost is built as plain text, so unlike the fields above its label is not bold.
        vh.itemView.tvTotalCost.text = "${context.getString(R.string.lbl_total_cost)} ${data.oprodProductNetAmount}"
        // The label is set first and the status is appended afterwards, so only the status value
        // carries the colour span.
        vh.itemView.tvOrderStatus.text = "${context.getString(R.string.lbl_status_colon)} "
        val ss = SpannableString(data.oprodStatus)
        // The colour span runs from 0 to the full status length, colouring every character of the
        // status.
        ss.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.darkBlue)), 0, ss.length, 0)
        vh.itemView.tvOrderStatus.append(ss)
        BaseActivity.setTextViewColor(vh.itemView.btnBuy)
        BaseActivity.setTextViewColor(vh.itemView.btnReturn)
        BaseActivity.setTextViewColor(vh.itemView.btnPlaceOffer)
        // The flag is compared as a string: only exactly "1" shows the button, and any other
        // value, null included, hides it with GONE. Both branches set visibility because recycled
        // holders would otherwise keep the previous row's state.
        if (data.eligibleForBuy == "1") {
            vh.itemView.btnBuy.visibility = View.VISIBLE
        } else {
            vh.itemView.btnBuy.visibility = View.GONE
        }
        // Same rule for the return button. btnPlaceOffer's visibility is never set here, so it
        // keeps the layout's value.
        if (data.eligibleForReturn == "1") {
            vh.itemView.btnReturn.visibility = View.VISIBLE
        } else {
            vh.itemView.btnReturn.visibility = View.GONE
        }
    }

    // Bold label followed by its plain value
    private fun formatKeyValue(highlightString: String, normalString: String?): SpannableString {
        // A label "Rap:" with value "-25" gives "Rap: -25", with bold over the first four
        // characters. A null value is rendered by the template as "null".
        val ss = SpannableString("$highlightString $normalString")
        val boldSpan = StyleSpan(Typeface.BOLD)
        ss.setSpan(boldSpan, 0, highlightString.length, 0)
        return ss
    }

    // Listeners are attached once per holder rather than on every bind, and one onClick handles
    // the row root and all three buttons.
    inner class StoneVH(itemView: RecyclerItemBuyOrderStoneBinding) : RecyclerView.ViewHolder(itemView.root), View.OnClickListener {
        init {
            itemView.root.setOnClickListener(this)
            itemView.btnBuy.setOnClickListener(this)
            itemView.btnReturn.setOnClickListener(this)
            itemView.btnPlaceOffer.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The view id selects the tag "BUY_STONE", "RETURN_STONE" or "PLACE_OFFER", and any
            // other view, such as the row root, sends an empty tag.
            when (view?.id) {
                R.id.btnBuy -> listener.onAdapterItemClick(adapterPosition, stonesList[adapterPosition], "BUY_STONE")
                R.id.btnReturn -> listener.onAdapterItemClick(adapterPosition, stonesList[adapterPosition], "RETURN_STONE")
                R.id.btnPlaceOffer -> listener.onAdapterItemClick(adapterPosition, stonesList[adapterPosition], "PLACE_OFFER")
                else -> listener.onAdapterItemClick(adapterPosition, stonesList[adapterPosition], "")
            }
        }
    }

}
