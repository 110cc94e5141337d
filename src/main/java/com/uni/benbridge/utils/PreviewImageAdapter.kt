/*
 * Builds one pager page per media item, choosing the layout from the item's type: a Vision360 web
 * view, a video thumbnail that opens SingleStoneMedia when tapped, or a plain image. Video frames
 * are extracted off the main thread by MyAsyncTask and then cached on the MediaURL, so a page that
 * is built again reuses the bitmap. Pages are added to and removed from the container directly.
 * The inflated page root serves as the key object that isViewFromObject compares.
 */
package com.uni.benbridge.utils

import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.stone_detail.MediaURL
import com.uni.benbridge.data.network.model.stone_detail.SingleStoneMedia
import com.uni.benbridge.ui.base.BaseActivity
import java.lang.ref.WeakReference

class PreviewImageAdapter(val context: BaseActivity, private val images: List<MediaURL>)
    : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Declared lateinit, so it must be assigned through setOnSliderCallBack before any read.
     */
    lateinit var callback: SliderCallback

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // This cast holds because instantiateItem returns the very page root it added to the
        // container.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val imageLayout: View

        // Types other than 222 and 333 fall back to the plain image preview layout.
        when (images[position].type) {
            222 -> {
                imageLayout = inflater.inflate(R.layout.fragment_vision360, view, false)
                val wvCommon = imageLayout.findViewById<WebView>(R.id.wvCommon)
                Utility.loadVision360(context, wvCommon, images[position].url)
                view.addView(imageLayout, 0)
            }

            333 -> {
                imageLayout = inflater.inflate(R.layout.layout_media_video, view, false)
                val ivImage = imageLayout.findViewById<ImageView>(R.id.ivImage)

                // When no frame is cached, a background extraction starts. The index is passed as
                // a string so the task can write the result back to the same item; later builds of
                // this page show the cached frame directly.
                if (images[position].getBitmap() == null)
                    MyAsyncTask(ivImage, this).execute(images[position].url, position.toString())
                else
                    ivImage.setImageBitmap(images[position].getBitmap())

                ivImage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        context.startActivity(Intent(context, SingleStoneMedia::class.java)
                                .putExtra("STONE_MEDIA", images[position].url)
                                .putExtra("TITLE", "Video"))
                    }
                })
                view.addView(imageLayout, 0)
            }

            else -> {
                imageLayout = inflater.inflate(R.layout.image_preview_item, view, false)
                val gvImage = imageLayout.findViewById<SquaredImageView>(R.id.gvImage)

                Utility.loadImage(context, images[position].url, true, gvImage)

                view.addView(imageLayout, 0)
            }
        }
        return imageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    fun setOnSliderCallBack(sliderCallBack: SliderCallback) {
        callback = sliderCallBack
    }

    companion object {
        // Loads a video frame as thumbnail and caches it on the media item
        class MyAsyncTask(view: View, context: PreviewImageAdapter) : AsyncTask<String, String, Bitmap>() {
            /**
             * Weak references let the page view and the adapter be collected if the page is
             * destroyed before the frame is ready; a collected view is simply not updated.
             */
            var view: WeakReference<View>
            var context: WeakReference<PreviewImageAdapter>
            /**
             * Set in doInBackground from the second parameter, then read in onPostExecute on the
             * main thread.
             */
            var position: Int = 0

            init {
                this.view = WeakReference(view)
                this.context = WeakReference(context)
            }

            override fun doInBackground(vararg params: String?): Bitmap? {
                var bitmap: Bitmap? = null
                try {
                    // Any extraction error is swallowed and leaves the bitmap null, which
                    // onPostExecute treats as nothing to show or cache.
                    bitmap = if (params[0] != null) Utility.retrieveVideoFrameFromVideo(params[0]) else null
                } catch (ignored: Exception) {
                }

                position = params[1]!!.toInt()

                return bitmap
            }

            override fun onPostExecute(result: Bitmap?) {
                if (result != null) {
                    val view = this.view.get()

                    try {
                        if (view != null) (view as ImageView).setImageBitmap(result)

                        // Caching on the MediaURL lets the next instantiateItem for this position
                        // skip extraction and show the frame immediately.
                        this.context.get()!!.images[position].setBitmap(result)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    interface SliderCallback {
        fun onSlideClick(selectedSlide: Int)
    }
}
