/*
 * Robolectric tests of the stone detail screen, reached through the app's own flow: log in, open
 * the Search tab, find a listing row by stone id and tap it, or start the screen directly with
 * memo extras. The helpers detail, shown and expand drive that flow and force layouts tall enough
 * that off-screen rows and sections are created and can be found by their text. Each test then
 * checks one feature of the screen: sections, memo mode, the media slider, certificate and
 * document downloads, the vendor certificate popup and company info. The company-info test resets
 * the server fields it changes in a finally block.
 */
package com.uni.benbridge

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.ui.PlayerView
import com.uni.benbridge.data.network.model.stone_detail.SingleStoneMedia
import com.uni.benbridge.ui.stone_detail.ImageZoomActivity
import com.uni.benbridge.ui.stone_detail.StoneDetailActivity
import com.uni.benbridge.ui.stone_listing.StoneListingFragment
import com.uni.benbridge.utils.DocDownloadServiceJava
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.uni.benbridge.AppRun.find
import com.uni.benbridge.AppRun.layout
import com.uni.benbridge.AppRun.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StoneDetailTest {
    /**
     * Fetched again on each use; the tests read started services and activities from it and grant
     * permissions through it.
     */
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<BenBridge>())

    /** Logs in, runs the Search tab's search and opens the detail from the listing row of stoneId. */
    private fun detail(stoneId: String): Activity {
        val main = AppRun.login()
        AppRun.idleUntil { main.findViewById<View>(R.id.searchLtM)?.isShown == true }
        tap(main.findViewById(R.id.searchLtM))
        AppRun.idleUntil { main.supportFragmentManager.findFragmentById(R.id.frameFL) is StoneListingFragment }
        val rv = main.findViewById<RecyclerView>(R.id.searchView)
        var row: View? = null
        // The list is laid out 40000 tall so rows far below the first screen are bound as
        // children; the loop repeats layout and search until some child holds a view with stoneId
        // as its text.
        AppRun.idleUntil { layout(rv, 40000); row = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { find(it, stoneId) != null }; row != null }
        tap(row!!.findViewById(R.id.viewLn))
        // The activity started by the tap is handed to shown, so callers get the detail screen
        // only after its content has loaded.
        return shown(AppRun.next()!!)
    }

    /**
     * Waits until the detail list has an adapter, then lays the whole window out 8000 tall so the
     * lower sections exist as views. The last wait has a condition that never holds, so it simply
     * runs the main looper for 300 before returning.
     */
    private fun shown(d: Activity): Activity {
        AppRun.idleUntil { d.findViewById<RecyclerView>(R.id.rvStoneDetails).adapter != null }
        layout(d.window.decorView, 8000)
        AppRun.idleUntil(300) { false }
        return d
    }

    /** Taps a section header (collapsed at first) and lays the screen out again. */
    private fun expand(d: Activity, header: String) {
        // The header text's parent is tapped, not the text itself, because the tests tap the
        // parent row to toggle a section.
        tap(find(d.window.decorView, header)!!.parent as View)
        // Three rounds of idling and layout give the views that the expansion adds time to be
        // created and measured before their text is read.
        repeat(3) { AppRun.idleUntil(100) { false }; layout(d.window.decorView, 8000) }
    }

    @Test
    fun listingRowOpensStoneDetailWithItsSections() {
        val d = detail("BB-1001")
        assertTrue(d is StoneDetailActivity)
        val texts = AppRun.texts(d)
        assertTrue(texts.containsAll(listOf("BB-1001", "New arrival", "2141438171", "Vendor certificates", "Total price", "$6,565.00", "Add to cart")))
        // Eye clean belongs to the Inclusions section, so its absence here shows that the section
        // starts collapsed; after the two expand calls it appears.
        assertFalse(texts.contains("Eye clean"))
        expand(d, "Inclusions")
        expand(d, "Parameters")
        assertTrue(AppRun.texts(d).containsAll(listOf("Eye clean", "Shades", "Culet size")))
    }

    @Test
    fun memoDetailAsksBuyDetailAndHidesActions() {
        AppRun.login()
        // Builds the detail screen straight from an Intent with memo extras, skipping login
        // navigation and the listing; OWNERSHIP_ID picks the memo entry.
        fun memo(id: String) = Robolectric.buildActivity(StoneDetailActivity::class.java, Intent()
            .putExtra("CAT_ID", "1").putExtra("OWNERSHIP_ID", id).putExtra("FROM_MEMO", "1")).setup().get()
        val held = shown(memo("1201"))
        assertTrue(AppRun.texts(held).contains("BB-1201"))
        // In memo mode the action button row is hidden.
        assertFalse(held.findViewById<View>(R.id.btnLt).isShown)
        // 1012 is on another retailer's memo: the server's not-found message is shown.
        memo("1012")
        // The error for a stone on another retailer's memo comes as a dialog, so the test waits
        // for the latest dialog to contain tvNotFound.
        AppRun.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvNotFound) != null }
        assertEquals("Stone BB-1012 is not on your memo.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvNotFound).text.toString())
    }

    @Test
    fun sliderOpensVideoPlayerAndImageZoom() {
        val d = detail("BB-1001")
        val vp = d.findViewById<ViewPager>(R.id.vpSlider)
        assertEquals(3, vp.adapter!!.count) // the video, then two images
        val pages = (0 until vp.childCount).map { vp.getChildAt(it) }
        // The first page that has a thumbnail is the video page; tapping it starts
        // SingleStoneMedia with the video URL.
        tap(pages.mapNotNull { it.findViewById<View>(R.id.ivThumbnail) }.first())
        val video = AppRun.next()!!
        assertTrue(video is SingleStoneMedia)
        assertEquals("http://127.0.0.1:8765/files/stone-1001.mp4", video.intent.getStringExtra("STONE_MEDIA"))
        assertTrue(video.findViewById<PlayerView>(R.id.exoPLayer).player != null)
        // The first clickable image opens the zoom screen; since the video sits at index 0, the
        // tapped image is page 1 there.
        tap(pages.mapNotNull { it.findViewById<View>(R.id.ivImage) }.first { it.isClickable })
        val zoom = AppRun.next()!!
        assertTrue(zoom is ImageZoomActivity)
        assertEquals(3, zoom.findViewById<ViewPager>(R.id.vpSlider).adapter!!.count)
        assertEquals(1, zoom.findViewById<ViewPager>(R.id.vpSlider).currentItem) // the tapped image
    }

    @Test
    fun a360SlideLoadsItsPageAndOpensTheZoomScreenOnIt() {
        val d = detail("BB-1002")
        val vp = d.findViewById<ViewPager>(R.id.vpSlider)
        assertEquals(3, vp.adapter!!.count) // the 360 view, then two images
        fun webViews(p: ViewPager) = (0 until p.childCount).mapNotNull { p.getChildAt(it).findViewById<WebView>(R.id.wvCommon) }
        val page = "http://127.0.0.1:8765/files/vision-1002.html"
        // single() also proves that only one pager child, the 360 page, holds a WebView.
        val wv = webViews(vp).single()
        assertEquals(page, shadowOf(wv).lastLoadedUrl)
        assertEquals("Vision360WebViewClient", wv.webViewClient.javaClass.simpleName)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)) // past the one-second tap guard
        // A bare ACTION_UP at (0, 0) stands for a tap on the 360 page; it has to come after the
        // one-second guard, or no activity is started.
        wv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val zoom = AppRun.next()!!
        assertTrue(zoom is ImageZoomActivity)
        val pager = zoom.findViewById<ViewPager>(R.id.vpSlider)
        // The zoom pager has no children until it is laid out, so layout is repeated until a page
        // exists, and then its WebView must load the same 360 page.
        AppRun.idleUntil { layout(zoom.window.decorView, 4000); pager.childCount > 0 }
        assertEquals(page, shadowOf(webViews(pager).first()).lastLoadedUrl)
    }

    @Test
    fun labCertificateDownloadsThenOpensFromDownloads() {
        // Robolectric keeps the public Downloads folder outside its external storage root; a phone doesn't.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        val d = detail("BB-1001")
        tap(d.findViewById(R.id.tvCertNo))
        // Without storage permission, the first tap starts no download and asks for
        // WRITE_EXTERNAL_STORAGE.
        assertNull(app.nextStartedService)
        assertTrue(shadowOf(d).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))

        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(d.findViewById(R.id.tvCertNo))
        val download = app.nextStartedService
        assertEquals("http://127.0.0.1:8765/files/cert-2141438171.pdf", download.getStringExtra("DOWNLOAD_LINK"))
        // Robolectric only records started services, so the recorded intent is run here by
        // building the service and calling startCommand.
        Robolectric.buildService(DocDownloadServiceJava::class.java, download).create().startCommand(0, 1)
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Lab_Cert_2141438171.pdf")
        val notes = shadowOf(d.getSystemService(NotificationManager::class.java))
        AppRun.idleUntil { notes.allNotifications.any { it.extras.getString("android.title") == "File downloaded, tap to open." } }
        // More than 1024 bytes that begin with the PDF header, read as ISO-8859-1 so that the
        // binary bytes map one to one to characters.
        assertTrue(file.length() > 1024 && file.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        assertEquals("UNI_1", notes.allNotifications.single().channelId)
        // When the download is done, the file is opened through the app's content provider URI,
        // not as a file path.
        assertEquals("content://com.uni.benbridge.provider/download/Lab_Cert_2141438171.pdf", app.nextStartedActivity.data.toString())

        // The file now exists, so a third tap opens it as application/pdf and starts no second
        // download.
        tap(d.findViewById(R.id.tvCertNo))
        assertEquals("application/pdf", app.nextStartedActivity.type)
        assertNull(app.nextStartedService)
    }

    @Test
    fun additionalDocumentStartsItsDownload() {
        val d = detail("BB-1001")
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        expand(d, "Additional documents")
        // The document's title text sits in a row whose parent takes the tap; for this document
        // FILE_NAME is the last segment of its link.
        tap(find(d.window.decorView, "Inspection report")!!.parent as View)
        val download = app.nextStartedService
        assertEquals("http://127.0.0.1:8765/files/doc-1001-1.pdf", download.getStringExtra("DOWNLOAD_LINK"))
        assertEquals("doc-1001-1.pdf", download.getStringExtra("FILE_NAME"))
    }

    @Test
    fun vendorCertificateChipShowsItsInfo() {
        val d = detail("BB-1001")
        // Taps the value of the first vendor certificate chip; its info is shown in a dialog.
        tap(d.findViewById<RecyclerView>(R.id.recCertificates).getChildAt(0).findViewById(R.id.tvCertValue))
        val popup = ShadowDialog.getLatestDialog()
        // trim() drops surrounding whitespace, so only the words are compared.
        assertEquals("Light performance measured by Sarine. Learn more", popup.findViewById<TextView>(R.id.tvDownloadLabel).text.toString().trim())
        tap(popup.findViewById(R.id.ivClose))
        assertFalse(popup.isShowing)
    }

    @Test
    fun companyInfoShowsVideoAndOpensCustomerCare() {
        // The server's shared JSON is changed in place so the company block carries a video, a
        // care link and a label for this one test.
        val company = AppRun.server.data().getAsJsonObject("company")
        company.addProperty("company_youtube_video_url", "https://www.youtube.com/watch?v=abc123XYZ")
        company.addProperty("company_care_url", "https://example.test/care")
        company.addProperty("company_care_label", "Customer care")
        try {
            val d = detail("BB-1002")
            assertTrue(d.findViewById<View>(R.id.ltYouTube).isShown)
            assertTrue(AppRun.texts(d).containsAll(listOf("BenBridge Diamonds", "Customer care")))
            tap(d.findViewById(R.id.ltCustomerCare))
            val web = app.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, web.action)
            assertEquals("https://example.test/care", web.dataString)
        } finally {
            // Sets the three fields to empty strings even when an assertion fails, so the values
            // set above do not stay in the server data.
            for (k in listOf("company_youtube_video_url", "company_care_url", "company_care_label")) company.addProperty(k, "")
        }
    }
}
