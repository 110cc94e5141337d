/*
 * Drives the app end to end under Robolectric against AppRun.server. Each test logs in, fills the
 * cart through direct HTTP calls, then taps through the cart tab, detail screens and order
 * dialogs, and checks the screens and the server's cart count. The helpers work on state the app
 * shares statically: DataHolder's token and cart count, Constants' click debounce and
 * SearchFragment.currentOpenSingle. Orders placed inside keepOrders are removed again afterwards.
 */
package com.uni.benbridge

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.cart.CartActivity
import com.uni.benbridge.ui.cart.OrderSuccessActivity
import com.uni.benbridge.ui.compare_stone.CompareDetailsActivity
import com.uni.benbridge.ui.stone_detail.StoneDetailActivity
import com.uni.benbridge.ui.stone_listing.StoneListingFragment
import com.uni.benbridge.ui.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.json.JSONObject
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class CartTest {
    /** Sets up the logged-in user's cart in the stand-in (setup only, not a path under test). */
    internal fun api(path: String, body: String = ""): String {
        // Calls the server directly on the port AppRun.server listens on, without going through
        // the app's client.
        val c = URL("http://127.0.0.1:8765/api/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        // Sends the token that the app stored at login, so this call works only after login and
        // acts on that user's cart.
        c.setRequestProperty("token", DataHolder.getInstance().userToken)
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }
    /**
     * start and links send ids with the P- prefix as item_type 2 and all other ids as 1.
     */
    internal fun add(id: String, type: String = "1") =
        api("cart/add", "items=" + URLEncoder.encode("""[{"item_id":"$id","category_id":"1","item_type":"$type"}]""", "UTF-8"))

    internal fun start(email: String, password: String, vararg items: String): MainActivity {
        val main = AppRun.login(email, password)
        // Waits for all four main tabs, since cartTab later selects the tab at index 2.
        AppRun.idleUntil { main.findViewById<TabLayout>(R.id.tablayoutDemo).tabCount == 4 }
        // Empties the cart on the server first, since AppRun.server lives for the whole JVM and
        // keeps carts between tests.
        api("cart/clear")
        items.forEach { if (it.startsWith("P-")) add(it, "2") else add(it) }
        return main
    }
    /**
     * Moves the shared last-click time back by twice the debounce, so the app accepts this click
     * at once; then runs the posted work.
     */
    internal fun tap(v: View) { Constants.mLastClickTime = android.os.SystemClock.elapsedRealtime() - 2 * Constants.mClickTime; v.performClick(); shadowOf(android.os.Looper.getMainLooper()).idle() }
    internal fun rows(a: Activity): RecyclerView {
        AppRun.idleUntil { a.findViewById<View>(R.id.cartView) != null }
        val rv = a.findViewById<RecyclerView>(R.id.cartView)
        // Waits for either of the two outcomes of loading the cart: a bound adapter or the
        // empty-cart label.
        AppRun.idleUntil { rv.adapter != null || a.findViewById<View>(R.id.txtNoData).isShown }
        // Measures and lays out the list by hand, 1080 px wide and up to 9000 px tall, so its rows
        // exist and getChildAt can reach them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv
    }
    internal fun cartTab(main: MainActivity): RecyclerView {
        main.findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(2)!!.select()
        return rows(main)
    }
    internal fun texts(v: View): List<String> = AppRun.all(v).filterIsInstance<TextView>().map { it.text.toString() }
    /**
     * Each cart row holds a nested list; i indexes the outer rows, which must already be laid out.
     */
    internal fun inner(rv: RecyclerView, i: Int): RecyclerView = rv.getChildAt(i).findViewById(R.id.cartRecyclerView)
    /**
     * Takes the next started intent off the queue, so a call also throws away an intent left by
     * earlier steps.
     */
    internal fun started(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<BenBridge>()).nextStartedActivity
    /**
     * Gives the string "null" when there is no alert or message view, so contains checks fail
     * instead of throwing.
     */
    internal fun dialogMsg(): String = ShadowAlertDialog.getLatestAlertDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /** The stand-in's share links for these items (setup for opening a link as a user would). */
    internal fun links(vararg items: String): List<String> = items.map {
        val json = if (it.startsWith("P-")) "[{\"item_id\":\"$it\",\"category_id\":\"1\",\"item_type\":\"2\"}]" else "[{\"item_id\":\"$it\",\"category_id\":\"1\",\"item_type\":\"1\"}]"
        // Reads data.urls from the server's reply as the share link of that one item.
        JSONObject(api("stone-share/copy-url", "items=" + URLEncoder.encode(json, "UTF-8"))).getJSONObject("data").getString("urls")
    }
    internal fun open(url: String): Activity {
        // Drops one pending intent, so that AppRun.next returns the screen the link opens.
        started()
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup()
        return AppRun.next()!!
    }
    /** Orders placed by a test are dropped afterwards, so other tests in this JVM see the seed stones. */
    internal fun keepOrders(block: () -> Unit) {
        // Reaches the server's private store and its orders list by reflection; the field names
        // must match StubServer's.
        val store = AppRun.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(AppRun.server)
        val orders = store.javaClass.getDeclaredField("orders").apply { isAccessible = true }.get(store) as MutableList<*>
        val n = orders.size
        // Removes only orders added after n was taken, even when block fails, while holding the
        // lock on store.
        try { block() } finally { synchronized(store) { while (orders.size > n) orders.removeAt(orders.size - 1) } }
    }

    /** Buys item from the cart tab with a comment; returns the password dialog the order asks for. */
    internal fun passwordDialog(email: String, password: String, item: String): android.app.Dialog {
        val main = start(email, password, item)
        cartTab(main)
        // Selects every row and waits for the total, a sign that the summary request has finished,
        // before tapping Buy.
        tap(main.findViewById(R.id.checkSelectAll))
        AppRun.idleUntil { main.findViewById<TextView>(R.id.totalValue).text.isNotEmpty() }
        tap(main.findViewById(R.id.buyLt))
        AppRun.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.edtNotes)?.isShown == true }
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.edtNotes).setText("for a client")
        tap(d.findViewById(R.id.placeOrderBtn))
        // Waits for a second dialog, different from d, that has a password field.
        AppRun.idleUntil { ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.edtPassword) != null }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun cartTabListsStonesAndPairs() {
        // One stone and one pair give two outer rows, holding one and two inner rows.
        val main = start("anna@aurora.test", "anna123", "1001", "P-201")
        val rv = cartTab(main)
        assertEquals(2, rv.adapter!!.itemCount)
        assertEquals(listOf(1, 2), (0..1).map { inner(rv, it).adapter!!.itemCount })
        assertTrue(AppRun.texts(main).contains("BB-1102"))
    }

    @Test
    fun toolbarCartOpensCartActivityEmptyShowsNoData() {
        val main = start("anna@aurora.test", "anna123")
        // Starts with an empty cart and opens the cart screen from the toolbar menu, not from the
        // tab.
        shadowOf(main).clickMenuItem(R.id.itemCart)
        val cart = AppRun.next() as CartActivity
        rows(cart)
        assertTrue(cart.findViewById<View>(R.id.txtNoData).isShown)
    }

    @Test
    fun selectAllFetchesSummaryThenRemoveAndClear() {
        val main = start("anna@aurora.test", "anna123", "1001", "1002", "P-201")
        val rv = cartTab(main)
        tap(main.findViewById(R.id.checkSelectAll))
        val total = main.findViewById<TextView>(R.id.totalValue)
        AppRun.idleUntil { total.text.isNotEmpty() }
        // The expected total comes from the server's own listing reply, so the check does not
        // depend on seed prices.
        val expected = Regex("\"totalStonePrice\":\"([^\"]+)\"").find(api("cart/listing"))!!.groupValues[1]
        assertEquals(expected, total.text.toString())
        // Deletes the first inner row of the first outer row and confirms; of three items, two
        // rows and a count of "2" remain.
        tap(rv.getChildAt(0).findViewById<RecyclerView>(R.id.cartRecyclerView).getChildAt(0).findViewById(R.id.ivDelete))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idleUntil { rv.adapter!!.itemCount == 2 && DataHolder.getInstance().cartCount == "2" }
        assertEquals(2, rows(main).adapter!!.itemCount)
        tap(main.findViewById(R.id.txtClearAll))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Clear all must empty both the list and DataHolder's cart count.
        AppRun.idleUntil { main.findViewById<View>(R.id.txtNoData).isShown && DataHolder.getInstance().cartCount == "0" }
        assertTrue(main.findViewById<View>(R.id.txtNoData).isShown)
    }

    @Test
    fun buyAsksUserPasswordWrongOneRefusedThenOrderSuccess() = keepOrders {
        // This account must enter its own password in the second dialog.
        val d = passwordDialog("ben@aurora.test", "ben123", "1005")
        d.findViewById<EditText>(R.id.edtPassword).setText("wrong")
        tap(d.findViewById(R.id.placeOrderBtn))
        AppRun.idleUntil { dialogMsg().contains("not correct") }
        assertTrue(dialogMsg(), dialogMsg().contains("The email or password is not correct."))
        // The refused password leaves the item in the cart.
        assertTrue(api("cart/count").contains("\"count\":\"1\""))
        d.findViewById<EditText>(R.id.edtPassword).setText("ben123")
        tap(d.findViewById(R.id.placeOrderBtn))
        val ok = AppRun.next() as OrderSuccessActivity
        assertTrue(AppRun.texts(ok).any { it.startsWith("Your memo order MO-") })
        assertTrue(api("cart/count").contains("\"count\":\"0\""))
        tap(ok.findViewById(R.id.txtShareStone))
        // The share tap starts a chooser, so the shared text is read from the wrapped
        // EXTRA_INTENT.
        AppRun.idleUntil { shadowOf(ok).peekNextStartedActivity() != null }
        val share = started()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/share/"))
        // Old search keeps currentOpenSingle; new search resets it to -1 and clears the task.
        SearchFragment.currentOpenSingle = 2
        tap(ok.findViewById(R.id.txtOldSearch))
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
        assertEquals(2, SearchFragment.currentOpenSingle)
        tap(ok.findViewById(R.id.txtNewSearch))
        assertEquals(-1, SearchFragment.currentOpenSingle)
        val next = started()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun addFromRowThenDetailRefusesDuplicateAndPairDetailAddsPair() {
        val main = start("anna@aurora.test", "anna123")
        // Waits for the search button, then runs a search that puts StoneListingFragment into
        // frameFL.
        AppRun.idleUntil { main.findViewById<View>(R.id.searchLtM)?.isShown == true }
        tap(main.findViewById(R.id.searchLtM))
        AppRun.idleUntil { main.supportFragmentManager.findFragmentById(R.id.frameFL) is StoneListingFragment }
        val rv = main.findViewById<RecyclerView>(R.id.searchView)
        // Lays out the list again on each poll, since rows appear only after results arrive and a
        // layout pass runs.
        AppRun.idleUntil { rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.AT_MOST)); rv.layout(0, 0, 1080, rv.measuredHeight); rv.childCount > 0 }
        // Finds the row by its shown stone number, so the order of results does not matter.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { r -> texts(r).contains("BB-1001") }
        tap(row.findViewById(R.id.addLn))
        AppRun.idleUntil { DataHolder.getInstance().cartCount == "1" }
        assertEquals("Stone added to your cart.", ShadowToast.getTextOfLatestToast())
        tap(row.findViewById(R.id.viewLn))
        val d = AppRun.next() as StoneDetailActivity
        // Adding the same stone again from its detail screen must be refused with an alert.
        tap(d.findViewById(R.id.addCartBtn))
        AppRun.idleUntil { dialogMsg().contains("already in your cart") }
        assertTrue(dialogMsg(), dialogMsg().endsWith("is already in your cart."))
        // Opens a pair through its share link, which must lead to CompareDetailsActivity.
        val pair = open(links("P-201")[0]) as CompareDetailsActivity
        AppRun.idleUntil { pair.findViewById<View>(R.id.addCartFirstBtn).isShown }
        tap(pair.findViewById(R.id.addCartFirstBtn))
        AppRun.idleUntil { DataHolder.getInstance().cartCount == "2" }
        assertEquals("Pair added to your cart.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cartRowsOpenStoneAndPairDetail() {
        val main = start("anna@aurora.test", "anna123", "1001", "P-201")
        val rv = cartTab(main)
        // Drops older intents, so the next two reads see only the row taps.
        started()
        tap(inner(rv, 0).getChildAt(0))
        // Stone rows pass OWNERSHIP_ID and pair rows pass PAIR_ID to the screen they start.
        assertEquals("1001", started()!!.getStringExtra("OWNERSHIP_ID"))
        tap(inner(rv, 1).getChildAt(0))
        assertEquals("P-201", started()!!.getStringExtra("PAIR_ID"))
    }

    @Test
    fun buyNeedsManagerPasswordWrongOneRefused() = keepOrders {
        val d = passwordDialog("carla@brightline.test", "carla123", "1006")
        // For this account the dialog hides the username field and takes a manager password
        // instead.
        assertTrue(!d.findViewById<View>(R.id.usernameLt).isShown)
        d.findViewById<EditText>(R.id.edtPassword).setText("manager1")
        tap(d.findViewById(R.id.placeOrderBtn))
        AppRun.idleUntil { dialogMsg().contains("not correct") }
        assertEquals("The manager password is not correct.", dialogMsg())
        assertTrue(api("cart/count").contains("\"count\":\"1\""))
        d.findViewById<EditText>(R.id.edtPassword).setText("manager2")
        tap(d.findViewById(R.id.placeOrderBtn))
        assertTrue(AppRun.next() is OrderSuccessActivity)
        // The password dialog must be closed once the order goes through.
        assertFalse(d.isShowing)
        assertTrue(api("cart/count").contains("\"count\":\"0\""))
    }
}
