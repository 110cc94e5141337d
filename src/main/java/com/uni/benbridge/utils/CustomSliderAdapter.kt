/*
 * A pager adapter that shows a list of media entries as slides: 360 views load into a WebView,
 * videos show a frame thumbnail and other entries load as images. Video thumbnails are extracted
 * in a background task. The task writes the bitmap to the view and caches it on the media entry,
 * so a later instantiation of that page reuses it instead of extracting again. Taps on 360 and
 * image slides go to the SliderCallback, which must be set through setOnSliderCallBack first. A
 * tap on a video thumbnail opens SingleStoneMedia with the video URL.
 */
package com.uni.benbridge.utils

import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.MotionEvent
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

class CustomSliderAdapter(
    val context: BaseActivity,
    private val images: ArrayList<MediaURL>
) : PagerAdapter() {


    interface SliderCallback {
        fun onSlideClick(selectedSlide: Int)
    }

    companion object {
        /**
         * Holds the view and the adapter through weak references, so a page or adapter that is
         * discarded can be collected while extraction runs. If either is gone by onPostExecute,
         * that update is skipped.
         */
        class MyAsyncTask : AsyncTask<String, String?, Bitmap>{
            var view: WeakReference<View>? = null
            var context: WeakReference<CustomSliderAdapter>? = null
            var position = 0

            constructor(view: View, context: CustomSliderAdapter){
                this.view = WeakReference(view)
                this.context = WeakReference(context)
            }

            /**
             * Expects params[0] to be the video URL and params[1] the slide position in decimal.
             * Any extraction failure is swallowed and yields a null bitmap.
             */
            override fun doInBackground(vararg params: String?): Bitmap? {
                var bitmap : Bitmap? = null
                try {
                    if(params[0] != null)
                    bitmap = Utility.retrieveVideoFrameFromVideo(params[0])!!
                }catch (e: java.lang.Exception){
                }
                position = params[1]!!.toInt()


                return bitmap
            }

            override fun onPostExecute(result: Bitmap?) {
                // A null bitmap leaves both the thumbnail and the cache untouched, so extraction
                // runs again the next time this page is instantiated.
                if (result != null) {
                    val view = view!!.get()
                    try {
                        if (view != null) {
                           (view as ImageView).setImageBitmap(result)
                        }
                        val context = context!!.get()
                        // Caching on the entry at the recorded position lets instantiateItem set
                        // the thumbnail directly later.
                        context!!.images.get(position).setBitmap(result)
                    }catch (e: Exception){

                    }
                }
            }

        }
    }


    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Used on taps without a check, so it must be assigned before any 360 or image slide is
     * touched.
     */
    lateinit var callback: SliderCallback

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page's inflated root view serves as its own key: instantiateItem returns it and
        // destroyItem removes it.
        return view == `object`
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val view1: View
        // Media type: 222 = 360 view, 333 = video, anything else = image
        when (images[position].type) {
            222 -> {
                view1 = inflater.inflate(R.layout.fragment_vision360, view, false)!!
                val wvCommon = view1.findViewById(R.id.wvCommon) as WebView
                Utility.loadVision360(context, wvCommon, images[position].url)
                view.addView(view1, 0)
                wvCommon.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        // The tap is reported when the finger lifts. The event still goes to the
                        // WebView's own handling, so the 360 view keeps responding to drags.
                        if (event?.action == MotionEvent.ACTION_UP) {
                            callback.onSlideClick(position)
                        }
                        return v?.onTouchEvent(event) ?: true
                    }
                })
            }
            333 -> {
                view1 = inflater.inflate(R.layout.layout_media_video, view, false)!!
                val imageView = view1.findViewById(R.id.ivThumbnail) as ImageView
                if(images[position].getBitmap() == null)
                   // The position travels as a string because all of the task's parameters are
                   // strings. It is parsed back in doInBackground.
                   MyAsyncTask(imageView, this).execute(images[position].url, position.toString())
                else
                    imageView.setImageBitmap(images[position].getBitmap())
                imageView.setOnClickListener{
                    val intent = Intent(context, SingleStoneMedia::class.java)
                    intent.putExtra("STONE_MEDIA", images[position].url)
                    intent.putExtra("TITLE", "Video")
                    context.startActivity(
                        intent
                    )
                }
                view.addView(view1, 0)
            }
            else -> {
                view1 = inflater.inflate(R.layout.slider, view, false)!!
                val imageView = view1.findViewById(R.id.ivImage) as ImageView
                val url = images[position].url
                Utility.loadImage(context, url, true, imageView);
                view.addView(view1, 0)

                imageView.setOnClickListener {
                    callback.onSlideClick(position)
                }
            }
        }

        return view1
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun setOnSliderCallBack(sliderCallBack: SliderCallback) {
        callback = sliderCallBack
    }
}
