/*
 * Tests MainActivity's search form. The form comes from the server, then from Room while the
 * server reports no change. The tests also check the form after a saved-state restart, how typed
 * price and length limits change the count on the search button, and how a pushed change clears
 * the cached form. The tall-screen qualifier lets every form row be laid out and found. Tests that
 * edit the server's JSON restore the original value in finally, so other tests see it unchanged.
 */
package com.uni.benbridge

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.google.gson.JsonObject
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import com.uni.benbridge.data.db.AppDatabase
import com.google.android.material.tabs.TabLayout
import com.uni.benbridge.data.db.SearchWorker
import com.uni.benbridge.utils.MyFirebaseMessagingService
import java.time.Duration

/** The search form; a tall screen lays out every row of the form's pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SearchFormTest {
    /**
     * Field ids such as etFrom repeat across form rows, so this takes the i-th shown view with
     * that id. The cast fails if that view is not an EditText.
     */
    private fun field(main: MainActivity, id: Int, i: Int = 0) = AppRun.all(main.window.decorView).filter { it.id == id && it.isShown }[i] as EditText

    /**
     * By default a new MainActivity is built. The form counts as open once btnLt is visible and
     * the "Measurement" tab text is present.
     */
    private fun openForm(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): MainActivity {
        AppRun.idleUntil { main.findViewById<View>(R.id.btnLt)?.visibility == View.VISIBLE && "Measurement" in AppRun.texts(main) }
        return main
    }

    /**
     * Returns the first shape entry of the form's basic section in the server's JSON. Edits to it
     * change what the server answers.
     */
    private fun shape0(): JsonObject = AppRun.server.data().getAsJsonObject("search_form").getAsJsonObject("basic").getAsJsonArray("shape")[0].asJsonObject

    @Test
    fun formLoadsFromServerThenFromRoomWhileUnchanged() {
        val main = openForm(AppRun.login())
        assertTrue(AppRun.texts(main).containsAll(listOf("Basic", "Inclusion", "Measurement", "Advanced", "Round", "Per carat")))
        shape0().addProperty("value", "Round (server)") // same last_updated_on: the server answers "5"
        try {
            // A fresh activity still shows the Room copy "Round", because the server reported the
            // form unchanged.
            val again = openForm()
            assertTrue("Round" in AppRun.texts(again))
            assertFalse("Round (server)" in AppRun.texts(again))
        } finally {
            shape0().addProperty("value", "Round")
        }
    }

    @Test
    fun searchScreenComesBackWithItsTabsAfterTheAppWasKilled() {
        AppRun.login()
        val before = Robolectric.buildActivity(MainActivity::class.java).setup()
        openForm(before.get())
        // The first activity's state is saved into a Bundle and handed to a second activity, which
        // acts as the restart after the app was killed.
        val state = Bundle()
        before.saveInstanceState(state)
        val after = openForm(Robolectric.buildActivity(MainActivity::class.java).setup(state).get())
        assertTrue(AppRun.texts(after).containsAll(listOf("Basic", "Inclusion", "Measurement", "Advanced")))
    }

    @Test
    fun typedPriceAndMeasurementChangeTheCountAndResetRestoresTheForm() {
        val main = openForm(AppRun.login("ben@aurora.test", "ben123"))
        val btn = main.findViewById<TextView>(R.id.btnSearch)
        val price = field(main, R.id.etPriceRangeFrom)
        // The value is typed between gaining and losing focus, as a user would.
        price.requestFocus(); price.setText("9000"); price.clearFocus()
        // The button shows a count in parentheses once the server's count for the typed price
        // arrives.
        AppRun.idleUntil { btn.text.contains("(") }
        val priced = btn.text.toString()
        assertEquals("Get stones (4)", priced)
        // the length row's range bar spans the form's bounds, 3.00 to 15.00
        val bar = AppRun.all(main.window.decorView).first { it.id == R.id.sbRange && it.isShown } as CrystalRangeSeekbar
        assertEquals(listOf(3f, 15f), listOf(bar.selectedMinValue, bar.selectedMaxValue).map { it.toFloat() })
        val length = field(main, R.id.etFrom)
        length.requestFocus(); length.setText("7.5"); length.clearFocus()
        // Waiting for any change of the button text catches the new count, which drops from 4 to 3
        // with the length limit.
        AppRun.idleUntil { btn.text != priced }
        assertEquals("Get stones (3)", btn.text.toString())
        // no shape and no carat chosen: the button is dimmed and a tap asks for them
        assertEquals(0.5f, main.findViewById<View>(R.id.searchLtM).alpha)
        main.findViewById<View>(R.id.searchLtM).performClick()
        assertTrue(AppRun.idleUntil { AppRun.dialogTexts().contains("Please select a shape and a carat") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        main.findViewById<View>(R.id.resetLt).performClick()
        // Reset puts the price back to "500.00" and drops the count from the button, leaving "Get
        // stones ".
        AppRun.idleUntil { field(main, R.id.etPriceRangeFrom).text.toString() == "500.00" }
        assertEquals("Get stones ", btn.text.toString())
    }

    @Test
    fun aPushedFormChangeClearsTheCacheAndTheNextOpeningLoadsTheFormFromTheServer() {
        val main = openForm(AppRun.login())
        val tabs = main.findViewById<TabLayout>(R.id.tablayoutDemo)
        // Selects a tab and waits until btnLt exists exactly when the selected tab is SEARCH,
        // which means the tab switch is done.
        fun open(tab: Int) = tabs.getTabAt(tab)!!.select().also { AppRun.idleUntil { (main.findViewById<View>(R.id.btnLt) != null) == (tab == MainActivity.SEARCH) } }
        open(MainActivity.ACCOUNT)
        open(MainActivity.SEARCH)
        openForm(main) // unchanged: this screen reads the form from Room
        open(MainActivity.ACCOUNT) // the Search screen's view is gone when the push arrives
        val app = ApplicationProvider.getApplicationContext<BenBridge>()
        val store = DataHolder.getInstance().getStore(app)!!
        // Opening the form stored a non-empty update date, which the push must clear.
        assertTrue(store.getString("LAST_SEARCH_UPDATE_DATE")!!.isNotEmpty())
        // WorkManager and androidx.startup keep static instances from an earlier test's app: start them anew as the manifest's provider does
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        for (f in listOf("sDelegatedInstance", "sDefaultInstance")) WorkManagerImpl::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        // The authority ends in androidx-startup, which matches the manifest entry that runs the
        // startup initializers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.uni.benbridge.androidx-startup")
        // The messaging service gets a push whose click_action names the search form, as a real
        // push from the server would.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("server@push").addData("click_action", "SEARCH_FORM_ACTIVITY").build())
        val work = { WorkManager.getInstance(app).getWorkInfosByTag(SearchWorker::class.java.name).get() }
        // isNotEmpty matters because all is true on an empty list: the wait must see the
        // SearchWorker work exist and then finish.
        assertTrue(AppRun.idleUntil { work().let { it.isNotEmpty() && it.all { i -> i.state.isFinished } } })
        // The worker emptied the stored date and the SearchEntity table, so nothing cached is
        // left.
        assertEquals("", store.getString("LAST_SEARCH_UPDATE_DATE"))
        assertEquals(0, AppDatabase.getInstance(app)!!.openHelper.readableDatabase.query("SELECT * FROM SearchEntity").count)
        // The server's value is changed so that the next opening proves the form came from the
        // server, not Room.
        shape0().addProperty("value", "Round (server)")
        try {
            open(MainActivity.SEARCH)
            assertTrue("Round (server)" in AppRun.texts(openForm(main)))
            assertTrue(store.getString("LAST_SEARCH_UPDATE_DATE")!!.isNotEmpty())
        } finally {
            shape0().addProperty("value", "Round")
        }
    }
}
