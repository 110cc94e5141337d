/*
 * Checks MainActivity's tabs and toolbar, the per-user configuration, the cart badge, the account
 * screen and logout. ready logs in and waits until the four tabs exist and a fragment sits in
 * frameFL, and open selects a tab and returns the fragment's view once it is created. Some tests
 * set up server state through the app's own Retrofit interface under runBlocking, after putting a
 * token on DataHolder so the calls run as that user. Company data edited on the server is restored
 * in a finally block.
 */
package com.uni.benbridge

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.db.AppDatabase
import com.uni.benbridge.data.db.SearchEntity
import com.uni.benbridge.data.network.APIInterface
import com.uni.benbridge.data.network.APIClient
import com.uni.benbridge.data.network.model.config.Data
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.account.AccountFragment
import com.uni.benbridge.ui.cart.CartFragment
import com.uni.benbridge.ui.login.LoginActivity
import com.uni.benbridge.ui.search.SearchFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = ApplicationProvider.getApplicationContext<BenBridge>()
    private fun pref(key: String) = app.getSharedPreferences("PrefStore", 0).getString(key, "")!!
    private fun api() = APIClient.getClient().create(APIInterface::class.java)
    /**
     * The fragment currently in frameFL, which selecting a tab replaces.
     */
    private fun MainActivity.frame() = supportFragmentManager.findFragmentById(R.id.frameFL)
    private fun MainActivity.tabs() = findViewById<TabLayout>(R.id.tablayoutDemo)
    /**
     * Ids of the toolbar menu items that are visible, used to check which actions each tab offers.
     */
    private fun MainActivity.visibleItems() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.base_activity_toolbar).menu.let { m -> (0 until m.size()).map { m.getItem(it) }.filter { it.isVisible }.map { it.itemId }.toSet() }

    private fun ready(email: String = "anna@aurora.test", password: String = "anna123"): MainActivity =
        AppRun.login(email, password).also { main -> assertTrue(AppRun.idleUntil { main.tabs().tabCount == 4 && main.frame() != null }) }

    private fun MainActivity.open(tab: Int): View {
        tabs().getTabAt(tab)!!.select()
        AppRun.idleUntil { frame()?.view != null }
        return frame()!!.requireView()
    }

    @Test
    fun tabsSwapScreensAndBackReturnsToSearch() {
        val main = ready()
        assertTrue(main.frame() is SearchFragment)
        assertEquals(setOf(R.id.itemSearch), main.visibleItems())
        main.open(MainActivity.CART)
        assertTrue(main.frame() is CartFragment)
        // CURRENT_OPEN is a static field that tracks the open tab.
        assertEquals(MainActivity.CART, MainActivity.CURRENT_OPEN)
        main.open(MainActivity.ACCOUNT)
        assertTrue(main.frame() is AccountFragment)
        // The account tab shows no toolbar actions.
        assertEquals(emptySet<Int>(), main.visibleItems())
        main.open(MainActivity.PAIR)
        // The pair tab uses SearchFragment too.
        assertTrue(main.frame() is SearchFragment)
        // Back from another tab first returns to search and selects tab 0.
        main.onBackPressed()
        AppRun.idleUntil(500) { false }
        assertEquals(MainActivity.SEARCH, MainActivity.CURRENT_OPEN)
        assertEquals(0, main.tabs().selectedTabPosition)
        // On the search tab the first back does not finish the activity, while the second does.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /** Each user gets their own configuration: the sort and, for a broker, the broker data. */
    @Test
    fun userConfigurationIsSavedWithDefaultSort() {
        ready("carla@brightline.test", "carla123")
        // This account's default sort, "2", is saved once its configuration has loaded.
        assertTrue(AppRun.idleUntil { pref("SORT_ORDER_ID") == "2" })
        // USER_CONFIG_DATA holds the configuration as a string that Data.create parses back.
        val config = Data.create(pref("USER_CONFIG_DATA"))
        assertEquals("carla@brightline.test", config.userData!!.userEmail)
        // Only a broker has brokerData, so this line also checks that the account was read as a
        // broker.
        assertEquals("Share with your client", DataHolder.getInstance().getUserConfigData()!!.brokerData!!.brokerFormTitle)
    }

    @Test
    fun cartBadgeShowsTheCount() {
        runBlocking {
            // Logs in through the API directly, to obtain a token for preparing the cart before
            // the app starts.
            DataHolder.getInstance().userToken = api().login("d", "2", "com.uni.benbridge", hashMapOf("email" to "ben@aurora.test", "password" to "ben123")).body()!!.userData!!.userToken
            // Clearing first makes the count exactly the two stones added next.
            api().clearCart()
            // Each call adds one item, sent as form fields in indexed-array form.
            for (id in listOf("1001", "1002")) api().addToCart(hashMapOf("items[0][item_id]" to id, "items[0][item_type]" to "1"))
        }
        val main = ready("ben@aurora.test", "ben123")
        val tabBadge = main.tabs().getTabAt(MainActivity.CART)!!.customView!!.findViewById<TextView>(R.id.cart_badge)
        assertTrue(AppRun.idleUntil { tabBadge.visibility == View.VISIBLE })
        assertEquals("2", tabBadge.text.toString())
        val menuBadge = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.base_activity_toolbar).menu.findItem(R.id.itemCart).actionView!!.findViewById<TextView>(R.id.cart_badge)
        assertEquals("2", menuBadge.text.toString())
        DataHolder.getInstance().cartCount = "150"
        main.setupBadge()
        // Counts above 99 are capped: 150 shows as "99".
        assertEquals("99", tabBadge.text.toString())
    }

    @Test
    fun profileShowsAccountAndMemoCard() {
        val view = ready().open(MainActivity.ACCOUNT)
        assertTrue(AppRun.idleUntil { view.findViewById<View>(R.id.llAcct).visibility == View.VISIBLE })
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals("Anna Reyes", text(R.id.tvUserName))
        assertEquals("anna@aurora.test", text(R.id.email))
        assertEquals("Aurora Jewellers", text(R.id.tvCompanyName))
        assertEquals("NY-44120", text(R.id.tvLicenseID))
        assertEquals("Retailer", text(R.id.tvConnType))
        // The address rows are joined with line breaks and commas, as shown.
        assertEquals("5 Diamond Row\nNew York, \nNew York, 10036, United States", text(R.id.tvAddress))
        assertEquals("www.aurora.test", text(R.id.tvWebsite))
        assertEquals("BenBridge New York(NY)\nny@benbridge.test\n+1 212 555 0199", text(R.id.tvDFLBranch))
        assertEquals("Rachel Stone\nrachel@benbridge.test\n+1 212 555 0198", text(R.id.tvSalePerson))
        assertEquals(View.VISIBLE, view.findViewById<CardView>(R.id.memoCard).visibility)
    }

    /** Without memo access the memo card stays hidden; empty fields hide their rows. */
    @Test
    fun profileHidesMemoCardAndEmptyRows() {
        // Edits company C1's customer_info on the server directly. deepCopy keeps the original
        // values for the finally block.
        val info = AppRun.server.data().getAsJsonObject("companies").getAsJsonObject("C1").getAsJsonObject("customer_info")
        val saved = info.deepCopy()
        try {
            info.addProperty("company_web", "")
            info.addProperty("company_license_id", "")
            // An inactive address, like the blank website and license fields, must hide its row.
            info.addProperty("compaddress_active", "0")
            val view = ready("ben@aurora.test", "ben123").open(MainActivity.ACCOUNT)
            assertTrue(AppRun.idleUntil { view.findViewById<View>(R.id.llAcct).visibility == View.VISIBLE })
            for (id in listOf(R.id.memoCard, R.id.tvWebsite, R.id.tvWebLabel, R.id.tvLicenseID, R.id.tvAddress, R.id.tvAddressLabel))
                assertEquals(View.GONE, view.findViewById<View>(id).visibility)
        } finally {
            // Writes each saved key back over the test's values.
            for (k in saved.keySet()) info.add(k, saved[k])
        }
    }

    @Test
    fun logoutClearsSessionAndOpensLogin() {
        val main = ready()
        // The token is kept so that it can be tried again after logout.
        val token = DataHolder.getInstance().userToken
        val db = AppDatabase.getInstance(app)!!
        // A saved search row that logout must delete.
        db.searchDao.insertFilters(SearchEntity().apply { tsCatId = "1"; content = "{}" })
        val view = main.open(MainActivity.ACCOUNT)
        view.findViewById<View>(R.id.logout).performClick()
        assertTrue(AppRun.next() is LoginActivity)
        assertTrue(main.isFinishing)
        for (key in listOf("PREF_LOGIN_TOKEN", "PREF_THEME_DATE", "SORT_ORDER_ID", "LAST_SEARCH_UPDATE_DATE")) assertEquals(key, "", pref(key))
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM SearchEntity").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        DataHolder.getInstance().userToken = token
        // Status "2" is the answer for a token the server does not know, so logout also ended the
        // session on the server.
        assertEquals("2", runBlocking { api().profile().body()!!.status })
    }
}
