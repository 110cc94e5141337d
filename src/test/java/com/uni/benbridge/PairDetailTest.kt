/*
 * Drives the listing, pair detail, compare and media screens under Robolectric. A test logs in,
 * runs a search on the stone or pair tab, ticks rows or taps a row's view button, and opens the
 * next screen. It then checks that screen's texts, WebView URLs and the extras of started
 * activities and services. The helpers build on one another: listing waits for the search button
 * and then the listing fragment, select ticks rows that are laid out, and shown waits for the
 * detail list's adapter. Downloads are checked through the next started service, after storage
 * permissions are granted.
 */
package com.uni.benbridge

import android.Manifest
import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.uni.benbridge.data.network.model.stone_detail.SingleStoneMedia
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.compare_stone.CompareDetailsActivity
import com.uni.benbridge.ui.compare_stone.compare_stone_media.CompareStoneMediaActivity
import com.uni.benbridge.ui.compare_stone.compare_stone_media.StoneMediaFragment
import com.uni.benbridge.ui.pair_stone_listing.PairStoneListingFragment
import com.uni.benbridge.ui.stone_listing.StoneListingFragment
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PairDetailTest {
    /**
     * This is a getter, so each use reads a fresh shadow of the application. The shadow holds
     * granted permissions and the queues of started activities and services.
     */
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<BenBridge>())

    /** Runs the search of the bottom tab (0 stones, 1 pairs) and returns the listing's rows, laid out. */
    private fun listing(main: MainActivity, tab: Int): RecyclerView {
        AppRun.idleUntil { main.findViewById<View>(R.id.searchLtM)?.isShown == true }
        // On the pair tab, the search button that counts belongs to the fragment swapped into
        // frameFL. The helper waits for that fragment's own button to show before it taps.
        if (tab == 1) {
            main.findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(1)!!.select()
            AppRun.idleUntil { main.supportFragmentManager.findFragmentById(R.id.frameFL)?.view?.findViewById<View>(R.id.searchLtM)?.isShown == true }
        }
        tap(main.findViewById(R.id.searchLtM))
        // Either listing fragment in frameFL means the search has opened its results, so either
        // one ends the wait.
        AppRun.idleUntil { main.supportFragmentManager.findFragmentById(R.id.frameFL).let { it is StoneListingFragment || it is PairStoneListingFragment } }
        val rv = main.findViewById<RecyclerView>(R.id.searchView)
        // Rows only become children after a layout pass, so each round forces a layout until the
        // first row appears.
        AppRun.idleUntil { layout(rv, 40000); rv.childCount > 0 }
        return rv
    }

    /** Checks the listing rows of the given stones with their radio buttons. */
    private fun select(rv: RecyclerView, vararg stoneIds: String) {
        for (id in stoneIds) {
            // Only laid-out rows are children of the RecyclerView. A stone id must therefore be in
            // a visible row, or first throws.
            tap((0 until rv.childCount).map { rv.getChildAt(it) }.first { find(it, id) != null }.findViewById(R.id.radioBtn))
            // A condition that never holds turns this into a plain wait, which lets the tap settle
            // before the list is laid out again.
            AppRun.idleUntil(200) { false }
            layout(rv, 40000)
        }
    }

    private fun shown(d: Activity): Activity {
        // Each detail screen is ready once rvPairDetails has an adapter. The layout and the short
        // wait after it let its rows and WebViews fill in.
        AppRun.idleUntil { d.findViewById<RecyclerView>(R.id.rvPairDetails).adapter != null }
        layout(d.window.decorView, 8000)
        AppRun.idleUntil(300) { false }
        return d
    }

    /** Logs in and compares BB-1001 (with a video and a document) with BB-1002 from the listing. */
    private fun compare(): Activity {
        val main = AppRun.login()
        val rv = listing(main, 0)
        select(rv, "BB-1001", "BB-1002")
        tap(main.findViewById(R.id.compareLt))
        // AppRun.next() must return the activity started by the compare tap, or the !! fails.
        return shown(AppRun.next()!!)
    }

    @Test
    fun pairRowOpensPairDetailAndCertificates() {
        val rv = listing(AppRun.login(), 1)
        tap(rv.getChildAt(0).findViewById(R.id.viewBtn))
        val d = shown(AppRun.next()!!)
        // The pair row passes its pair id to the detail screen through the PAIR_ID extra.
        assertEquals("P-201", d.intent.getStringExtra("PAIR_ID"))
        assertTrue(AppRun.texts(d).containsAll(listOf("Diamond details", "BB-1101", "BB-1102", "7711000101", "7711000102", "$3,266.00")))
        for ((wv, stone) in listOf(R.id.wvStone1 to "1101", R.id.wvStone2 to "1102")) // each side shows its stone's 360 view
            assertEquals("http://127.0.0.1:8765/files/vision-$stone.html", shadowOf(d.findViewById<WebView>(wv).also { assertTrue(it.isShown) }).lastLoadedUrl)
        // The second button row stays hidden for a pair, while the compare screen in
        // compareTwoSelectedStones shows it.
        assertFalse(d.findViewById<View>(R.id.lnSecondBtn).isShown)
        // Permissions are granted before the tap, so tapping the second lab id can start the
        // download service.
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(d.findViewById(R.id.tvLabID2))
        // The download is read from the intent of the next started service, with its link and file
        // name as extras.
        val download = app.nextStartedService
        assertEquals("http://127.0.0.1:8765/files/cert-7711000102.pdf", download.getStringExtra("DOWNLOAD_LINK"))
        assertEquals("Lab_Cert_7711000102.pdf", download.getStringExtra("FILE_NAME"))
    }

    @Test
    fun compareTwoSelectedStones() {
        val d = compare()
        assertTrue(d is CompareDetailsActivity)
        assertTrue(AppRun.texts(d).containsAll(listOf("Compare", "BB-1001", "BB-1002", "$6,565.00", "$2,028.00")))
        assertTrue(d.findViewById<View>(R.id.lnSecondBtn).isShown)
    }

    @Test
    fun compareNeedsExactlyTwoStones() {
        val main = AppRun.login()
        val rv = listing(main, 0)
        // One ticked stone here, and three after the next select, both give the same toast and
        // start nothing.
        select(rv, "BB-1001")
        tap(main.findViewById(R.id.compareLt))
        assertEquals(main.getString(R.string.error_compare_stones), ShadowToast.getTextOfLatestToast())
        select(rv, "BB-1002", "BB-1009")
        // Resetting the toasts makes the next assertion prove that the second tap showed a toast
        // of its own, not the first one still on record.
        ShadowToast.reset()
        tap(main.findViewById(R.id.compareLt))
        assertEquals(main.getString(R.string.error_compare_stones), ShadowToast.getTextOfLatestToast())
        // No activity was started by either of the two compare taps.
        assertNull(app.nextStartedActivity)
        // The toolbar's compare item opens the screen with no list: the server's refusal is shown.
        main.onOptionsItemSelected(RoboMenuItem(R.id.itemCompare))
        // The started activity is not kept; the test only waits for the alert it raises.
        AppRun.next()
        AppRun.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Select exactly two stones to compare (got 0).", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun pairMediaOpensTabsAndVideo() {
        val d = compare()
        // Only BB-1001 has a video; the listing's order decides its side.
        tap(listOf(R.id.ivPlayMedia1, R.id.ivPlayMedia2).map { d.findViewById<View>(it) }.single { it.isShown })
        val video = AppRun.next()!!
        assertTrue(video is SingleStoneMedia)
        assertEquals("http://127.0.0.1:8765/files/stone-1001.mp4", video.intent.getStringExtra("STONE_MEDIA"))
        // BB-1002's side shows its 360 view
        val wv = listOf(R.id.wvStone1, R.id.wvStone2).map { d.findViewById<WebView>(it) }.single { it.isShown }
        assertEquals("http://127.0.0.1:8765/files/vision-1002.html", shadowOf(wv).lastLoadedUrl)
        tap(d.findViewById(R.id.ivLoadMedia))
        val media = AppRun.next()!!
        assertTrue(media is CompareStoneMediaActivity)
        val tabs = media.findViewById<TabLayout>(R.id.tlPairMedia)
        // Tab labels are compared as a set, so their order is not checked.
        assertEquals(setOf("2141438171", "6452187741"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }.toSet())
        val pager = media.findViewById<ViewPager>(R.id.vpPairMedia)
        AppRun.idleUntil { layout(media.window.decorView, 4000); pager.childCount > 0 }
        // Each page of the outer pager holds one stone's own slider, whose adapter count is that
        // stone's number of media items.
        val slides = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<ViewPager>(R.id.vpSlider).adapter!!.count }
        assertEquals(listOf(3, 3), slides) // BB-1001: its video and two images; BB-1002: its 360 view and two images
        // rebuilt by Android (rotation): both stone pages come back
        val again = Robolectric.buildActivity(CompareStoneMediaActivity::class.java, media.intent).setup().recreate().get()
        assertEquals(2, again.supportFragmentManager.fragments.filterIsInstance<StoneMediaFragment>().size)
    }

    @Test
    fun documentOfComparedStoneDownloads() {
        val d = compare()
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The label's parent row is the element tapped to expand the documents list.
        tap(find(d.window.decorView, "Additional documents")!!.parent as View)
        // Three rounds of waiting and layout let the expanded list lay out its document rows
        // before the tap.
        repeat(3) { AppRun.idleUntil(100) { false }; layout(d.window.decorView, 8000) }
        tap(find(d.window.decorView, "Inspection report"))
        // BB-1001's first document starts the download service with its PDF link.
        assertEquals("http://127.0.0.1:8765/files/doc-1001-1.pdf", app.nextStartedService.getStringExtra("DOWNLOAD_LINK"))
    }
}
