/*
 * Drives the logged-in main screen through the stone listing flows: single and pair searches,
 * quick search by stone id, paging, sorting and choosing stones to compare. Each test logs in with
 * AppRun.login and then uses search, which taps the form's search button and waits until the
 * expected listing fragment shows visible radio buttons. It then taps rows or controls and checks
 * the started intent, the texts on screen, toasts or dialogs. The paging and sort tests read the
 * static StoneListingFragment.searchList, which holds every loaded row, and switch the network and
 * the server off and on to check that a failed page can be asked for again.
 */
package com.uni.benbridge

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.AppRun.tap
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.compare_stone.CompareDetailsActivity
import com.uni.benbridge.ui.pair_stone_listing.PairStoneListingFragment
import com.uni.benbridge.ui.quick_search.QuickSearchActivity
import com.uni.benbridge.ui.quick_search.QuickSearchFragment
import com.uni.benbridge.ui.stone_detail.StoneDetailActivity
import com.uni.benbridge.ui.stone_listing.StoneListingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.json.JSONArray

@RunWith(RobolectricTestRunner::class)
class ListingTest {
    /**
     * Only shown views count, so radios of hidden lists or of the form are not picked up. The list
     * keeps the order AppRun.all gives, so index 0 is the first radio found.
     */
    private fun all(root: View, id: Int): List<View> = AppRun.all(root).filter { it.id == id && it.isShown }

    /**
     * Climbs the parent chain from the radio to the view whose parent is the RecyclerView, which
     * is the row's root view. first throws if the radio is not inside a RecyclerView.
     */
    private fun row(radio: View): View = generateSequence(radio) { it.parent as? View }.first { it.parent is RecyclerView }

    /**
     * Takes the next activity start that Robolectric recorded on the application and removes it
     * from the queue, so successive calls return later intents, or null when none is left.
     */
    private fun nextStarted() = shadowOf(ApplicationProvider.getApplicationContext<BenBridge>()).nextStartedActivity

    /** Waits for the form, taps the search button and waits for the listing's rows. */
    private fun search(main: MainActivity, fragment: Class<*>): List<View> {
        // The form counts as ready for a search once btnLt is visible.
        AppRun.idleUntil { main.findViewById<View>(R.id.btnLt)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.searchLtM).performClick()
        // Both conditions are needed. The expected fragment class must be attached and its rows
        // must show radios; otherwise the returned list could be empty or hold stale views.
        AppRun.idleUntil {
            (main as AppCompatActivity).supportFragmentManager.fragments.any { fragment.isInstance(it) } &&
                all(main.window.decorView, R.id.radioBtn).isNotEmpty()
        }
        return all(main.window.decorView, R.id.radioBtn)
    }

    @Test
    fun singleSearchListsStonesAndARowOpensTheStone() {
        val main = AppRun.login()
        val radios = search(main, StoneListingFragment::class.java)
        assertTrue(AppRun.texts(main).containsAll(listOf("Sort by", "BB-1009")))
        // Tapping the row root opens the stone, while tapping a radio only selects it, as
        // compareNeedsExactlyTwoSelectedStones shows.
        tap(row(radios[0]))
        val started = nextStarted()
        assertEquals(StoneDetailActivity::class.java.name, started.component!!.className)
        // The intent carries the bare ownership id, without the BB- prefix shown in the list.
        assertEquals("1009", started.getStringExtra("OWNERSHIP_ID"))
    }

    @Test
    fun quickSearchShowsTheMatchAndItsSortOptionsOrTheServersMessage() {
        val main = AppRun.login()
        val item = main.mSearchItem!!
        // The search item is expanded before its action view takes a query, as when a user opens
        // the search field.
        item.expandActionView()
        (item.actionView as SearchView).setQuery("BB-1003", true)
        // Submitting the query starts QuickSearchActivity, which AppRun.next returns.
        val quick = AppRun.next() as QuickSearchActivity
        assertTrue(AppRun.texts(quick).contains("Oval BB-1003"))
        tap(quick.findViewById(R.id.tvSortBy))
        // The sort dialog fills its options asynchronously, so the test waits until all six are
        // shown.
        assertTrue(AppRun.idleUntil { all(ShadowDialog.getLatestDialog().window!!.decorView, R.id.rdSortOption).size == 6 })
        ShadowDialog.getLatestDialog().dismiss()
        // Selecting a result's radio shows the stone option bar, with the add count at one.
        tap(all(quick.window.decorView, R.id.radioBtn)[0])
        assertEquals(View.VISIBLE, quick.findViewById<View>(R.id.stoneOptionLt).visibility)
        assertEquals("Add (1)", quick.findViewById<TextView>(R.id.add).text.toString())
        (item.actionView as SearchView).setQuery("NO-SUCH-9", true)
        // With no match the screen stays and the server's message, which quotes the query, appears
        // as a toast.
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == "No stone matches \"NO-SUCH-9\"." })
    }

    @Test
    fun quickSearchScreenKeepsOneResultListWhenRebuiltOrGivenNewResults() {
        val main = AppRun.login()
        (main.mSearchItem!!.apply { expandActionView() }.actionView as SearchView).setQuery("BB-1003", true)
        // The started intent is replayed in an activity controller, so the test can rebuild the
        // screen and deliver new intents to it.
        val quick = Robolectric.buildActivity(QuickSearchActivity::class.java, AppRun.next()!!.intent).setup()
        quick.recreate() // rotation
        // After the rebuild the restored fragment must be the only QuickSearchFragment, with no
        // fresh one added on top.
        assertEquals(1, quick.get().supportFragmentManager.fragments.filterIsInstance<QuickSearchFragment>().size)
        // Delivers the same search again while the screen is open. The half-second idle lets any
        // reload finish before the count.
        quick.newIntent(quick.get().intent)
        AppRun.idleUntil(500) { false }
        assertEquals(1, quick.get().supportFragmentManager.fragments.filterIsInstance<QuickSearchFragment>().size)
    }

    @Test
    fun pairSearchListsPairsAndAPairRowOpensTheComparison() {
        val main = AppRun.login()
        // Tab index 1 switches the search form to pairs.
        main.findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(1)!!.select()
        val radios = search(main, PairStoneListingFragment::class.java)
        val texts = AppRun.texts(main).joinToString(" | ")
        assertTrue(texts, "BB-1101" in texts && "BB-1102" in texts)
        tap(row(radios[0]))
        val started = nextStarted()
        assertEquals(CompareDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("P-201", started.getStringExtra("PAIR_ID"))
        // A pair row passes its pair id and its category id "1".
        assertEquals("1", started.getStringExtra("CAT_ID"))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageUpToTheTotal() {
        val main = AppRun.login("ben@aurora.test", "ben123")
        search(main, StoneListingFragment::class.java)
        // totalRecords comes from the server's answer for page one.
        val total = main.supportFragmentManager.fragments.filterIsInstance<StoneListingFragment>()[0].totalRecords.toInt()
        assertTrue(total in 13..24) // the seed's single stones span two pages of 12
        // Pages hold 12 rows, so only page one is loaded at first.
        assertEquals(12, StoneListingFragment.searchList.size)
        val rv = main.findViewById<RecyclerView>(R.id.searchView)
        // offline, then a failed request: page 2 is not loaded but can be asked again
        val net = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        // The current network info is kept so it can be restored after it is cleared.
        val info = main.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network, reaching the end shows the network error dialog instead of
        // sending a request.
        net.setActiveNetworkInfo(null)
        rv.scrollBy(0, 100_000)
        assertTrue(AppRun.dialogTexts().contains(main.getString(R.string.text_network_error)))
        net.setActiveNetworkInfo(info)
        // With the server down the request fails and the list keeps its 12 rows.
        AppRun.serverUp(false)
        // Scrolling up first lets the next scroll reach the end again and ask for page 2 once
        // more.
        rv.scrollBy(0, -500); rv.scrollBy(0, 100_000)
        assertTrue(AppRun.idleUntil { AppRun.dialogTexts().contains(main.getString(R.string.error_something_wrong)) })
        assertEquals(12, StoneListingFragment.searchList.size)
        AppRun.serverUp(true)
        rv.scrollBy(0, -500); rv.scrollBy(0, 100_000)
        assertTrue(AppRun.idleUntil { StoneListingFragment.searchList.size == total })
        // ben's own default sort (3) orders both pages: each stone shows once
        assertEquals(total, StoneListingFragment.searchList.map { it[0].ownership_id }.toSet().size)
        // Once all rows are loaded, a further scroll to the end must add nothing.
        rv.scrollBy(0, 100_000)
        AppRun.idleUntil(500) { false }
        assertEquals(total, StoneListingFragment.searchList.size)
    }

    @Test
    fun aSortChoiceIsSavedAndReloadsPageOneInThatOrder() {
        val main = AppRun.login("ben@aurora.test", "ben123")
        search(main, StoneListingFragment::class.java)
        tap(main.findViewById(R.id.tvSortBy))
        val options = { all(ShadowDialog.getLatestDialog().window!!.decorView, R.id.rdSortOption) }
        assertTrue(AppRun.idleUntil { options().size == 6 })
        // Choosing an option saves its id and reloads page one in that order.
        tap(options().first { (it as TextView).text == "Carat: high to low" })
        // "Carat: high to low" is stored under SORT_ORDER_ID as id "4".
        assertEquals("4", DataHolder.getInstance().getStore(main)!!.getString("SORT_ORDER_ID"))
        assertTrue(AppRun.idleUntil { StoneListingFragment.searchList.size == 12 })
        // In that order ownership 1005 heads the seeded stones.
        assertEquals("1005", StoneListingFragment.searchList[0][0].ownership_id)
        // opened again: the saved sort, not ben's default (3), orders every page
        main.onBackPressed()
        search(main, StoneListingFragment::class.java)
        val total = main.supportFragmentManager.fragments.filterIsInstance<StoneListingFragment>()[0].totalRecords.toInt()
        assertEquals("1005", StoneListingFragment.searchList[0][0].ownership_id)
        // The idle lets page one settle before the scroll that asks for page 2.
        AppRun.idleUntil(1000) { false }
        main.findViewById<RecyclerView>(R.id.searchView).scrollBy(0, 100_000)
        assertTrue(AppRun.idleUntil { StoneListingFragment.searchList.size == total })
        assertEquals(total, StoneListingFragment.searchList.map { it[0].ownership_id }.toSet().size)
        assertEquals("4", DataHolder.getInstance().getStore(main)!!.getString("SORT_ORDER_ID"))
    }

    @Test
    fun compareNeedsExactlyTwoSelectedStones() {
        val main = AppRun.login("ben@aurora.test", "ben123")
        // Tapping the first radio selects one stone and shows the option bar.
        tap(search(main, StoneListingFragment::class.java)[0])
        val bar = main.findViewById<View>(R.id.stoneOptionLt)
        assertEquals(View.VISIBLE, bar.visibility)
        // With one stone selected, compare is refused with the error_compare_stones toast.
        tap(main.findViewById(R.id.compareLt))
        assertEquals(main.getString(R.string.error_compare_stones), ShadowToast.getTextOfLatestToast())
        tap(all(main.window.decorView, R.id.radioBtn)[1])
        assertEquals("Compare (2)", main.findViewById<TextView>(R.id.compare).text.toString())
        tap(main.findViewById(R.id.compareLt))
        val started = nextStarted()
        assertEquals(CompareDetailsActivity::class.java.name, started.component!!.className)
        // The two selected stones go to the comparison as a JSON array string under CompareList.
        assertEquals(2, JSONArray(started.getStringExtra("CompareList")).length())
    }
}
