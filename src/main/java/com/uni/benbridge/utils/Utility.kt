/*
 * Static helpers used across the app's screens: layout and sizing math from display metrics, Glide
 * image loading with different listeners and an optional token header, intents for web pages,
 * files and sharing, and several AlertDialog popups built from data-binding layouts. The popup
 * buttons hand their results to a DialogListener or AppUpdateDialogListener through small listener
 * classes built here with the dialog they act on. Shared state comes only from the DataHolder
 * singleton (user token, user data, broker config) and AppDatabase. The only state the helpers
 * keep themselves is the per-registration open flag inside the keyboard listener. The broker,
 * mazal and certificate popups return early when the activity is finishing, so they never show on
 * a dying window.
 */
package com.uni.benbridge.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.BaseData
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.db.AppDatabase
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.model.account.Profile
import com.uni.benbridge.data.network.model.cart.CartData
import com.uni.benbridge.data.network.model.login.Login
import com.uni.benbridge.data.network.model.memo_form.BidAfter
import com.uni.benbridge.data.network.model.memo_form.MemoItem
import com.uni.benbridge.data.network.model.pair_detail.PairDetailsResponse
import com.uni.benbridge.data.network.model.place_order.SummaryData
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates
import com.uni.benbridge.data.network.model.stone_detail.StoneDetails
import com.uni.benbridge.data.network.model.stone_listing.SearchList
import com.uni.benbridge.data.network.model.stone_listing.Sorting
import com.uni.benbridge.data.network.model.theme.Theme
import com.uni.benbridge.data.network.model.version.VersionInfo
import com.uni.benbridge.databinding.LayoutAlertVendorCertBinding
import com.uni.benbridge.databinding.LayoutMazalPopupBinding
import com.uni.benbridge.databinding.LayoutReturnPopupBinding
import com.uni.benbridge.databinding.LayoutShareBrokerUrlBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.AppUpdateDialogListener
import com.uni.benbridge.ui.orders.memo_redesign.MemoItemAdapter
import com.uni.benbridge.ui.search.KeyValueItem
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.roundToInt
import retrofit2.Response

/**
 * Has no instance state; every helper sits in the companion object and is called as
 * Utility.name(...).
 */
class Utility {
    companion object {

        /**
         * Does nothing for a null view or for layout params that are not MarginLayoutParams. In
         * the other case it calls requestLayout so the new margins take effect on the next layout
         * pass.
         */
        fun setMargins(v: View?, l: Int, t: Int, r: Int, b: Int) {
            if (v == null) return

            if (v.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = v.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(l, t, r, b)
                v.requestLayout()
            }
        }

        /**
         * Opens the URL with ACTION_VIEW. When no installed activity can handle it, the user gets
         * the activity's dialog instead of a crash.
         */
        fun launchInWeb(ctx: BaseActivity, url: String?) {
            try {
                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                ctx.showDialog("Please download a web browser", true)
            }

        }

        /**
         * Grabs the frame nearest to 1 microsecond, which is in practice the first frame, for use
         * as a thumbnail. Any failure is only printed and leaves the result null. The finally
         * block releases the retriever on both paths.
         */
        fun retrieveVideoFrameFromVideo(videoPath: String?): Bitmap? {
            var bitmap: Bitmap? = null
            var mediaMetadataRetriever: MediaMetadataRetriever? = null
            try {
                mediaMetadataRetriever = MediaMetadataRetriever()
                mediaMetadataRetriever.setDataSource(videoPath, HashMap())
                //   Create a bitmap Image from the frame closest to time 1 (microseconds) of the video
                bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST)

            } catch (e: Exception) {

                e.printStackTrace()

            } finally {
                mediaMetadataRetriever?.release()

            }
            return bitmap
        }

        /**
         * Builds the "All" entry for a carat range list, keyed "-1", with "All" on both the start
         * and end sides. The color variant below fills value instead.
         */
        fun addAllOptionToCaratFilter(): KeyValueItem {
            val obj = KeyValueItem()
            obj.key = "-1"
            obj.start = "All"
            obj.end = "All"
            return obj
        }

        /**
         * Gives the width in pixels from the current display metrics, so it follows the current
         * orientation.
         */
        fun getWidth(activity: Context): Int {
            val displayMetrics = activity.resources.displayMetrics

            return displayMetrics.widthPixels
        }

        /**
         * Cell width for a grid of spanCount columns with one margin_15 per column. On a tablet
         * with check set, only 70% of the screen is used. Example: 1080 px on a tablet with check
         * gives 756. With 3 columns and margin_15 at 45 px, that is (756 - 135) / 3 = 207. Integer
         * division drops any remainder, and a spanCount of zero or less returns 0.
         */
        fun getItemWidth(activity: Context, spanCount: Int, check: Boolean): Int {
            var screenWidth = getWidth(activity)
            screenWidth = if (isTablet(activity) && check) {
                (screenWidth * 0.7).toInt()
            } else {
                screenWidth
            }

            var itemWidth = 0
            if (spanCount > 0) {
                val bw = screenWidth - (spanCount * activity.resources.getDimension(R.dimen.margin_15).toInt())
                itemWidth = bw / spanCount
            }
            return itemWidth
        }

        /**
         * Loads the drawable by resource id and, when it resolves, tints the wrapped drawable with
         * the given color. A missing resource is skipped silently.
         */
        fun setViewColor(drawable: Int, color: Int, context: Context) {

            val btnImg = AppCompatResources.getDrawable(context, drawable)
            val wrappedDrawable = btnImg?.let { DrawableCompat.wrap(it) }
            if (wrappedDrawable != null) {
                DrawableCompat.setTint(wrappedDrawable, color)
            }

        }

        fun addAllOptionToColorFilter(): KeyValueItem {
            val obj = KeyValueItem()
            obj.key = "-1"
            obj.value = "All"
            return obj
        }

        /**
         * Opens a local file in another app through a FileProvider content URI, because the file
         * path itself is not handed out.
         */
        fun launchFile(context: BaseActivity, file: File) {

            val intent = Intent(Intent.ACTION_VIEW)
            val url = Uri.fromFile(file).toString()

            val ctx = context.applicationContext
            // The authority must equal the provider declared for packageName + ".provider".
            // FileProvider throws IllegalArgumentException if the file lies outside that
            // provider's configured paths.
            val uriPath = FileProvider.getUriForFile(context, ctx.packageName + ".provider", file)

            /* set 'type' */val mime = MimeTypeMap.getSingleton()//Information about mime types and their associations with MIME media types and file extensions.

            val ext = MimeTypeMap.getFileExtensionFromUrl(url)
            // Gives null for an unknown extension, and the intent is then sent with no type.
            val type = mime.getMimeTypeFromExtension(ext)

            // FLAG_GRANT_READ_URI_PERMISSION is what lets the receiving app read the content URI.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(uriPath, type)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                context.showDialog(context.getString(R.string.msg_app_not_installed), true)
            }

        }

        /**
         * Reads R.bool.isTablet, so the answer follows whichever resource variant the device
         * configuration selects.
         */
        fun isTablet(context: Context): Boolean {
            return context.resources.getBoolean(R.bool.isTablet)
        }

        /**
         * This method used to share content
         */
        fun shareContent(context: Context, title: String, content: String, subject: String?) {
            // The chooser is always shown, titled by title. A null subject just leaves the subject
            // extra empty. Failures are only printed.
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                shareIntent.putExtra(Intent.EXTRA_TEXT, content)

                context.startActivity(Intent.createChooser(shareIntent, title))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        fun closeKB(view: View) {
            try {
                // Hides the keyboard through CloseKeyboardRunnable after a 1 ms post. Handler()
                // binds to the calling thread's Looper and throws on a thread without one, and the
                // empty catch swallows that.
                Handler().postDelayed(CloseKeyboardRunnable(view), 1)
            } catch (e: Exception) {

            }

        }

        fun showToast(context: Context?, message: String?) {
            // Shows nothing if either argument is null. Otherwise it shows a long toast centred on
            // the screen.
            if (message != null && context != null) {
                val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }

        /**
         * Plain URL load with ImageLoadListener. The placeholder drawable is shown while loading
         * only when loadPlaceholder is set, but it is always used on error. DiskCacheStrategy.ALL
         * caches both the source and the transformed image.
         */
        fun loadImage(context: Context, imageURL: String, loadPlaceholder: Boolean, imageView: ImageView) {

            val options = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

            if (loadPlaceholder) {
                options.placeholder(context.resources.getDrawable(R.drawable.placeholder))
            }

            Glide.with(context)
                    .load(imageURL)
                    .apply(options)
                    .error(R.drawable.placeholder)
                    .listener(ImageLoadListener())
                    .into(imageView)

        }

        /**
         * Same options as loadImage, but the URL carries the user's token header and the result
         * goes to GlideImageLoadListener.
         */
        fun loadImageFromGlide(context: Context, imageURL: String, loadPlaceholder: Boolean, imageView: ImageView) {


            val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

            if (loadPlaceholder) {
                options.placeholder(context.resources.getDrawable(R.drawable.placeholder))
            }

            Glide.with(context)
                    .load(getUrlWithHeaders(imageURL))
                    .apply(options)
                    .error(R.drawable.placeholder)
                    .listener(GlideImageLoadListener())
                    .into(imageView)
        }

        /**
         * Wraps the URL with a "token" header taken from DataHolder. The !! throws if no user
         * token is stored, so this must be called only after login has filled it.
         */
        fun getUrlWithHeaders(url: String?): GlideUrl {
            return GlideUrl(
                    url, LazyHeaders.Builder()
                    .addHeader("token", DataHolder.getInstance().userToken!!)
                    .build()
            )
        }

        /**
         * Same as loadImage except that CertImageLoadListener is given the target ImageView.
         */
        fun loadImageCert(context: Context, imageURL: String, loadPlaceholder: Boolean, imageView: ImageView) {

            val options = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

            if (loadPlaceholder) {
                options.placeholder(context.resources.getDrawable(R.drawable.placeholder))
            }

            Glide.with(context)
                    .load(imageURL)
                    .apply(options)
                    .error(R.drawable.placeholder)
                    .listener(CertImageLoadListener(imageView))
                    .into(imageView)

        }

        /**
         * Skips the disk cache entirely, so the logo is fetched again on each load. No placeholder
         * is shown, and the launcher icon is used on error.
         */
        fun loadLogo(context: Context, imageURL: String, imageView: ImageView) {

            Glide.with(context)
                    .load(imageURL)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(LogoLoadListener())
                    .into(imageView)

        }


        /**
         * Turns on a 10 MB app cache in the activity's cache directory, file access and JavaScript
         * before loading. The client is set before loadUrl so that Vision360WebViewClient sees
         * this very load.
         */
        fun loadVision360(ctx: BaseActivity, webView: WebView, url: String) {

            webView.settings.setAppCacheMaxSize(10 * 1024 * 1024) // 10MB
            webView.settings.setAppCachePath(ctx.cacheDir.absolutePath)
            webView.settings.allowFileAccess = true
            webView.settings.setAppCacheEnabled(true)
            webView.settings.javaScriptEnabled = true
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT

            webView.webViewClient = Vision360WebViewClient(ctx)

            webView.loadUrl(url)


        }

        fun isNetworkConnected(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Only tests that some network is active. It does not check that the network actually
            // reaches the internet.
            return cm.activeNetworkInfo != null
        }

        /**
         * Uses the default locale's number format with exactly two decimals, so 1234.5 becomes
         * "1,234.50" in an English locale.
         */
        fun getFormattedNo(num: Number):String{
            val formatter = java.text.NumberFormat.getNumberInstance()
            formatter.minimumFractionDigits=2
            formatter.maximumFractionDigits=2
            val formattedRept= formatter.format(num)
           return formattedRept
        }

        /**
         * Walks back from position to index 0 and returns one past the first checked item found.
         * Example: with flags [false, true, false, false] and position 3, it returns 2. When
         * position is 0 or less, or nothing is checked, it returns position + 1. The position must
         * be a valid index into caratList.
         */
        fun lastCheckedIndex(position: Int, caratList: List<KeyValueItem>): Int {
            if (position > 0) {
                for (i in position downTo 0) {
                    if (caratList[i].isChecked)
                        return i + 1
                }
            }

            return position + 1
        }

        /**
         * The dialog cannot be cancelled, so the user must press a button. The Skip button is
         * added only when showNegativeButton is exactly "0". Any other value leaves Update as the
         * only way out.
         */
        fun appUpdateAlertDialog(ctx: Context, showNegativeButton: String, message: String, listener: AppUpdateDialogListener) {

            val builder = AlertDialog.Builder(ctx)
            builder.setCancelable(false)
            builder.setTitle(ctx.getString(R.string.title_new_update))
            builder.setMessage(message)

            builder.setPositiveButton(ctx.getString(R.string.lbl_update), UpdatePositiveListener(listener))

            if (showNegativeButton== "0")
            builder.setNegativeButton(ctx.getString(R.string.lbl_skip), UpdateSkipListener(listener))

            val dialog = builder.create()
            dialog.show()
        }

        fun disableOptions(editText: EditText) {

            // Swaps in DisableOptionsCallback as the text selection action mode for this field.
            editText.customSelectionActionModeCallback = DisableOptionsCallback()
        }

        fun getFileSizeKiloBytes(file: File): Double {
            // Returns a byte count divided by 1024, so 2048 bytes gives 2.0. A file that does not
            // exist has length 0 and gives 0.0.
            return file.length().toDouble() / 1024
        }

        /**
         * On a tablet, the width is 27% of the screen less two margin_15 margins. For example,
         * 1600 px with a 30 px margin gives (1540 * 0.27) truncated to 415. On a phone it is the
         * full screen width.
         */
        fun getImageWidth(activity: Context): Int {
            val screenWidth = getWidth(activity)
            var gridImageWidth = 0
            gridImageWidth = if (isTablet(activity)) {
                val bw = (screenWidth - activity.resources.getDimension(R.dimen.margin_15) * 2).toInt()
                (bw * 0.27).toInt()
            } else {
                screenWidth
            }

            return gridImageWidth
        }

        fun dpToPx(dp: Int, context: Context): Int {
            val displayMetrics = context.resources.displayMetrics
            // Scales by xdpi over DENSITY_DEFAULT (160) and rounds. Example: with an xdpi of 320,
            // 10 dp gives 20 px.
            return (dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
        }

        fun addStateListener(appBarFrag: AppBarLayout) {

            // Each call adds another AppBarOffsetListener. Nothing here removes one, so repeated
            // calls stack them up.
            appBarFrag.addOnOffsetChangedListener(AppBarOffsetListener())

        }

        /**
         * The toolbar must be non-null and laid out inside an AppBarLayout, or the cast throws.
         * With check set, the snap and scroll flags let the toolbar collapse and snap. Otherwise
         * the flags are cleared and it stays pinned.
         */
        fun lockAppBar(collapsing_toolbar: CollapsingToolbarLayout?, check: Boolean) {
            val params = collapsing_toolbar?.layoutParams as AppBarLayout.LayoutParams

            if (check) {
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            } else {
                params.scrollFlags = 0
            }
            // Assigning the params back makes the view request a new layout, so the changed flags
            // take effect.
            collapsing_toolbar.layoutParams = params
        }

        /**
         * Detects the soft keyboard by measuring how much of the window the visible frame loses.
         * The first child of the content view is used as the measured root.
         */
        fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener, activity: Activity) {
            val parentView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Starts false, so a first layout with the keyboard closed fires no callback.
                private var alreadyOpen: Boolean = false
                private val defaultKeyboardHeightDP = 100
                private val EstimatedKeyboardDP = defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
                private val rect: Rect = Rect()

                override fun onGlobalLayout() {
                    // The threshold in pixels is 100 dp, plus 48 dp on Lollipop and later. At
                    // density 3 that is 148 dp, or 444 px.
                    val estimatedKeyboardHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP.toFloat(), parentView.resources.displayMetrics).toInt()
                    parentView.getWindowVisibleDisplayFrame(rect)
                    // Example: a root 2340 px tall with a visible frame of 1500 px gives a gap of
                    // 840 px, which counts as shown.
                    val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
                    val isShown = heightDiff >= estimatedKeyboardHeight

                    // Reports changes only, so repeated layouts in the same state stay silent. The
                    // listener is never removed from the view tree observer.
                    if (isShown == alreadyOpen) {
                        return
                    }
                    alreadyOpen = isShown
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                }
            })
        }

        /**
         * Reads status and msg from a Retrofit body whose type is chosen by code. Each listed code
         * casts the body to one model class. A code that is not listed leaves the defaults, status
         * "1" and an empty msg. A null body throws through !!, and a body that does not match the
         * cast type throws ClassCastException.
         */
        fun getStatusAndMessage(code: Int, response: Response<*>): BaseData {

            var status: String? = "1"
            var msg: String? = ""

            when (code) {
                1 -> {
                    val body = response.body() as Login?
                    status = body!!.status
                    msg = body.msg
                }
                2 -> {
                    val body = response.body() as Theme?
                    status = body!!.status
                    msg = body.msg
                }
                4 -> {
                    val body = response.body() as SearchFilter?
                    status = body!!.status
                    msg = body.msg
                }
                5, 20 -> {
                    val body = response.body() as SearchList?
                    status = body!!.status
                    msg = body.msg
                }
                6 -> {
                    val body = response.body() as StoneDetails?
                    status = body!!.status
                    msg = body.msg
                }
                8, 10, 11, 13, 14, 16, 19, 21, 23, 31 -> {
                    val body = response.body() as BaseResponse?
                    status = body!!.status
                    msg = body.msg
                }
                9 -> {
                    val body = response.body() as CartData?
                    status = body!!.status
                    msg = body.msg
                }
                12 -> {
                    val body = response.body() as SummaryData?
                    status = body!!.status
                    msg = body.msg
                }
                15 -> {
                    val body = response.body() as Profile?
                    status = body!!.status
                    msg = body.msg
                }
                18 -> {
                    val body = response.body() as PairDetailsResponse?
                    status = body!!.status
                    msg = body.msg
                }
                22 -> {
                    val body = response.body() as VersionInfo?
                    status = body!!.status
                    msg = body.msg
                }
                24 -> {
                    val body = response.body() as Sorting?
                    status = body!!.status
                    msg = body.msg
                }

            }

            val data = BaseData()
            data.status = status
            data.msg = msg



            return data
        }

        fun getYouTubeId(youTubeUrl: String): String {
            // The lookbehind matches after youtu.be/, watch?v=, /videos/ or embed/, then takes
            // characters up to the first #, & or ?. So ".../watch?v=abc123&t=5" yields "abc123".
            var pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"

            val compiledPattern = Pattern.compile(pattern)
            val matcher = compiledPattern.matcher(youTubeUrl)

            // Only the first match is used. Input with no recognised marker gives an empty string.
            return if (matcher.find()) {
                matcher.group() // First matched video ID
            } else {
                ""
            }
        }

        /**
         * Toggles a long text between 4 lines and unlimited lines. Integer.MAX_VALUE serves as the
         * "expanded" marker. Nothing happens for text of 4 lines or fewer. The view that was
         * clicked must be a TextView, since its label flips between read more and read less.
         */
        fun onMoreClick(view: View, textView: TextView, context: Context) {
            if (textView.lineCount > 4) {
                if (textView.maxLines != Integer.MAX_VALUE) {
                    textView.maxLines = Integer.MAX_VALUE
                    (view as TextView).text = context.getString(R.string.read_less)
                } else {
                    textView.maxLines = 4
                    (view as TextView).text = context.getString(R.string.read_more)

                }


            }
        }

        /**
         * Makes only the first occurrence of spannableText clickable through ClickablePartSpan. If
         * the text does not contain spannableText, the builder is returned without a span.
         */
        internal fun addClickablePartTextViewResizable(strSpanned: Spanned, tv: TextView, spannableText: String, viewMore: Boolean, context: Context): SpannableStringBuilder {
            val str = strSpanned.toString()
            val ssb = SpannableStringBuilder(strSpanned)

            if (str.contains(spannableText)) {


                ssb.setSpan(ClickablePartSpan(viewMore, tv, context, false), str.indexOf(spannableText), str.indexOf(spannableText) + spannableText.length, 0)

            }

            return ssb
        }

        fun makeTextViewResizable(tv: TextView, maxLine: Int, expandText: String, viewMore: Boolean, context: Context) {

            // Saves the original full text in the tag on the first call only. Later resizes then
            // start from the full text and not from an already shortened one.
            if (tv.tag == null) {
                tv.tag = tv.text
            }
            val vto = tv.viewTreeObserver
            // A new ResizableLayoutListener is added on every call.
            vto.addOnGlobalLayoutListener(ResizableLayoutListener(tv, maxLine, expandText, viewMore, context))
        }

        /** A broker first sets the mark-up in the popup, which hands it to listener.onDialogReturnData; others share at once. */
        fun shareOrAskBrokerValues(context: BaseActivity, listener: DialogListener, share: () -> Unit) {
            // A null user or a flag other than "1" counts as not being a broker, and sharing
            // happens at once.
            if (DataHolder.getInstance().getUserData()?.userIsBroker == "1") showBrokerValuesPopup(context, listener) else share()
        }

        /**
         * Needs the user config's brokerData and its proshalogIncreaseType list to be non-null, or
         * the !! throws.
         */
        fun showBrokerValuesPopup(context: BaseActivity, listener: DialogListener) {
            if (context.isFinishing)
                return
            val brokerData = DataHolder.getInstance().getUserConfigData()!!.brokerData!!



            val builder = AlertDialog.Builder(context)
            val inflater = context.layoutInflater

            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            val binding: LayoutShareBrokerUrlBinding = DataBindingUtil.inflate(inflater, R.layout.layout_share_broker_url, null, false)
            binding.txtTile.text = brokerData.brokerFormTitle
            binding.etIncreaseNote.hint = brokerData.placeholderProshalogIncreaseNote
            binding.etIncreaseValue.hint = brokerData.placeholderProshalogIncreaseValue
            // set Type of Increase Value
            val incTypeList: ArrayList<String?> = ArrayList<String?>()
            // The spinner entries keep the order of proshalogIncreaseType, so a selected spinner
            // position is also the index into that list.
            for (item in brokerData.proshalogIncreaseType!!)
                incTypeList.add(item.value)

            val spinIncreaseTypeAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, incTypeList)
            spinIncreaseTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinIncreaseType.adapter = spinIncreaseTypeAdapter

            builder.setView(binding.root)


            // The dialog is created before the click listeners are attached, so both listeners can
            // be given the dialog to act on.
            val dialog = builder.create()
            binding.ivClose.setOnClickListener(BrokerCloseListener(dialog))
            binding.btnShare.setOnClickListener(BrokerShareListener(binding, brokerData, listener, dialog))

            // The dialog cannot be cancelled, so back presses and outside taps leave it open and
            // only the close and share buttons act.
            dialog.setCancelable(false)
            dialog.show()

        }

        /**
         * Shows the mazal label, the given message, and the BidAfter subtitle and description. The
         * back button is the only control, and it goes to MazalBackListener along with the dialog.
         */
        fun showMazalPopUp(context: BaseActivity, listener: DialogListener, data: BidAfter, msg: String?) {
            if (context.isFinishing)
                return

            val builder = AlertDialog.Builder(context, R.style.MaterialThemeDialogMemo)
            val inflater = context.layoutInflater
            val binding: LayoutMazalPopupBinding = DataBindingUtil.inflate(inflater, R.layout.layout_mazal_popup, null, false)

            builder.setView(binding.root)

            binding.tvMemoHeader.text = context.resources.getString(R.string.mazal_label)
            binding.tvMemoDesc.text = msg
            binding.tvMemoDesc1.text = data.subTitle
            binding.tvMemoDesc2.text = data.description

            val dialog = builder.create()
            BaseActivity.setTextViewColor(binding.btnBack)
            binding.btnBack.setOnClickListener(MazalBackListener(listener, dialog))
            dialog.setCancelable(false)
            dialog.show()

        }

        /**
         * Splits a duration into zero-padded hours, minutes and seconds. Example: 3,723,000 ms
         * becomes "01 : 02 : 03". Hours have no upper limit, so 100 hours prints "100". Any
         * leftover milliseconds below a second are dropped, and negative input throws.
         */
        fun getDurationBreakdown(millis: Long): String {
            if (millis < 0) {
                throw IllegalArgumentException("Duration must be greater than zero!")
            }

            var remaining = millis
            val hours = TimeUnit.MILLISECONDS.toHours(remaining)
            remaining -= TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(remaining)
            remaining -= TimeUnit.MINUTES.toMillis(minutes)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(remaining)

            val timeTaken = String.format("%02d", hours) + " : " + String.format("%02d", minutes) + " : " + String.format("%02d", seconds)
            return timeTaken
        }

        fun underlineText(content: String?): Spannable {
            // Null input becomes an empty Spannable with a zero-length underline span.
            val text: String = content ?: ""
            val spannableStr: Spannable = SpannableString(text)
            spannableStr.setSpan(UnderlineSpan(), 0, text.length, 0)
            return spannableStr
        }

        /**
         * Shows the items chosen for return in a list, with Cancel and Confirm passed to the
         * listener. Note that it changes the caller's MemoItem objects.
         */
        fun alertDialog(context: BaseActivity, orderList: List<List<MemoItem>>, listener: DialogListener) {
            val isTablet = isTablet(context)
            val builder = AlertDialog.Builder(context, R.style.MaterialThemeDialogMemo)
            val inflater = context.layoutInflater
            val binding: LayoutReturnPopupBinding = DataBindingUtil.inflate(inflater, R.layout.layout_return_popup, null, false)

            builder.setView(binding.root)
            builder.setCancelable(false)

            val dialog = builder.create()
            val list = ArrayList<MemoItem>()

            // In any group of two or more items whose first item is checked and has pairType "2",
            // the second item is marked expanded. This brings it into the list below even when it
            // is unchecked.
            for (items in orderList) {
                if (items.size > 1) {
                    if (items[0].checked && items[0].pairType=="2") {
                        items[1].expanded = true
                    }
                }
            }
            // Keeps the checked or expanded items in group order. Example: [[A checked with
            // pairType "2", B], [C unchecked]] gives [A, B].
            for (items in orderList) {
                for (item in items) {
                    if (item.checked || item.expanded)
                        list.add(item)
                }
            }

            val rlParams: ConstraintLayout.LayoutParams = binding.lnRec.layoutParams as ConstraintLayout.LayoutParams
            // Five items or fewer make the list area wrap its content. Longer lists keep the
            // layout's own height.
            if (list.size <= 5)
                rlParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT

            // On a phone, the list area's margins are cleared and the button row spans the full
            // width.
            if (!isTablet)
                rlParams.setMargins(0, 0, 0, 0)

            val btnParams: ConstraintLayout.LayoutParams = binding.lnBtn.layoutParams as ConstraintLayout.LayoutParams

            if (!isTablet)
                btnParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT

            binding.recReturnItems.layoutManager = LinearLayoutManager(context)
            binding.recReturnItems.adapter = MemoItemAdapter(context, list, isTablet)
            binding.lnRec.visibility = View.VISIBLE

            binding.btnCancel.setOnClickListener(ReturnCancelListener(listener, dialog))
            BaseActivity.setTextViewColor(binding.btnConfirm)
            binding.btnConfirm.setOnClickListener(ReturnConfirmListener(listener, dialog))

            dialog.show()
        }

        fun formatDate(date: String?): String {
            // Converts "dd/MM/yyyy" into "dd MMMM yyyy" with English month names. If parsing
            // fails, the input is returned unchanged; no date gives an empty text.
            val parser = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            val formatter = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)

            // A null date returns "" here, so parser.parse never receives null.
            var formattedDate = date ?: return ""

            try {
                formattedDate = formatter.format(parser.parse(date))
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return formattedDate!!
        }

        fun clearDb(ctx: BaseActivity) {
            // Throws if AppDatabase.getInstance returns null. A null searchDao skips the clearing
            // without any error.
            AppDatabase.getInstance(ctx)!!.searchDao?.clearSearchTable()
        }

        /**
         * Unlike the other popups, this one uses the AppCompat AlertDialog. The certificate image
         * must be non-null, or the !! below throws.
         */
        fun showCertificateInfoPopUp(context: BaseActivity, vendorCertificates: VendorCertificates) {
            if (context.isFinishing)
                return
            val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.RoundedAlertDialog)
            val inflater = context.layoutInflater
            val binding: LayoutAlertVendorCertBinding = DataBindingUtil.inflate(inflater, R.layout.layout_alert_vendor_cert, null, false)
            val imageURL = vendorCertificates.image!!

            loadImageCert(context, imageURL, true, binding.ivImage)

            // Parses the HTML twice. The first pass turns escaped markup into tag text, and the
            // second renders those tags. LinkMovementMethod then makes the links tappable.
            binding.tvDownloadLabel.text = Html.fromHtml(Html.fromHtml(vendorCertificates.desc).toString())
            binding.tvDownloadLabel.linksClickable = true
            binding.tvDownloadLabel.movementMethod = LinkMovementMethod.getInstance()
            builder.setView(binding.root)

            val dialog = builder.create()
            binding.ivClose.setOnClickListener(CertificateCloseListener(dialog))
            dialog.setCancelable(false)
            dialog.show()

        }

        /**
         * Renders the label followed by the value in bold, coloured with dark_text_color. When
         * check is set, the value goes on the next line through <br/>; otherwise a space separates
         * them. A null label gives an empty Spanned whatever the value, and a null value prints as
         * "null".
         */
        fun getLabelString(context: Context, label: String?, value: String?, check: Boolean):Spanned {
            val txt: Spanned
            if(label!=null) {
                val space = if(check) "<br/>" else " "
                txt = Html.fromHtml(label + "<font color=" + context.getResources().getColor(R.color.dark_text_color) + ">"+space+"<b>" + value + "</b></font>")
            }else{
                txt = Html.fromHtml("");
            }
            return txt
        }
    }
}
