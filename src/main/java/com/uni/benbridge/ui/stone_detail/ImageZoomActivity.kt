/*
 * Shows a stone's vision items, videos and images in one swipeable pager, with previous and next
 * arrows that wrap around. onCreate reads three media lists and a starting index from the intent.
 * setUpViewPager then merges the lists into one, hands it to PreviewImageAdapter and records the
 * slide count. currentPos is shared by the page-change listener, which updates it during scrolls,
 * and by onClick, which steps it and moves the pager.
 */
package com.uni.benbridge.ui.stone_detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.stone_detail.MediaURL
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.PortraitViewPager
import com.uni.benbridge.utils.PreviewImageAdapter

class ImageZoomActivity : BaseActivity(), View.OnClickListener {

    /**
     * Plain images from the intent; in the pager they come after the vision items and videos.
     */
    lateinit var mediaImage: ArrayList<MediaURL>
    private lateinit var mediaVision: ArrayList<MediaURL>
    private lateinit var mediaVideo: ArrayList<MediaURL>
    /**
     * Index the arrows step from; it starts at the POS extra and then follows both swipes and
     * arrow taps.
     */
    private var currentPos: Int = 0
    /**
     * Size of the merged list, used by the arrows as the wrap-around bound.
     */
    private var totalSlides: Int = 0

    /**
     * Intent extra keys: three serialized MediaURL lists and the starting slide index.
     */
    companion object {
        const val STONE_MEDIA = "STONE_MEDIA"
        const val STONE_MEDIA_VISION = "STONE_MEDIA_VISION"
        const val STONE_MEDIA_VIDEO = "STONE_MEDIA_VIDEO"
        const val POS = "POS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_zoom)
        showBackBtn(
            true,
            findViewById<Toolbar>(R.id.base_activity_toolbar),
            findViewById<ImageView>(R.id.companyLogo)
        )
        setTheme()
        findViewById<ImageView>(R.id.ivNext).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivPrev).setOnClickListener(this)
        // If any list extra is absent, the non-null cast throws, the catch only logs the error,
        // and the pager never gets an adapter.
        try {
            mediaImage = intent.getSerializableExtra(STONE_MEDIA) as ArrayList<MediaURL>
            mediaVision = intent.getSerializableExtra(STONE_MEDIA_VISION) as ArrayList<MediaURL>
            mediaVideo = intent.getSerializableExtra(STONE_MEDIA_VIDEO) as ArrayList<MediaURL>
            currentPos = intent.getIntExtra(POS, 0)
            setUpViewPager()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpViewPager() {
        val mediaArray: ArrayList<MediaURL> = ArrayList()

        // Vision items and videos are tagged with their media type before the plain images
        if (mediaVision.size > 0) {
            mediaVision.forEach { visionItem ->
                visionItem.type = 222
                mediaArray.add(visionItem)
            }
        }
        if (mediaVideo.size > 0) {
            mediaVideo.forEach { videoItem ->
                videoItem.type = 333
                mediaArray.add(videoItem)
            }
        }
        // The merged order is vision items, then videos, then images, so with one vision item and
        // two videos the first image sits at index 3.
        mediaArray.addAll(mediaImage)
        // With zero or one slide there is nothing to step to, so both arrows are hidden.
        if (mediaArray.size < 2) {
            findViewById<ImageView>(R.id.ivPrev).visibility = View.GONE
            findViewById<ImageView>(R.id.ivNext).visibility = View.GONE
        }

        val adapter = PreviewImageAdapter(this, mediaArray)
        findViewById<PortraitViewPager>(R.id.vpSlider).adapter = adapter
        // The starting position is applied when it is above 0 and there are slides.
        // Otherwise the pager opens on slide 0.
        if (currentPos > 0) {
            if (mediaArray.size > 0) {
                findViewById<PortraitViewPager>(R.id.vpSlider).currentItem = currentPos
            }
        }
        findViewById<PageIndicatorView>(R.id.pivStone).selectedColor = Color.parseColor(secondaryColor)
        findViewById<PortraitViewPager>(R.id.vpSlider).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            // Tracks the leftmost visible page while dragging, so an arrow tap after a swipe steps
            // from where the user stopped.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPos = position
            }

            override fun onPageSelected(position: Int) {
                findViewById<PageIndicatorView>(R.id.pivStone).setSelected(position)
            }
        })
        totalSlides = mediaArray.size
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivPrev -> {
                // Previous wraps from the first slide to the last and jumps there without
                // animation; ordinary steps use the pager's default scroll.
                if (currentPos > 0) {
                    --currentPos
                    findViewById<PortraitViewPager>(R.id.vpSlider).setCurrentItem(currentPos)
                } else {
                    currentPos = totalSlides - 1
                    findViewById<PortraitViewPager>(R.id.vpSlider).setCurrentItem(currentPos, false)
                }
            }
            R.id.ivNext -> {
                // Next wraps from the last slide back to 0 in the same way; with 4 slides, a tap
                // on slide 3 jumps straight to slide 0.
                if (currentPos < totalSlides - 1) {
                    ++currentPos
                    findViewById<PortraitViewPager>(R.id.vpSlider).setCurrentItem(currentPos)
                } else {
                    currentPos = 0
                    findViewById<PortraitViewPager>(R.id.vpSlider).setCurrentItem(currentPos, false)
                }
            }
        }
    }
}
