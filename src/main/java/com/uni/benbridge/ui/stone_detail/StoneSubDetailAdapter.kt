/*
 * Shows one section of a stone detail screen as a list, picking the row layout and data source
 * from a fixed section number given to the constructor, so every row in one adapter instance has
 * the same type. getItemCount, onCreateViewHolder and onBindViewHolder each switch on that number:
 * sections 0 to 3 and 5 bind one item of the matching list in StoneRecyclerData, while sections 4
 * and 6 bind a single summary row. The host activity must implement AdditionalDocDownloadListener,
 * because document taps are passed to it. The company row also plays an embedded YouTube video and
 * keeps its playback second in the adapter's duration field, so a re-created player can resume
 * from there.
 */
package com.uni.benbridge.ui.stone_detail

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.pair_detail.AdditionalDocs
import com.uni.benbridge.data.network.model.stone_detail.BasicInfoItem
import com.uni.benbridge.data.network.model.stone_detail.CompanyInfo
import com.uni.benbridge.data.network.model.stone_detail.DetailInfoItem
import com.uni.benbridge.data.network.model.stone_detail.StoneRecyclerData
import com.uni.benbridge.databinding.RecyclerItemStoneAdditionalDocBinding
import com.uni.benbridge.databinding.RecyclerItemStoneBasicDetailBinding
import com.uni.benbridge.databinding.RecyclerItemStoneCommentsBinding
import com.uni.benbridge.databinding.RecyclerItemStoneCompanyInfoBinding
import com.uni.benbridge.databinding.RecyclerItemStoneDetailBinding
import com.uni.benbridge.databinding.RecyclerItemStoneInclusionBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.SquaredImageView
import com.uni.benbridge.utils.Utility

/**
 * One instance serves one section; the numbering table below maps the viewType constructor
 * argument to its section.
 */
class StoneSubDetailAdapter(val context: AppCompatActivity, val stoneData: StoneRecyclerData, val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /*
    * 0 : basic info
    * 1 : parameters
    * 2 : details info
    * 3 : comments
    * 4 : Inclusion
    * 5 : Additional Docs
    * 6 : Company Info
     */

    var docListener: AdditionalDocDownloadListener
    /**
     * Holds the last playback second reported to CompanyInfoVH; it lives on the adapter, not the
     * holder, so it outlasts a holder that is recycled or rebuilt.
     */
    var duration: Float = 0f

    init {
        // The cast throws ClassCastException at construction if the activity does not implement
        // AdditionalDocDownloadListener, so implementing it is a precondition.
        docListener = context as AdditionalDocDownloadListener
    }

    /**
     * List sections report their list size, sections 4 and 6 always show one row, and an unknown
     * section number gives an empty list.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> stoneData.basicInfo.size
            1 -> stoneData.parameters.size
            2 -> stoneData.detailInfoItems.size
            3 -> stoneData.comments.size
            4 -> 1
            5 -> stoneData.additionalDocs.size
            6-> 1   // company info has only 1 item
            else -> 0
        }
    }

    /**
     * The viewType parameter here comes from getItemViewType, which returns the constructor value,
     * so only one branch is ever taken per adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // Basic info and parameters share one layout and one holder class; only the bind
            // method differs.
            0, 1 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.recycler_item_stone_basic_detail,
                    parent,
                    false
                ) as RecyclerItemStoneBasicDetailBinding
                return BasicParameterVH(binding)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.recycler_item_stone_detail,
                    parent,
                    false
                ) as RecyclerItemStoneDetailBinding
                return DetailsVH(binding)
            }
            3 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.recycler_item_stone_comments,
                    parent,
                    false
                ) as RecyclerItemStoneCommentsBinding
                return CommentsVH(binding)
            }
            4 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.recycler_item_stone_inclusion,
                    parent,
                    false
                ) as RecyclerItemStoneInclusionBinding
                return InclusionVH(binding)
            }
            5 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.recycler_item_stone_additional_doc,
                    parent,
                    false
                ) as RecyclerItemStoneAdditionalDocBinding
                return AdditionalDocVH(binding)
            }   6-> {
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(context),
                        R.layout.recycler_item_stone_company_info,
                        parent,
                        false
                    ) as RecyclerItemStoneCompanyInfoBinding
                    return CompanyInfoVH(binding)
                }
        }
        // Reached only for a section number outside 0 to 6; getItemCount returns 0 for those, so
        // this is hit only if a row is requested anyway.
        throw IllegalArgumentException("Invalid view type")
    }


    /**
     * Switches on the adapter's section number rather than on the holder, which is safe because
     * onCreateViewHolder built the holder from that same number.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> (holder as BasicParameterVH).setBasicData()
            1 -> (holder as BasicParameterVH).setParamData()
            2 -> (holder as DetailsVH).setDetailsData()
            3 -> (holder as CommentsVH).setCommentsData()
            4 -> (holder as InclusionVH).setInclusionData()
            5 -> (holder as AdditionalDocVH).setAdditionalDocData()
            6 -> (holder as CompanyInfoVH).setCompanyInfoData(stoneData.companyInfo)
        }
    }

    /**
     * Returning the same value for every position keeps a single holder pool for the whole list.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * The default text size, typeface and colours are read once when the holder is created, before
     * any styling, so a recycled holder can be restored to its plain look.
     */
    inner class BasicParameterVH(private val basicBinding: RecyclerItemStoneBasicDetailBinding) : RecyclerView.ViewHolder(basicBinding.root) {
        private val defaultCaptionSize = basicBinding.tvCaption.textSize
        private val defaultCaptionTypeface = basicBinding.tvCaption.typeface
        private val defaultCaptionColors = basicBinding.tvCaption.textColors
        private val defaultValueSize = basicBinding.tvValue.textSize
        private val defaultValueColors = basicBinding.tvValue.textColors
        fun setBasicData() {
            val position = adapterPosition
            // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not attached to
            // a valid position, so binding is skipped then.
            if (position < 0) return
            val basicItem = stoneData.basicInfo[adapterPosition] as BasicInfoItem
            basicBinding.tvCaption.text = basicItem.caption
            basicBinding.tvValue.text = basicItem.value

            // Only the last row is emphasised, and only if its caption equals the total price
            // string; for example, with five basic items the row at position 4 captioned as total
            // price gets the large bold dark style, while a total price caption at position 2
            // keeps the defaults.
            if (position == itemCount - 1 && basicItem.caption.equals(context.getString(R.string.caption_total_price))) {
                basicBinding.tvCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.txtSize_20))
                basicBinding.tvCaption.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.txtSize_20)
                )
                // Passing the current typeface with BOLD keeps its font family and adds only the
                // bold style.
                basicBinding.tvCaption.setTypeface(basicBinding.tvCaption.typeface, Typeface.BOLD)
                basicBinding.tvCaption.setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
                basicBinding.tvValue.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimensionPixelSize(R.dimen.txtSize_20).toFloat()
                )
                basicBinding.tvValue.setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            } else {
                // Each non-total row restores the captured defaults, because a recycled holder may
                // still carry the emphasised style from an earlier bind.
                basicBinding.tvCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultCaptionSize)
                basicBinding.tvCaption.setTypeface(defaultCaptionTypeface)
                basicBinding.tvCaption.setTextColor(defaultCaptionColors)
                basicBinding.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultValueSize)
                basicBinding.tvValue.setTextColor(defaultValueColors)
            }
        }

        /**
         * Parameter rows set only the text and leave any styling the holder already has unchanged.
         */
        fun setParamData() {
            val parameterItem = stoneData.parameters[adapterPosition] as BasicInfoItem
            basicBinding.tvCaption.text = parameterItem.caption
            basicBinding.tvValue.text = parameterItem.value
        }
    }

    /**
     * Each row shows a caption with a lab value and a DFL value, plus an optional origin logo and
     * tooltip.
     */
    inner class DetailsVH(private val stoneDetailBinding: RecyclerItemStoneDetailBinding) : RecyclerView.ViewHolder(stoneDetailBinding.root) {
        fun setDetailsData() {
            val position = adapterPosition
            val detailInfoItem = stoneData.detailInfoItems[adapterPosition] as DetailInfoItem
            stoneDetailBinding.tvCaption.text = detailInfoItem.caption
            stoneDetailBinding.tvLabValue.text = detailInfoItem.labValue
            stoneDetailBinding.tvDFLValue.text = detailInfoItem.dflValue
            // With origin data present, the tooltip icon shows the origin instruction as a toast
            // and the logo loads if one is given; without it, both views are removed from the
            // layout.
            if (detailInfoItem.originData != null) {
                stoneDetailBinding.imgToolTip.setOnClickListener {
                    Utility.showToast(
                        context,
                        detailInfoItem.originData.mInstruction
                    )
                }
                stoneDetailBinding.imgToolTip.visibility = View.VISIBLE
                stoneDetailBinding.imgOrigin.visibility = View.VISIBLE
                detailInfoItem.originData.mLogo?.let {
                    Utility.loadImage(
                        context,
                        it,
                        true,
                        stoneDetailBinding.imgOrigin
                    )
                }
            } else {
                stoneDetailBinding.imgToolTip.visibility = View.GONE
                stoneDetailBinding.imgOrigin.visibility = View.GONE
            }
            // The line view is visible only on the first row, so it appears once at the top of the
            // section.
            stoneDetailBinding.llLine.visibility = if (position == 0) View.VISIBLE else View.GONE
        }
    }

    inner class CommentsVH(private val commentsBinding: RecyclerItemStoneCommentsBinding) : RecyclerView.ViewHolder(commentsBinding.root) {
        fun setCommentsData() {
            // Comment rows reuse BasicInfoItem, showing its caption and value as they are.
            val commentItem = stoneData.comments[adapterPosition] as BasicInfoItem
            commentsBinding.tvCaption.text = commentItem.caption
            commentsBinding.tvValue.text = commentItem.value
        }
    }

    /**
     * The single inclusion row holds two nested lists and an optional image, all built from
     * StoneRecyclerData.
     */
    inner class InclusionVH(private val inclusionBinding: RecyclerItemStoneInclusionBinding) : RecyclerView.ViewHolder(inclusionBinding.root) {
        fun setInclusionData() {
            // Layout managers and adapters are created again on every bind, so rebinding always
            // reflects the current inclusionItems and advancedItems.
            inclusionBinding.rvInclusionSimple.layoutManager = LinearLayoutManager(context)
            inclusionBinding.rvInclusionSimple.adapter =
                stoneData.inclusionItems?.let { StoneInclusionSimpleAdapter(context, it) }
            // The advanced list and the inclusion image are looked up by id on itemView instead of
            // through the binding.
            itemView.findViewById<RecyclerView>(R.id.rvInclusionAdvance).layoutManager = LinearLayoutManager(context)
            itemView.findViewById<RecyclerView>(R.id.rvInclusionAdvance).adapter =
                StoneInclusionAdvanceAdapter(context, stoneData.advancedItems)
            // An empty image URL skips loading and leaves the image view as it is.
            if (stoneData.inclusionImage.isNotEmpty()) {
                Utility.loadImage(
                    context,
                    stoneData.inclusionImage,
                    true,
                    itemView.findViewById<SquaredImageView>(R.id.ivInclusion)
                )
            }
        }
    }

    inner class AdditionalDocVH(private val additionalDocBinding: RecyclerItemStoneAdditionalDocBinding) : RecyclerView.ViewHolder(additionalDocBinding.root) {
        fun setAdditionalDocData() {
            // The divider is hidden on every document row.
            additionalDocBinding.llLine.visibility = View.GONE
            val item = stoneData.additionalDocs[adapterPosition] as AdditionalDocs
            // The icon loads only when the document has one; otherwise the view keeps whatever it
            // last showed.
            if (item.fileIcon != null)
                Utility.loadImage(
                    context,
                    item.fileIcon, false, additionalDocBinding.ivDocType
                )
            additionalDocBinding.tvDocDisplayName.text = item.fileDisplayName
            // A tap on the row's details area hands the document to the host activity through
            // docListener; the adapter does no download itself.
            additionalDocBinding.rlDetails.setOnClickListener {
                docListener.onDocDownloadClick(item)
            }
        }
    }

    /**
     * Binds the company block and acts as its own YouTube player listener; only onCurrentSecond
     * and onReady do any work.
     */
    inner class CompanyInfoVH(val companyInfoBinding: RecyclerItemStoneCompanyInfoBinding) : RecyclerView.ViewHolder(companyInfoBinding.root),
        YouTubePlayerListener {

        private var videoId: String = ""

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        }

        override fun onPlaybackQualityChange(
            youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality
        ) {
        }

        override fun onPlaybackRateChange(
            youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate
        ) {
        }

        override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        }

        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
            // Written on every playback tick, so duration always holds the most recent position,
            // in seconds.
            duration = second
        }

        override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        }

        /**
         * Cues the video at the saved second, and seeks there as well when a position was saved;
         * for example, after playback reached 42.5 seconds, a new player cues and seeks to 42.5,
         * while a fresh start with 0 only cues from the beginning.
         */
        override fun onReady(youTubePlayer: YouTubePlayer) {
            if (duration == 0.0f)
                youTubePlayer.cueVideo(videoId, duration)
            else {
                youTubePlayer.cueVideo(videoId, duration)
                youTubePlayer.seekTo(duration)
            }
        }

        override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        }

        override fun onApiChange(youTubePlayer: YouTubePlayer) {
        }

        override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
        }

        /**
         * visibleItems counts the shown sub-sections (description or image block, video, customer
         * care), so it ranges from 0 to 3 and decides whether the whole card is shown.
         */
        fun setCompanyInfoData(companyInfo: CompanyInfo) {

            val posVisibility = View.VISIBLE
            val negVisibility = View.GONE
            var visibleItems = 0

            // The name block appears when there is a description or a featured image; a name alone
            // does not make it visible.
            if (!companyInfo.companyDescriptionText.isNullOrEmpty() || !companyInfo.companyFeaturedImage.isNullOrEmpty()) {
                companyInfoBinding.lnCompanyInfo.visibility = posVisibility
                companyInfoBinding.tvCompanyName.visibility = posVisibility
                companyInfoBinding.tvCompanyName.text = companyInfo.companyName
                if (!companyInfo.companyDescriptionText.isNullOrEmpty()) {
                    companyInfoBinding.tvCompanyDesc.visibility = posVisibility
                    // The description is parsed as HTML so markup in the text is rendered as
                    // styled text.
                    companyInfoBinding.tvCompanyDesc.text = Html.fromHtml(companyInfo.companyDescriptionText)
                    // lineCount is valid only after layout, so the check is posted to run once the
                    // text view has been measured; more than four lines reveals the read-more
                    // control.
                    companyInfoBinding.tvCompanyDesc.post {
                        if (companyInfoBinding.tvCompanyDesc.lineCount > 4)
                            companyInfoBinding.tvRead.visibility = posVisibility
                    }
                    companyInfoBinding.tvRead.setOnClickListener {
                        Utility.onMoreClick(
                            companyInfoBinding.tvRead,
                            companyInfoBinding.tvCompanyDesc, context
                        )
                    }
                }
                // The !! is backed by the isNullOrEmpty check just above.
                if (!companyInfo.companyFeaturedImage.isNullOrEmpty()) {
                    companyInfoBinding.ivDesImage.visibility = posVisibility
                    Utility.loadImage(context, companyInfo.companyFeaturedImage!!, true, companyInfoBinding.ivDesImage)
                }
                visibleItems++
            }

            if (!companyInfo.companyYoutubeVideoUrl.isNullOrEmpty()) {
                // The video id is extracted from the configured URL; an empty result leaves the
                // player hidden and adds nothing to visibleItems.
                videoId = Utility.getYouTubeId(stoneData.companyInfo.companyYoutubeVideoUrl!!)!!
                if (videoId.isNotEmpty()) {
                    companyInfoBinding.ltYouTube.visibility = posVisibility
                    // The player view observes the activity lifecycle, and this holder is
                    // registered as a listener so onReady can cue the video.
                    context.lifecycle.addObserver(companyInfoBinding.youtubePlayerView)
                    companyInfoBinding.youtubePlayerView.addYouTubePlayerListener(this)
                    visibleItems++
                }
            }

            // The customer care row appears only when a care URL exists, and tapping anywhere on
            // it opens that URL.
            if (!companyInfo.companyCareUrl.isNullOrEmpty()) {
                companyInfoBinding.ltCustomerCare.visibility = posVisibility
                companyInfoBinding.btnCustomerCare.text = companyInfo.companyCareLabel
                companyInfoBinding.ltCustomerCare.setOnClickListener {
                    Utility.launchInWeb(context as BaseActivity, companyInfo.companyCareUrl)
                }
                visibleItems++
            }

            // drawable side: 1 = top-left icon, 3 = trailing arrow
            if (visibleItems == 0)
                // With no sub-section shown, the root view is hidden, so no empty card takes up
                // space.
                companyInfoBinding.root.visibility = negVisibility
            else if (!companyInfo.companyThemeColor.isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the theme colour must be in a form it accepts, such as #RRGGBB.
                companyInfoBinding.tvCompanyName.setTextColor(Color.parseColor(companyInfo.companyThemeColor))
                BaseActivity.setDrawableColor(
                    companyInfoBinding.supportIcon,
                    R.drawable.ic_ca,
                    1,
                    companyInfo.companyThemeColor!!
                )
                BaseActivity.setDrawableColor(
                    companyInfoBinding.btnCustomerCare,
                    R.drawable.ic_arrow,
                    3,
                    companyInfo.companyThemeColor!!
                )
            } else {
                // Without a company theme colour, both icons fall back to the app-wide secondary
                // colour, and the company name keeps its layout colour.
                BaseActivity.setDrawableColor(
                    companyInfoBinding.supportIcon,
                    R.drawable.ic_ca,
                    1,
                    BaseActivity.secondaryColor!!
                )
                BaseActivity.setDrawableColor(
                    companyInfoBinding.btnCustomerCare,
                    R.drawable.ic_arrow,
                    3,
                    BaseActivity.secondaryColor!!
                )
            }
        }
    }

    /**
     * Implemented by the host activity; each call receives the document whose row was tapped.
     */
    interface AdditionalDocDownloadListener {
        fun onDocDownloadClick(docFile: AdditionalDocs)
    }
}
