/*
 * Renders stone detail sections as expandable cards in a RecyclerView, and each expanded card
 * holds its own nested list built by StoneSubDetailAdapter. A header tap is passed to the host
 * through DetailsExpandCallback. The adapter itself never changes isExpand, so the host must
 * update the data and rebind. The host must be a StoneDetailActivity that also implements the
 * callback.
 */
package com.uni.benbridge.ui.stone_detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.stone_detail.StoneRecyclerData
import com.uni.benbridge.databinding.RecyclerItemStoneInfoBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.Utility

class StoneDetailAdapter(
    val context: AppCompatActivity,
    val stoneData: List<StoneRecyclerData>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var expandCallback: DetailsExpandCallback
    private var mContext: StoneDetailActivity

    /**
     * Section types are matched against StoneRecyclerData.viewType. Only PARAM and COMPANY_INFO
     * change layout here, and every type is forwarded to the nested adapter.
     */
    companion object {
        const val VIEW_TYPE_BASIC = 0
        const val VIEW_TYPE_PARAM = 1
        const val VIEW_TYPE_DETAIL = 2
        const val VIEW_TYPE_COMMENTS = 3
        const val VIEW_TYPE_INCLUSION = 4
        const val VIEW_TYPE_ADDITIONAL_DOC = 5
        const val VIEW_TYPE_COMPANY_INFO = 6
    }

    /**
     * Both casts throw ClassCastException if the activity passed in is not a StoneDetailActivity
     * implementing DetailsExpandCallback.
     */
    init {
        expandCallback = context as DetailsExpandCallback
        mContext = context as StoneDetailActivity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RecyclerItemStoneInfoBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.recycler_item_stone_info, parent, false
        )
        // Calls setViewColor for the expand and collapse drawables with the secondary color each
        // time a holder is created.
        mContext.setViewColor(R.drawable.ic_expand,Color.parseColor(
            BaseActivity.secondaryColor))
        mContext.setViewColor(R.drawable.ic_collapse,Color.parseColor(
            BaseActivity.secondaryColor))
        return StoneDetailVH(binding)
    }

    override fun getItemCount(): Int {
        return stoneData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as StoneDetailVH
        var data = stoneData[position]
        // An empty header hides the header row, so the section cannot be toggled by tapping. The
        // nested list gets 15px of top padding in its place.
        if(data.header.length == 0){
            vh.stoneInfoBinding.rlHeader.visibility =View.GONE
            vh.stoneInfoBinding.rvDetails.setPadding(0,15,0,0)
        }else{
            vh.stoneInfoBinding.rlHeader.visibility =View.VISIBLE
            vh.stoneInfoBinding.rvDetails.setPadding(0,0,0,0)
            // An expanded section shows the collapse icon and a collapsed one shows the expand
            // icon.
            vh.stoneInfoBinding.ivExpand.setImageDrawable(ContextCompat.getDrawable(context,if (data.isExpand) R.drawable.ic_collapse else R.drawable.ic_expand))
            vh.stoneInfoBinding.tvDetailHeader.text = stoneData[position].header
        }

        // Each bind of an expanded section builds a new nested adapter and layout manager; a
        // collapsed section only hides llSection.
        if (data.isExpand) {
            vh.stoneInfoBinding.llSection.visibility = View.VISIBLE
            val adapter = StoneSubDetailAdapter(context, data, data.viewType)
            vh.stoneInfoBinding.rvDetails.layoutManager = LinearLayoutManager(context)
            vh.stoneInfoBinding.rvDetails.adapter = adapter
            // The property image shows only for parameter sections with a non-empty
            // parameterImage. Every other case hides it, so a recycled holder does not keep an
            // earlier image.
            if (data.viewType == VIEW_TYPE_PARAM && data.parameterImage.length > 0) {
                vh.stoneInfoBinding.ivProperty.visibility = View.VISIBLE
                Utility.loadImage(context, data.parameterImage, true, vh.stoneInfoBinding.ivProperty)
            } else {
                vh.stoneInfoBinding.ivProperty.visibility = View.GONE
            }
        } else {
            vh.stoneInfoBinding.llSection.visibility = View.GONE
        }
        // Company info spans the full width, while other sections get margin_20 horizontal
        // padding. Padding is set on every bind because holders are recycled.
        if(data.viewType == VIEW_TYPE_COMPANY_INFO) {
            vh.stoneInfoBinding.parentLn.setPadding(0, 0, 0, 0)

        }else{
            vh.stoneInfoBinding.parentLn.setPadding(context.resources.getDimension(R.dimen.margin_20).toInt(), 0,context.resources.getDimension(R.dimen.margin_20).toInt(), 0)
        }
    }

    inner class StoneDetailVH(binding: RecyclerItemStoneInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        internal var stoneInfoBinding: RecyclerItemStoneInfoBinding = binding

        init {
            stoneInfoBinding.rlHeader.setOnClickListener {
                val pos = adapterPosition
                // adapterPosition is NO_POSITION while the item is being removed or laid out; the
                // check keeps stoneData from being indexed with -1.
                if (pos != RecyclerView.NO_POSITION) {
                    expandCallback.onExpandCollapse(pos, stoneData[pos])
                }
            }
        }

    }

    /**
     * Implemented by the host activity, which decides how to toggle the section at the given
     * position.
     */
    interface DetailsExpandCallback {
        fun onExpandCollapse(position: Int, data: StoneRecyclerData)
    }
}
