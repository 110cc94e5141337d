/*
 * Shows a list of collapsible comparison sections for a pair of stones, one card per
 * PairRecyclerData entry. Each card binds a header with an expand or collapse icon. Expanding a
 * card shows a nested list from CompareSubDetailsAdapter, plus up to two images for the param and
 * inclusion section types. Header taps change no state here: they go to the host activity through
 * PairDetailsExpandCallback, which must implement that interface because the adapter casts to it
 * when constructed.
 */
package com.uni.benbridge.ui.compare_stone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.pair_detail.PairRecyclerData
import com.uni.benbridge.databinding.RecyclerItemPairStoneInfoBinding
import com.uni.benbridge.utils.Utility

class CompareDetailsAdapter(val context: AppCompatActivity, val pairDetails: List<PairRecyclerData>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The cast runs at construction, so passing an activity that does not implement
     * PairDetailsExpandCallback throws ClassCastException right away.
     */
    private val expandCallback: PairDetailsExpandCallback = context as PairDetailsExpandCallback

    /**
     * These values are compared against PairRecyclerData.viewType. Only PARAM and INCLUSION get
     * special handling in this adapter; every value is also passed on to CompareSubDetailsAdapter.
     */
    companion object {
        const val VIEW_TYPE_BASIC = 0
        const val VIEW_TYPE_PARAM = 1
        const val VIEW_TYPE_DETAIL = 2
        const val VIEW_TYPE_COMMENTS = 3
        const val VIEW_TYPE_INCLUSION = 4
        const val VIEW_TYPE_ADDITIONAL_DOCS = 5

    }

    /**
     * Every row is inflated from the same layout whatever viewType is, so sections differ only in
     * the data bound to them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RecyclerItemPairStoneInfoBinding>(LayoutInflater.from(context),
                R.layout.recycler_item_pair_stone_info, parent, false)
        return PairDetailsVH(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as PairDetailsVH)

        val data = pairDetails[position]

        // With an empty header the header row is hidden, and with it the only click target, so
        // such a section cannot be toggled by the user.
        if (data.header.isEmpty()) {
            holder.item.rlHeader.visibility = View.GONE
        } else {
            holder.item.rlHeader.visibility = View.VISIBLE
            holder.item.ivExpand.setImageDrawable(ContextCompat.getDrawable(context,
                    if (data.isExpand) R.drawable.ic_collapse else R.drawable.ic_expand))
            holder.item.tvDetailHeader.text = pairDetails[position].header
        }

        // The nested adapter and layout manager are rebuilt on every bind of an expanded row,
        // because a recycled holder may previously have shown a different section.
        if (data.isExpand) {
            holder.item.llSection.visibility = View.VISIBLE
            val adapter = CompareSubDetailsAdapter(context, data, data.viewType)
            val manager = LinearLayoutManager(context)
            holder.item.rvDetails.layoutManager = manager
            holder.item.rvDetails.adapter = adapter

            // The else branch hides the image strip so that a recycled holder that showed param or
            // inclusion images does not keep them in another section.
            when (data.viewType) {
                VIEW_TYPE_PARAM -> holder.manageParamImages(data)
                VIEW_TYPE_INCLUSION -> holder.manageInclusionImages(data)
                else -> holder.item.llPairImage.visibility = View.GONE
            }

        } else {
            holder.item.llSection.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return pairDetails.size
    }

    inner class PairDetailsVH(var item: RecyclerItemPairStoneInfoBinding) : RecyclerView.ViewHolder(item.root) {

        init {

            item.rlHeader.setOnClickListener {
                // adapterPosition can be NO_POSITION while the row is being removed or a layout is
                // pending, and indexing pairDetails with it would throw.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                expandCallback.onExpandCollapse(position, pairDetails[position])
            }
        }

        /**
         * Fills the two image slots from paramImage. A missing or blank entry gets the placeholder
         * and is marked INVISIBLE. If both slots are invisible, the whole strip is hidden.
         * Otherwise both slots are forced visible, so ["a", ""] shows image a beside the
         * placeholder.
         */
        fun manageParamImages(stone: PairRecyclerData) {
            if (stone.viewType == VIEW_TYPE_PARAM && stone.paramImage.isNotEmpty()) {
                item.llPairImage.visibility = View.VISIBLE
                item.tvImageCaption.visibility = View.VISIBLE
                item.tvImageCaption.text = context.getString(R.string.caption_param_image)
                if (stone.paramImage.isNotEmpty() && stone.paramImage[0].isNotEmpty()) {
                    Utility.loadImage(context, stone.paramImage[0], false, item.ivStone1)
                    item.ivStone1.visibility = View.VISIBLE
                } else {
                    item.ivStone1.visibility = View.INVISIBLE
                    item.ivStone1.setImageDrawable(context.getDrawable(R.drawable.placeholder))
                }
                if (stone.paramImage.size > 1 && stone.paramImage[1].isNotEmpty()) {
                    Utility.loadImage(context, stone.paramImage[1], false, item.ivStone2)
                    item.ivStone2.visibility = View.VISIBLE
                } else {
                    item.ivStone2.visibility = View.INVISIBLE
                    item.ivStone2.setImageDrawable(context.getDrawable(R.drawable.placeholder))
                }
                // Checks the visibility set just above as a flag for whether any real image was
                // loaded.
                if (item.ivStone1.visibility == View.INVISIBLE && item.ivStone2.visibility == View.INVISIBLE) {
                    item.llPairImage.visibility = View.GONE
                } else {
                    item.ivStone1.visibility = View.VISIBLE
                    item.ivStone2.visibility = View.VISIBLE
                }

            } else {
                item.llPairImage.visibility = View.GONE
            }
        }

        /**
         * Works the same as manageParamImages but reads inclusionImage and sets the inclusion
         * caption.
         */
        fun manageInclusionImages(stone: PairRecyclerData) {
            if (stone.viewType == VIEW_TYPE_INCLUSION && stone.inclusionImage.isNotEmpty()) {
                item.llPairImage.visibility = View.VISIBLE
                item.tvImageCaption.visibility = View.VISIBLE
                item.tvImageCaption.text = context.getString(R.string.caption_inclsn_image)

                if (stone.inclusionImage.isNotEmpty() && stone.inclusionImage[0].isNotEmpty()) {
                    Utility.loadImage(context, stone.inclusionImage[0], false, item.ivStone1)
                    item.ivStone1.visibility = View.VISIBLE
                } else {
                    item.ivStone1.visibility = View.INVISIBLE
                    item.ivStone1.setImageDrawable(context.getDrawable(R.drawable.placeholder))
                }

                if (stone.inclusionImage.size > 1 && stone.inclusionImage[1].isNotEmpty()) {
                    Utility.loadImage(context, stone.inclusionImage[1], false, item.ivStone2)
                    item.ivStone2.visibility = View.VISIBLE
                } else {
                    item.ivStone2.visibility = View.INVISIBLE
                    item.ivStone2.setImageDrawable(context.getDrawable(R.drawable.placeholder))
                }
                if (item.ivStone1.visibility == View.INVISIBLE && item.ivStone2.visibility == View.INVISIBLE) {
                    item.llPairImage.visibility = View.GONE
                } else {
                    item.ivStone1.visibility = View.VISIBLE
                    item.ivStone2.visibility = View.VISIBLE
                }

            } else {
                item.llPairImage.visibility = View.GONE
            }

        }

    }

    /**
     * Implemented by the host activity. It receives the tapped position and its data, and is
     * expected to toggle isExpand and refresh that row, since this adapter never changes isExpand
     * itself.
     */
    interface PairDetailsExpandCallback {
        fun onExpandCollapse(position: Int, data: PairRecyclerData)
    }

}
