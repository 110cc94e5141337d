/*
 * Shows one section of a two-stone comparison as a RecyclerView list, reading rows from a shared
 * PairRecyclerData. The section is fixed at construction: viewType picks the layout, the row
 * source and the bind routine, so all rows in one adapter share one kind of holder.
 * onCreateViewHolder and onBindViewHolder both switch on the same stored value, so a section's
 * holder type and bind call always match. Each bind method reads its row through adapterPosition
 * and fills two columns, index 0 for the first stone and index 1 for the second. Document rows
 * send clicks back to the hosting activity, which must implement AdditionalDocDownloadListener.
 */
package com.uni.benbridge.ui.compare_stone

import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.pair_detail.PairRecyclerData
import com.uni.benbridge.data.network.model.pair_detail.PairValues
import com.uni.benbridge.databinding.RecyclerItemPairBasicDetailBinding
import com.uni.benbridge.databinding.RecyclerItemPairDetailBinding
import com.uni.benbridge.ui.stone_detail.StoneSubDetailAdapter
import com.uni.benbridge.utils.Utility

/**
 * Section codes: 0 basic info, 1 parameters, 2 detail rows, 3 comments, 4 inclusions, 5 additional
 * documents. Any other code makes onCreateViewHolder throw and getItemCount return 0.
 */
class CompareSubDetailsAdapter(
    val context: AppCompatActivity, private val pairData: PairRecyclerData,
    private val viewType: Int
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Receives clicks on document names from setDocsInfo; it is set once, in init, from the
     * activity.
     */
    internal var docDownloadListener: StoneSubDetailAdapter.AdditionalDocDownloadListener

    /**
     * Copy of the constructor's viewType. The callbacks switch on this value, not on
     * RecyclerView's per-item viewType, because getItemViewType is not overridden.
     */
    private var view: Int = 0


    init {
        // The cast throws ClassCastException at construction if the activity does not implement
        // the listener, so a wrong host fails at once and not on the first click.
        docDownloadListener = context as StoneSubDetailAdapter.AdditionalDocDownloadListener
        view = viewType
    }

    /**
     * Sections 0, 1, 3, 4 and 5 all use the basic two-column layout with CommonVH. Only section 2
     * uses the detail layout with DetailsVH.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (view) {
            0 -> {
                val binding = DataBindingUtil.inflate<RecyclerItemPairBasicDetailBinding>(
                    LayoutInflater.from(context),
                    R.layout.recycler_item_pair_basic_detail, parent, false)
                return CommonVH(binding)
            }
            1 -> {
                val binding: RecyclerItemPairBasicDetailBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.recycler_item_pair_basic_detail,
                    parent,
                    false
                )
                return CommonVH(binding)
            }
            2 -> {
                val binding: RecyclerItemPairDetailBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.recycler_item_pair_detail,
                    parent,
                    false
                )
                return DetailsVH(binding)
            }
            3, 4, 5 -> {
                val binding: RecyclerItemPairBasicDetailBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.recycler_item_pair_basic_detail,
                    parent,
                    false
                )
                return CommonVH(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The casts hold because onCreateViewHolder made the holder class from the same view value.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (view) {
            0 -> {
                (holder as CommonVH).setBasicInfo()
            }
            1 -> {
                (holder as CommonVH).setParamInfo()
            }
            2 -> {
                (holder as DetailsVH).setDetailInfo()
            }
            // Comments and inclusions share one bind routine; viewType tells it which list to
            // read.
            3, 4 -> {
                (holder as CommonVH).setInclusionInfo(viewType)
            }
            5 -> {
                (holder as CommonVH).setDocsInfo()
            }
        }
    }

    /**
     * Each section counts the list it binds from, so a row's position is always a valid index into
     * that list.
     */
    override fun getItemCount(): Int {
        when (view) {
            0 -> {
                return pairData.basicInfo?.size ?: 0
            }
            1 -> {
                return pairData.paramInfo.size
            }
            2 -> {
                return pairData.detailInfo.size
            }
            3 -> {
                return pairData.commentsInfo.size
            }
            4 -> {
                return pairData.inclusionInfo.size
            }
            5 -> {
                // Document rows run to the longer of the two stones' lists. If stone 1 has 3 files
                // and stone 2 has 1, there are 3 rows and stone 2's column is empty on rows 1 and
                // 2. Both additionalDocs entries must exist.
                return if (pairData.additionalDocs[0].size > pairData.additionalDocs[1].size) {
                    pairData.additionalDocs[0].size
                } else {
                    pairData.additionalDocs[1].size
                }
            }
            else -> return 0
        }
    }

    /**
     * Binds one detail row. Each row shows a lab value and a DFL value for each stone, plus an
     * optional origin logo and tooltip per stone.
     */
    inner class DetailsVH(private var itemDetail: RecyclerItemPairDetailBinding) :
        RecyclerView.ViewHolder(itemDetail.root) {

        fun setDetailInfo() {
            val position = adapterPosition
            // A holder with no current position has nothing to bind, so the method returns without
            // touching the views.
            if (position < 0) return


            val pair = pairData.detailInfo[position]
            itemDetail.tvLabel.text = pair.caption

            // Row 0, or any row without a caption, is drawn as a header: values centered, label
            // hidden, all four values bold. Nothing here sets these back for other rows.
            if (position == 0 || TextUtils.isEmpty(pair.caption)) {
                itemDetail.llPairValues.gravity = Gravity.CENTER
                itemDetail.tvLabel.visibility = View.GONE
                itemDetail.tvStone1DFLValue.setTypeface(
                    itemDetail.tvStone1DFLValue.typeface,
                    Typeface.BOLD
                )
                itemDetail.tvStone2DFLValue.setTypeface(
                    itemDetail.tvStone2DFLValue.typeface,
                    Typeface.BOLD
                )
                itemDetail.tvStone1LabValue.setTypeface(
                    itemDetail.tvStone1LabValue.typeface,
                    Typeface.BOLD
                )
                itemDetail.tvStone2LabValue.setTypeface(
                    itemDetail.tvStone2LabValue.typeface,
                    Typeface.BOLD
                )
            }
            // labValue and dflValue are read at indexes 0 and 1, so each must hold an entry for
            // both stones.
            itemDetail.tvStone1LabValue.text = pair.labValue[0]
            itemDetail.tvStone2LabValue.text = pair.labValue[1]
            itemDetail.tvStone1DFLValue.text = pair.dflValue[0]
            itemDetail.tvStone2DFLValue.text = pair.dflValue[1]

            val originData = pair.originData
            if (originData != null) {
                // A nodata value of exactly "1" (case-sensitive) means stone 1 has no origin info,
                // so its tooltip and logo are hidden. Any other value, including null, shows them.
                if (!originData[0].nodata.equals("1",false)) {
                    itemDetail.imgToolTip1.visibility = View.VISIBLE
                    itemDetail.imgToolTip1.setOnClickListener {
                        Utility.showToast(
                            context,
                            originData[0].mInstruction
                        )
                    }
                    itemDetail.imgOriginStone1.visibility = View.VISIBLE
                    // With no logo URL the image view stays visible but is not loaded here.
                    originData[0].mLogo?.let {
                        Utility.loadImage(
                            context,
                            it,
                            loadPlaceholder = true,
                            imageView = itemDetail.imgOriginStone1
                        )
                    }
                } else {
                    itemDetail.imgToolTip1.visibility = View.GONE
                    itemDetail.imgOriginStone1.visibility = View.GONE
                }
                // The size check lets originData list only stone 1. Stone 2's origin views are
                // then hidden.
                if (originData.size > 1 && !originData[1].nodata.equals("1", false)) {
                    itemDetail.imgToolTip2.visibility = View.VISIBLE
                    itemDetail.imgToolTip2.setOnClickListener {
                        Utility.showToast(
                            context,
                            originData[1].mInstruction
                        )
                    }
                    itemDetail.imgOriginStone2.visibility = View.VISIBLE
                    originData[1].mLogo?.let {
                        Utility.loadImage(
                            context,
                            it,
                            loadPlaceholder = true,
                            imageView = itemDetail.imgOriginStone2
                        )
                    }
                } else {
                    itemDetail.imgToolTip2.visibility = View.GONE
                    itemDetail.imgOriginStone2.visibility = View.GONE
                }

            }
        }
    }
    /**
     * Holder for the basic two-column layout. One instance may show basic, parameter, comment,
     * inclusion or document rows, but within one adapter only one of these kinds.
     */
    inner class CommonVH(val item: RecyclerItemPairBasicDetailBinding) :
        RecyclerView.ViewHolder(item.root) {

        /**
         * Caption size, caption colors and the values background are read from the freshly
         * inflated views before any bind changes them. Rebinding can then restore them on a
         * recycled holder.
         */
        private val defaultCaptionSize = item.tvCaption.textSize
        private val defaultCaptionColors = item.tvCaption.textColors
        /**
         * The constant state is kept so each restore makes a new drawable from it, not one shared
         * drawable.
         */
        private val defaultValuesBackground = item.llPairValues.background?.constantState

        fun setBasicInfo() {
            val position = adapterPosition
            if (position < 0) return

            // basicInfo is nullable, but getItemCount returns 0 when it is null, so no basic row
            // is bound without it.
            val values: PairValues = pairData.basicInfo!![position]
            // An empty caption clears the caption.
            if (!TextUtils.isEmpty(values.caption))
                item.tvCaption.text = Html.fromHtml(values.caption)
            else
                item.tvCaption.text = ""

            val value = values.value
            if (value != null) {
                item.tvStone1.text = value[0]
                item.tvStone2.text = value[1]
            } else {
                item.tvStone1.text = ""
                item.tvStone2.text = ""
            }

            // A last row with no values is styled as a closing caption, larger and darker. With 5
            // rows, position 4 and value null get this style, and every other row gets the saved
            // defaults back.
            if (position == itemCount - 1 && value == null) {
                item.tvCaption.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.txtSize_20)
                )
                item.tvCaption.setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            } else {
                item.tvCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultCaptionSize)
                item.tvCaption.setTextColor(defaultCaptionColors)
            }
        }

        /**
         * Binds a parameter row; the values may contain HTML and null values show as empty text.
         */
        fun setParamInfo() {
            val position = adapterPosition
            if (position < 0) return

            val values: PairValues = pairData.paramInfo[position]
            item.tvCaption.text = values.caption
            item.tvStone1.text = Html.fromHtml(values.value?.get(0) ?: "")
            item.tvStone2.text = Html.fromHtml(values.value?.get(1) ?: "")
            // The first parameter row is a section title: its caption goes into tvLabel, and
            // tvCaption is hidden. Later rows reverse this, so recycled holders show the right
            // view.
            if (position == 0) {
                item.tvLabel.text = values.caption
                item.tvLabel.visibility = View.VISIBLE
                item.tvCaption.visibility = View.GONE
            } else {
                item.tvLabel.visibility = View.GONE
                item.tvCaption.visibility = View.VISIBLE
            }
        }

        /**
         * Binds a row from inclusionInfo when viewType is 4, otherwise from commentsInfo.
         */
        fun setInclusionInfo(viewType: Int) {
            val position = adapterPosition
            if (position < 0) return

            val values: PairValues =
                (if (viewType == 4) pairData.inclusionInfo else pairData.commentsInfo)[position]
            // Any non-empty isHeading marks a heading row with the stone_bg color. Other rows get
            // a new copy of the layout's original background.
            if (!TextUtils.isEmpty(values.isHeading))
                item.llPairValues.setBackgroundColor(ContextCompat.getColor(context, R.color.stone_bg))
            else
                item.llPairValues.background = defaultValuesBackground?.newDrawable()
            item.tvCaption.text = values.caption
            item.tvStone1.text = values.value?.get(0)
            item.tvStone2.text = values.value?.get(1)
        }

        /**
         * Binds one row of downloadable documents for each stone. Row count follows the longer
         * list, so either side may have no document at this position.
         */
        fun setDocsInfo() {
            val position = adapterPosition
            if (position < 0) return
            // INVISIBLE, not GONE, keeps the caption's space so the two document columns stay
            // aligned.
            item.tvCaption.visibility = View.INVISIBLE
            // Either stone may have fewer documents than this row's position
            try {
                // An index past the end of stone 1's list throws here; the catch then clears that
                // column.
                val docs = pairData.additionalDocs[0][position]
                item.tvStone1.text = docs.fileDisplayName
                item.ivStone1DocIcon.visibility = View.VISIBLE
                docs.fileIcon?.let {
                    Utility.loadImage(
                        context,
                        it,
                        false,
                        item.ivStone1DocIcon
                    )
                }
                // Captures this row's document, so a click asks the activity to download the file
                // shown.
                item.tvStone1.setOnClickListener {
                    docDownloadListener.onDocDownloadClick(docs)
                }
            } catch (e1: Exception) {
                item.tvStone1.text = ""
                item.ivStone1DocIcon.visibility = View.GONE
                // Removing the listener stops a recycled holder from opening a document it no
                // longer shows.
                item.tvStone1.setOnClickListener(null)
            } finally {
                // Stone 2 is filled in finally, so it still runs when stone 1 has no document at
                // this position. A failed lookup on either side clears that side.
                try {
                    // Same lookup for stone 2. With 1 document for stone 1 and 3 for stone 2, row
                    // 2 clears stone 1 but shows stone 2's third file.
                    val docs = pairData.additionalDocs[1][position]
                    item.tvStone2.text = docs.fileDisplayName
                    item.ivStone2DocIcon.visibility = View.VISIBLE
                    docs.fileIcon?.let {
                        Utility.loadImage(
                            context,
                            it,
                            false,
                            item.ivStone2DocIcon
                        )
                    }
                    item.tvStone2.setOnClickListener {
                        docDownloadListener.onDocDownloadClick(docs)
                    }
                } catch (e: Exception) {
                    item.tvStone2.text = ""
                    item.ivStone2DocIcon.visibility = View.GONE
                    item.tvStone2.setOnClickListener(null)
                }
            }
        }
    }

}
