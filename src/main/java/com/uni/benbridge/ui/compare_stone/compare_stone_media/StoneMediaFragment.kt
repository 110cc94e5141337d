/*
 * Shows one stone's media as a swipeable slider with previous and next arrows. The STONE argument
 * picks index 0 or 1 of the pair's per-stone vision, video and image lists. Those URLs are
 * flattened, in that order, into MediaURL entries, each tagged with a type number, and handed to
 * PreviewImageAdapter. currentPos follows the visible slide through both the page listener and the
 * arrows. totalSlides sets where the arrows wrap. init must run before setupViewPager because
 * setupViewPager reads pairDetails and stone.
 */
package com.uni.benbridge.ui.compare_stone.compare_stone_media

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.pair_detail.PairDetailData
import com.uni.benbridge.data.network.model.stone_detail.MediaURL
import com.uni.benbridge.databinding.FragmentStoneMediaBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.utils.PreviewImageAdapter

class StoneMediaFragment : BaseFragment(),
    View.OnClickListener, PreviewImageAdapter.SliderCallback {

    // The host activity, so that Android can rebuild this fragment with no arguments.
    private val baseActivity: BaseActivity
        get() = mActivity

    val context2: BaseActivity
        get() = baseActivity

    lateinit var binding: FragmentStoneMediaBinding
    private var pairDetails: PairDetailData? = null

    /**
     * Zero-based index of the visible slide.
     */
    private var currentPos: Int = 0
    /**
     * Holds STONE_1 or STONE_2 from the arguments. If the argument is absent it reads as 0,
     * neither branch in setupViewPager matches, and the slider stays empty.
     */
    private var stone: Int = 0
    private var totalSlides: Int = 0

    companion object {
        /**
         * Argument key under which the activity passes which stone this page shows.
         */
        internal var STONE = "STONE"
        const val STONE_1 = 111
        const val STONE_2 = 222
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_stone_media, container, false
        )
        init()
        setupViewPager()
        return binding.root
    }

    private fun init() {
        // Requires the arguments bundle the activity builds. Without it, this throws.
        pairDetails = arguments!!.getParcelable(CompareStoneMediaActivity.STONE_MEDIA)
        stone = arguments!!.getInt(STONE)

        binding.ivNext.setOnClickListener(this)
        binding.ivPrev.setOnClickListener(this)
    }

    private fun setupViewPager() {
        // The lists default to empty, so a stone with no list at its index contributes no slides
        // of that kind.
        var image = ArrayList<String>()
        var video = ArrayList<String>()
        var vision = ArrayList<String>()
        val urlBeans = ArrayList<MediaURL>()

        // Each size check guards the index. For example, if mediaImage holds one inner list, stone
        // 2 gets no images.
        if (stone == STONE_1) {
            if (pairDetails!!.mediaVision.size > 0) {
                if (pairDetails!!.mediaVision[0].size > 0) {
                    vision = pairDetails!!.mediaVision[0]
                }
            }
            if (pairDetails!!.mediaVideo.size > 0) {
                if (pairDetails!!.mediaVideo[0].size > 0) {
                    video = pairDetails!!.mediaVideo[0]
                }
            }
            if (pairDetails!!.mediaImage.size > 0) {
                if (pairDetails!!.mediaImage[0].size > 0) {
                    image = pairDetails!!.mediaImage[0]
                }
            }
        } else if (stone == STONE_2) {
            if (pairDetails!!.mediaVision.size > 1) {
                if (pairDetails!!.mediaVision[1].size > 0) {
                    vision = pairDetails!!.mediaVision[1]
                }
            }
            if (pairDetails!!.mediaVideo.size > 1) {
                if (pairDetails!!.mediaVideo[1].size > 0) {
                    video = pairDetails!!.mediaVideo[1]
                }
            }
            if (pairDetails!!.mediaImage.size > 1) {
                if (pairDetails!!.mediaImage[1].size > 0) {
                    image = pairDetails!!.mediaImage[1]
                }
            }
        }

        // The order of these loops fixes the slide order. One vision URL, two video URLs and one
        // image URL give types 222, 333, 333 and 111 at positions 0 to 3.
        for (url in vision) {
            val mediaURL = MediaURL()
            mediaURL.type = 222
            mediaURL.url = url
            urlBeans.add(mediaURL)
        }
        for (url in video) {
            val mediaURL = MediaURL()
            mediaURL.type = 333
            mediaURL.url = url
            urlBeans.add(mediaURL)
        }

        for (url in image) {
            val mediaURL = MediaURL()
            mediaURL.type = 111
            mediaURL.url = url
            urlBeans.add(mediaURL)
        }

        // With zero or one slide there is nothing to step through, so both arrows are hidden.
        if (urlBeans.size < 2) {
            binding.ivPrev.visibility = View.GONE
            binding.ivNext.visibility = View.GONE
        }

        val previewImageAdapter = PreviewImageAdapter(baseActivity, urlBeans)
        binding.vpSlider.adapter = previewImageAdapter
        binding.pivStone.setSelectedColor(Color.parseColor(BaseActivity.secondaryColor))
        previewImageAdapter.setOnSliderCallBack(this)

        binding.vpSlider.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            override fun onPageSelected(i: Int) {
                // Swipes and arrow moves both end here, which keeps the dots and currentPos in
                // step.
                binding.pivStone.selected = i
                currentPos = i
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })

        // The arrow handlers wrap on this count.
        totalSlides = urlBeans.size
    }


    /**
     * currentPos changes through these arrows and through onPageSelected, so after a swipe the
     * arrows step from the visible slide.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.ivNext -> {

                // For example, with 3 slides and currentPos 2, next wraps to 0 without animation.
                if (currentPos < totalSlides - 1) {
                    binding.vpSlider.currentItem = ++currentPos
                } else {
                    currentPos = 0
                    binding.vpSlider.setCurrentItem(currentPos, false)
                }
            }
            R.id.ivPrev -> if (currentPos > 0) {
                binding.vpSlider.currentItem = --currentPos
            } else {
                // The arrows are shown only when there are at least two slides, so this sets a
                // valid last index.
                currentPos = totalSlides - 1
                binding.vpSlider.setCurrentItem(currentPos, false)

            }
        }
    }

    /**
     * Taps on a slide are ignored.
     */
    override fun onSlideClick(selectedSlide: Int) {

    }

}
