/*
 * Exercises the memo screens reached from the Account tab: the open memo and history counts,
 * search and filter, paging, refresh, and returning or buying memo stones singly, in bulk or as a
 * pair. Tests change the server's order lines directly and read line statuses back to check what
 * the app sent. Before each test, resetMemos puts the orders of user_id 1 back to their seeded
 * lines and statuses, reaching the server's private orders field by reflection. page waits for the
 * open memos RecyclerView to reach an item count and lays it out tall enough that every row exists
 * as a view, and row finds a memo row by its stone id text.
 */
package com.uni.benbridge

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.compare_stone.CompareDetailsActivity
import com.uni.benbridge.ui.orders.MemoActivity
import com.uni.benbridge.ui.orders.buy_order.buy_order_detail.BuyMemoOrderActivity
import com.uni.benbridge.ui.orders.memo_redesign.MemoListingFragment
import com.uni.benbridge.ui.orders.memo_redesign.MemoSearchActivity
import com.uni.benbridge.ui.stone_detail.StoneDetailActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MemoTest {
    /** anna's memo orders as seeded: 9001 and 9002 on memo, 9003 bought; orders placed by other tests are put aside. */
    @Before
    fun resetMemos() {
        val store = store()
        @Suppress("UNCHECKED_CAST")
        val orders = store.javaClass.getDeclaredField("orders").apply { isAccessible = true }.get(store) as List<JsonObject>
        for (o in orders) {
            // Only orders of user_id 1 are reset.
            if (o["user_id"].asInt != 1) continue
            // Orders other than 5001 and 5002 are moved to user_id -1, which drops them from this
            // user's lists.
            if (o["order_id"].asString !in setOf("5001", "5002")) o.addProperty("user_id", -1)
            val lines = o.getAsJsonArray("lines")
            // Order 5001 is cut back to its first two lines, which removes lines appended by
            // earlier tests.
            while (o["order_id"].asString == "5001" && lines.size() > 2) lines.remove(2)
            // Resets each remaining line's status: "4" for 9003 and "1" for every other line.
            for (l in lines) l.asJsonObject.addProperty("status", if (l.asJsonObject["oprod_id"].asString == "9003") "4" else "1")
        }
    }

    private fun store() = stubserver.StubServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(AppRun.server)
    /**
     * The lines of the first order in the server's data, to which addLine appends.
     */
    private fun lines() = AppRun.server.data().getAsJsonArray("orders")[0].asJsonObject.getAsJsonArray("lines")
    /**
     * Searches the lines of the first two orders. first throws if the oprod id is in neither.
     */
    private fun status(oprod: String) = (lines() + AppRun.server.data().getAsJsonArray("orders")[1].asJsonObject.getAsJsonArray("lines"))
        .first { it.asJsonObject["oprod_id"].asString == oprod }.asJsonObject["status"].asString

    /**
     * Appends a new line with status "1" and an optional pair id to the first order.
     */
    private fun addLine(oprod: String, ownership: String, pair: String = "") = lines().add(JsonObject().apply {
        addProperty("oprod_id", oprod); addProperty("ownership_id", ownership); addProperty("pair_id", pair); addProperty("status", "1"); addProperty("updated_on", "05/03/2024")
    })

    /**
     * FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so position 0
     * finds the open memos list. The result is null until that page exists.
     */
    private fun list(memo: MemoActivity) = memo.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vpMemo}:0") as MemoListingFragment?
    private fun started() = shadowOf(ApplicationProvider.getApplicationContext<BenBridge>()).nextStartedActivity

    /** From the start: login, the Account tab, its memo card. */
    private fun openMemo(): MemoActivity {
        val main = AppRun.login()
        main.findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(MainActivity.ACCOUNT)!!.select()
        AppRun.idleUntil { main.findViewById<View>(R.id.memoCard)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.memoCard).performClick()
        return AppRun.next() as MemoActivity
    }

    /**
     * The result of AppRun.tap must be true, so a tap that misses fails the test at once.
     */
    private fun tap(v: View) = assertTrue(AppRun.tap(v))

    /**
     * Tab titles carry the counts, e.g. "Open Memos (2)".
     */
    private fun tabs(memo: MemoActivity) = memo.findViewById<TabLayout>(R.id.tabLtMemo).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }


    /** The open memos list once it shows `groups` memo groups (plus its footer row), laid out. */
    private fun page(memo: MemoActivity, groups: Int): RecyclerView {
        // The item count includes one footer row, so two groups wait for 3 items.
        AppRun.idleUntil { list(memo)?.view?.findViewById<RecyclerView>(R.id.rvBuyOrders)?.adapter?.itemCount == groups + 1 }
        // A layout height of 20000 makes every row a child view that AppRun.all can find.
        return AppRun.layout(list(memo)!!.requireView().findViewById<RecyclerView>(R.id.rvBuyOrders), 20000).also { assertEquals(groups + 1, it.adapter!!.itemCount) }
    }

    /** The memo row (recycler_item_memo_child) that shows the stone id. */
    private fun row(rv: RecyclerView, stoneId: String): View {
        var v: View = AppRun.all(rv).first { it.id == R.id.tvStoneId && (it as TextView).text.toString() == stoneId }
        // Climbs from the stone id text to the view directly inside recChildMemo, which is the
        // memo row.
        while ((v.parent as View).id != R.id.recChildMemo) v = v.parent as View
        return v
    }

    @Test
    fun memoScreenShowsTabsWithCountsAndSearches() {
        val memo = openMemo()
        // Two groups, one for each seeded open line, 9001 and 9002.
        page(memo, 2)
        assertEquals(listOf("Open Memos (2)", "Memo History (1)"), tabs(memo))
        // Searching by stone id leaves a single group and updates the tab count.
        memo.findViewById<SearchView>(R.id.searchView).setQuery("BB-1202", true)
        row(page(memo, 1), "BB-1202")
        assertTrue(AppRun.idleUntil { tabs(memo)[0] == "Open Memos (1)" })
    }

    @Test
    fun memoFilterReturnsChosenShapesAndResetClearsThem() {
        val memo = openMemo()
        page(memo, 2)
        memo.findViewById<View>(R.id.filterLayout).performClick()
        val search = AppRun.next() as MemoSearchActivity
        assertTrue(search.intent.hasExtra("BASIC_DATA"))
        // The laid-out shape list is searched for the "Cushion" text. The next loop climbs from it
        // to the cell that is a direct child of the RecyclerView.
        var shape: View = AppRun.all(AppRun.layout(search.findViewById<RecyclerView>(R.id.recMemoSearch), 20000)).first { it is TextView && it.text.toString() == "Cushion" }
        while ((shape.parent as View) !is RecyclerView) shape = shape.parent as View
        tap(shape)
        tap(search.findViewById(R.id.searchLt))
        // Robolectric does not return results on its own, so the search screen's result code and
        // intent are handed to MemoActivity by hand.
        shadowOf(memo).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // Only BB-1202 is a Cushion, so a single group remains.
        row(page(memo, 1), "BB-1202")

        memo.findViewById<View>(R.id.filterLayout).performClick()
        val again = AppRun.next() as MemoSearchActivity
        tap(again.findViewById(R.id.resetLt))
        tap(again.findViewById(R.id.searchLt))
        // After a reset and a new search, both groups come back.
        shadowOf(memo).receiveResult(again.intent, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        page(memo, 2)
    }

    @Test
    fun memoScreenIsRebuiltWithItsListsAndItsFilterOpensWhenTheFormFailed() {
        val memo = openMemo()
        page(memo, 2)
        // A second MemoActivity built from the same intent and then recreated must rebuild both
        // tabs' lists.
        page(Robolectric.buildActivity(MemoActivity::class.java, memo.intent).setup().recreate().get(), 2) // rotation rebuilds the tabs
        AppRun.serverUp(false)
        // With the server down the memo screen's requests fail, yet its filter must still open.
        val failed = Robolectric.buildActivity(MemoActivity::class.java, memo.intent).setup().get()
        AppRun.idleUntil { AppRun.dialogTexts().contains(failed.getString(R.string.error_something_wrong)) }
        failed.findViewById<View>(R.id.filterLayout).performClick()
        val search = AppRun.next() as MemoSearchActivity
        // Leaving by home without searching finishes the screen with no BASIC_DATA in its result.
        shadowOf(search).clickMenuItem(android.R.id.home)
        assertTrue(search.isFinishing)
        assertEquals(null, shadowOf(search).resultIntent.getSerializableExtra("BASIC_DATA"))
    }

    @Test
    fun memoListPagesToTheServersTotal() {
        // For i = 1 the line is oprod 9501 with ownership 1001. Ten added lines and the two seeded
        // ones make 12 groups.
        for (i in 1..10) addLine("95%02d".format(i), "10%02d".format(i)) // 12 open groups: page 1 holds 10
        try {
            val memo = openMemo()
            page(memo, 10)
            val rv = page(memo, 12) // page 1's end was laid out in view: page 2 is asked
            AppRun.idleUntil(1000) { false }
            val ids = AppRun.all(AppRun.layout(rv, 20000)).filter { it.id == R.id.tvStoneId }.map { (it as TextView).text.toString() }
            // Each stone id is BB- plus its ownership id, and every stone shows exactly once
            // across both pages.
            assertEquals((1..10).map { "BB-10%02d".format(it) } + listOf("BB-1201", "BB-1202"), ids.sorted())
            // 12 groups plus the footer row.
            assertEquals(13, rv.adapter!!.itemCount)
        } finally { // the stones go back on sale for the test classes after this one
            // Lines past the two seeded ones are removed while the store's lock is held.
            synchronized(store()) { while (lines().size() > 2) lines().remove(2) }
        }
    }

    @Test
    fun memoListRefreshesAndOpensStoneDetail() {
        val memo = openMemo()
        page(memo, 2)
        // Status "3", which a returned line gets, is set on 9002 on the server, so after the
        // refresh only BB-1201 remains open.
        lines()[1].asJsonObject.addProperty("status", "3")
        list(memo)!!.onRefresh() // pull to refresh
        tap(row(page(memo, 1), "BB-1201").findViewById(R.id.viewSingleLn))
        val detail = started()
        assertEquals(StoneDetailActivity::class.java.name, detail.component!!.className)
        // A single stone opens its detail with the FROM_MEMO flag and its ownership id.
        assertTrue(detail.hasExtra("FROM_MEMO") && detail.getStringExtra("OWNERSHIP_ID") == "1201")
    }

    @Test
    fun returnMemoStoneAfterConfirmOnly() {
        val memo = openMemo()
        tap(row(page(memo, 2), "BB-1201").findViewById(R.id.returnMemoBtn))
        assertTrue(AppRun.idleUntil { AppRun.dialogTexts().contains("BB-1201") })
        // Cancel sends nothing, so 9001 stays at "1".
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel))
        assertEquals("1", status("9001"))

        tap(row(page(memo, 2), "BB-1201").findViewById(R.id.returnMemoBtn))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm))
        AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == "The stone has been returned." }
        // Only 9001 is returned, and 9002 stays on memo.
        assertEquals(listOf("3", "1"), listOf(status("9001"), status("9002")))
        assertTrue(AppRun.idleUntil { tabs(memo) == listOf("Open Memos (1)", "Memo History (2)") })
        row(page(memo, 1), "BB-1202")
    }

    @Test
    fun buyMemoStoneNeedsTermsThenConfirms() {
        val memo = openMemo()
        tap(row(page(memo, 2), "BB-1202").findViewById(R.id.buyMemoBtn))
        val buy = AppRun.next() as BuyMemoOrderActivity
        // The buy screen receives a JSON array of the chosen oprod ids.
        assertEquals("[{\"oprod_id\":\"9002\"}]", buy.intent.getStringExtra(BuyMemoOrderActivity.OPROD_ARRAY))
        AppRun.idleUntil { buy.findViewById<View>(R.id.rlParent).visibility == View.VISIBLE }
        assertEquals("$6,370.00", buy.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        assertEquals("Wire transfer", buy.findViewById<TextView>(R.id.tvPaymentMethod).text.toString())
        assertEquals("By placing this order you agree to BenBridge terms of sale.", buy.findViewById<TextView>(R.id.tvTermsConditions).text.toString().trim())

        tap(buy.findViewById(R.id.flPlaceOrder))
        // Without the terms ticked, placing the order shows msg_accept_tnc and leaves the line on
        // memo.
        assertTrue(AppRun.dialogTexts().contains(buy.getString(R.string.msg_accept_tnc)))
        assertEquals("1", status("9002"))

        buy.findViewById<CheckBox>(R.id.cbBidTerms).isChecked = true
        tap(buy.findViewById(R.id.flPlaceOrder))
        AppRun.idleUntil { AppRun.dialogTexts().contains("Mazal! Your purchase has been placed.") }
        // A bought line gets status "4".
        assertEquals("4", status("9002"))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnBack))
        assertTrue(buy.isFinishing && shadowOf(buy).resultCode == Activity.RESULT_OK)
        // The OK result is handed back by hand, after which the list reloads without the bought
        // stone.
        shadowOf(memo).receiveResult(buy.intent, Activity.RESULT_OK, null)
        row(page(memo, 1), "BB-1201")
        assertEquals("Open Memos (1)", tabs(memo)[0])
    }

    @Test
    fun bulkActionsShowForTwoCheckedRowsAndTakeThemAll() {
        val memo = openMemo()
        val bar = list(memo)!!.requireView().findViewById<View>(R.id.memoOptionLt)
        // One checked row keeps the bulk bar hidden. The second check below shows it.
        tap(row(page(memo, 2), "BB-1201").findViewById(R.id.radioBtnChild))
        assertEquals(View.GONE, bar.visibility)
        tap(row(page(memo, 2), "BB-1202").findViewById(R.id.radioBtnChild))
        assertEquals(View.VISIBLE, bar.visibility)
        tap(bar.findViewById(R.id.lnBuyMemo))
        // Bulk buy sends both oprod ids, in the order the rows were checked.
        assertEquals("[{\"oprod_id\":\"9001\"},{\"oprod_id\":\"9002\"}]", started().getStringExtra(BuyMemoOrderActivity.OPROD_ARRAY))
        tap(bar.findViewById(R.id.lnReturnMemo))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm))
        // Waits until the later line has changed, so both statuses are final when they are read.
        AppRun.idleUntil { status("9002") == "3" }
        assertEquals(listOf("3", "3"), listOf(status("9001"), status("9002")))
    }

    @Test
    fun pairOpensPairDetailAndIsReturnedWhole() {
        // Two lines of pair P-201 are added, and they show as one group, so the list has 3 groups.
        addLine("9201", "1101", "P-201")
        addLine("9202", "1102", "P-201")
        val memo = openMemo()
        tap(row(page(memo, 3), "BB-1101").findViewById(R.id.viewSingleLn))
        val detail = started()
        assertEquals(CompareDetailsActivity::class.java.name, detail.component!!.className)
        assertEquals("P-201", detail.getStringExtra("PAIR_ID"))
        // Returning one stone of the pair returns both of its lines, while 9001 stays on memo.
        tap(row(page(memo, 3), "BB-1102").findViewById(R.id.returnMemoBtn))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm))
        AppRun.idleUntil { status("9202") == "3" }
        assertEquals(listOf("3", "3", "1"), listOf(status("9201"), status("9202"), status("9001")))
    }

    @Test
    fun buyOfStoneNoLongerOnMemoShowsServersMessage() {
        val memo = openMemo()
        val rv = page(memo, 2)
        // The line leaves memo on the server after the list has loaded, so the row still offers
        // Buy.
        lines()[1].asJsonObject.addProperty("status", "3")
        tap(row(rv, "BB-1202").findViewById(R.id.buyMemoBtn))
        // The buy screen opens, and its request is answered with the server's message.
        AppRun.next()
        assertTrue(AppRun.idleUntil { AppRun.dialogTexts().contains("Stone BB-1202 is no longer on memo and cannot be bought.") })
    }
}
