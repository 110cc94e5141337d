/*
 * Hosts the app's bottom-tab navigation, which switches between a single-stone search, a pair
 * search, the cart and the account, plus the single and pair listing screens that those searches
 * open. Startup is a chain of callbacks. initView requests the user config (tag 26). That reply
 * either applies the theme already held or fetches one (tag 2). Either path then builds the tabs,
 * asks for the cart count (tag 21) and decodes any shared link (tag 19) into a detail screen.
 * getFragment performs every screen swap and keeps the navigation state in companion fields, so it
 * survives recreation of the activity. onBackPressed and the tab listener read that same state.
 */
package com.uni.benbridge.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.config.Data
import com.uni.benbridge.data.network.model.config.UserConfig
import com.uni.benbridge.data.network.model.stone_listing.SearchList
import com.uni.benbridge.data.network.model.theme.Theme
import com.uni.benbridge.ui.account.AccountFragment
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.cart.CartFragment
import com.uni.benbridge.ui.compare_stone.CompareDetailsActivity
import com.uni.benbridge.ui.pair_stone_listing.PairStoneListingFragment
import com.uni.benbridge.ui.quick_search.QuickSearchActivity
import com.uni.benbridge.ui.search.SearchFragment
import com.uni.benbridge.ui.stone_detail.StoneDetailActivity
import com.uni.benbridge.ui.stone_listing.StoneListingFragment
import com.uni.benbridge.utils.Utility
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implements ResponseHandler so that DataHolder can deliver each reply to onSuccess or onFailure
 * together with the integer tag the request was sent with. onSuccess uses that tag to pick the
 * branch.
 */
class MainActivity : BaseActivity(), ResponseHandler {
    companion object {
        /**
         * Screen codes. Codes 0 to 3 equal the tab positions in iconArray order. LIST and
         * PAIR_LIST are not tabs and are opened only through getFragment.
         */
        const val SEARCH: Int = 0
        const val PAIR: Int = 1
        const val CART: Int = 2
        const val ACCOUNT: Int = 3
        const val LIST: Int = 4
        const val PAIR_LIST: Int = 5
        /**
         * These live in the companion object, so their values are shared across instances and
         * outlast a single activity instance; setupTabView relies on this to restore CURRENT_TAB.
         */
        var appbarMain: AppBarLayout? = null
        var collapsingToolbar: CollapsingToolbarLayout? = null
        var orderPlaced = false
        /**
         * Tells getFragment which screen the search tab returns to: SEARCH (0) for the form or
         * LIST (4) for the last list. pair_search_top does the same for the pair tab with PAIR (1)
         * or PAIR_LIST (5).
         */
        var search_top = 0
        var pair_search_top = 1
        /**
         * CURRENT_OPEN is the screen code last shown by getFragment. A CURRENT_TAB of -1 means no
         * tab has been picked yet, so setupTabView starts on search.
         */
        var CURRENT_OPEN: Int = SEARCH
        var CURRENT_TAB = -1
    }

    /**
     * Set by the first back press on the search screen and cleared 2000 ms later.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * Array order sets the tab order; index i is also the labelStrings entry and the screen code
     * of tab i.
     */
    private var iconArray = intArrayOf(
        R.drawable.ic_single_search,
        R.drawable.ic_pair,
        R.drawable.ic_cart,
        R.drawable.ic_more
    )
    /**
     * Filled in initView before any tab is built, with four entries to match iconArray.
     */
    private var labelStrings = arrayOfNulls<String>(4)
    /**
     * Column count for the stone listing, recomputed on tablet configuration changes.
     */
    var span = 0
    /**
     * Link URI the activity was opened with; onSuccess checks it is non-null before calling
     * decryptUrl.
     */
    var data: Uri? = null
    /**
     * Arguments of the last single-stone list, reused when the search tab reopens its list.
     * listPairBundle does the same for the pair list.
     */
    private var listBundle: Bundle? = null
    private var listPairBundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Kept in static fields so that code outside this instance can reach the app bar views.
        appbarMain = findViewById(R.id.appbarMain)
        collapsingToolbar = findViewById(R.id.collapsing_toolbar)
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.search)
        initView()

        val intent = intent
        data = intent.data
    }

    private fun decryptUrl() {
        // Sends the whole link string under the key "url" with tag 19; the reply goes to the 19
        // branch of onSuccess, which opens the matching detail screen.
        if (data.toString().isNotEmpty()) {
            val bodyRequest = HashMap<String, String>()
            bodyRequest["url"] = data.toString()
            DataHolder.getInstance().decryptStoneSharingUrl(19, bodyRequest, this)
        }
    }

    private fun themeSetting() {
        // Without a network it shows a dialog and returns before showProgress, so no spinner is
        // left running. Otherwise the spinner is hidden by hideProgress in onSuccess or onFailure.
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        showProgress(true)
        DataHolder.getInstance().themeSetting(2, this)
    }

    private fun initView() {
        // Labels must exist before setupTabView reads labelStrings[i]. The config request that
        // follows (tag 26) starts the startup chain.
        labelStrings = arrayOf(
            getString(R.string.search),
            getString(R.string.pair),
            getString(R.string.cart),
            getString(R.string.account)
        )
        DataHolder.getInstance().getUserConfiguration(26, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        // The toolbar home arrow is sent through onBackPressed, so it unwinds screens the same way
        // the back key does, and false is returned for it.
        if (item.itemId != android.R.id.home) {
            handled = super.onOptionsItemSelected(item)
        } else {
            onBackPressed()
            handled = false
        }
        return handled
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        // The spinner is hidden for every tag, before any branch runs.
        hideProgress()
        when (tag) {
            2 -> {
                val object1: Theme = response!!.body() as Theme
                // Theme reply. If the stored PREF_THEME_DATE differs from the server's
                // lastUpdatedOn, the whole theme is saved again. If the dates match, it is saved
                // only when the logo URL differs from the current themeData. Example: stored date
                // "A", server date "A", same logo, so nothing is written and the held theme stays.
                if (object1.status == "1") {
                    val preferences = DataHolder.getInstance().getStore(this)
                    val updateDate = preferences?.getString("PREF_THEME_DATE")
                    if (!updateDate?.equals(object1.themeData?.lastUpdatedOn)!!) {
                        saveThemeInfo(object1)
                    } else {
                        val updatedUrl = object1.themeData?.logoUrl
                        if (updatedUrl != themeData?.logoUrl) {
                            themeData?.logoUrl = object1.themeData?.logoUrl
                            saveThemeInfo(object1)
                        }
                    }
                    // The same UI build-up as the tag 26 branch: apply colours, show the logo,
                    // build the tabs, request the cart count, reveal parentView, then decode any
                    // link. It is skipped when status is not "1".
                    setTheme()
                    showBackBtn(
                        false,
                        findViewById(R.id.base_activity_toolbar),
                        findViewById(R.id.companyLogo)
                    )
                    collapsingToolbar?.setContentScrimColor(Color.parseColor(primaryColor))
                    setupTabView()
                    DataHolder.getInstance().cartCount(21, this)
                    findViewById<RelativeLayout>(R.id.parentView).visibility = View.VISIBLE
                    if (data != null) decryptUrl()
                }
            }
            26 -> {
                val object1: UserConfig = response!!.body() as UserConfig
                // The config is saved in serialized form, then read back and deserialized into
                // DataHolder, so the in-memory copy is built from what was stored. A default sort,
                // when present, is stored separately under SORT_ORDER_ID.
                if (object1.status == "1") {
                    val preferences = DataHolder.getInstance().getStore(this)
                    preferences?.apply {
                        saveString("USER_CONFIG_DATA", object1.data?.serialize())
                    }
                    val preference = DataHolder.getInstance().getStore(this)
                    val serializeData = preference?.getString("USER_CONFIG_DATA")
                    if (serializeData?.isNotEmpty()!!) {
                        DataHolder.getInstance().setUserConfigData(
                            Data.create(serializeData))
                    }
                    if (object1.data?.userData?.userDefaultSortBy != null) {
                        DataHolder.getInstance().getStore(this)?.apply {
                            saveString(
                                "SORT_ORDER_ID",
                                object1.data?.userData?.userDefaultSortBy
                            )
                        }
                    }
                }
                // Runs whatever the config status was. With a themeData already present, the UI is
                // built at once; otherwise themeSetting fetches it, and the tag 2 branch then does
                // the same build-up.
                if (themeData != null) {
                    setTheme()
                    showBackBtn(
                        false,
                        findViewById(R.id.base_activity_toolbar),
                        findViewById(R.id.companyLogo)
                    )
                    collapsingToolbar?.setContentScrimColor(Color.parseColor(primaryColor))
                    setupTabView()
                    DataHolder.getInstance().cartCount(21, this)
                    findViewById<RelativeLayout>(R.id.parentView).visibility = View.VISIBLE
                    if (data != null) decryptUrl()
                } else themeSetting()
            }
            19 -> {
                val stoneDetailData: BaseResponse = response!!.body() as BaseResponse
                // Decoded share link. A non-empty pair_id opens the compare screen with PAIR_ID
                // and CAT_ID. Anything else opens the single-stone detail with CAT_ID and
                // OWNERSHIP_ID. No screen opens when status is not "1".
                if (stoneDetailData.status == "1") {
                    if (stoneDetailData.data?.pair_id?.isNotEmpty() == true) {
                        startActivity(
                            Intent(
                                this,
                                CompareDetailsActivity::class.java
                            ).putExtra(
                                "PAIR_ID",
                                stoneDetailData.data?.pair_id
                            )
                                .putExtra(
                                    "CAT_ID",
                                    stoneDetailData.data?.tscat_id
                                )
                        )
                    } else {
                        startActivity(
                            Intent(
                                this,
                                StoneDetailActivity::class.java
                            ).putExtra(
                                "CAT_ID",
                                stoneDetailData.data?.tscat_id
                            ).putExtra(
                                "OWNERSHIP_ID",
                                stoneDetailData.data?.ownership_id
                            )
                        )
                    }
                }
            }
            21 -> {
                val cartCount: BaseResponse = response!!.body() as BaseResponse
                // A non-success reply stores "0", so setupBadge always has a count to draw.
                if (cartCount.status == "1") DataHolder.getInstance()
                    .cartCount = cartCount.data!!.count
                else DataHolder.getInstance().cartCount = "0"
                setupBadge()
            }
            25 -> {
                try {
                    val data: SearchList = response!!.body() as SearchList
                    // Quick-search result. recordCount must be non-empty and parse to a number
                    // above zero. Example: "12" opens QuickSearchActivity with TotalRecords "12",
                    // while "0" only shows msg as a toast. A non-numeric count throws, and the
                    // catch below prints it.
                    if (data.status == "1") {
                        if (data.recordCount.orEmpty()
                                .isNotEmpty() && data.recordCount.orEmpty().toInt() > 0
                        ) {
                            // The list travels through a static field on QuickSearchActivity
                            // instead of the intent, so it must be set before startActivity.
                            QuickSearchActivity.searchList = data.data
                            startActivity(
                                Intent(
                                    this,
                                    QuickSearchActivity::class.java
                                ).putExtra("TotalRecords", data.recordCount)
                            )
                        } else showToast(data.msg)
                    } else showDialog(data.msg, true)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onFailure(errorBody: ResponseBody?) {
        // Only the spinner is hidden; no retry is made and no message is shown.
        hideProgress()
    }

    /**
     * @param object Object to be saved
     */
    private fun saveThemeInfo(`object`: Theme) {
        // Stores the serialized theme and its lastUpdatedOn as separate keys; the date is what the
        // tag 2 branch compares against on the next theme reply.
        val themeData = `object`.themeData?.serialize()
        DataHolder.getInstance().getStore(this)?.apply {
            saveString("PREF_THEME_SETTING", themeData)
        }
        DataHolder.getInstance().getStore(this)?.apply {
            saveString("PREF_THEME_DATE", `object`.themeData?.lastUpdatedOn)
        }
    }

    /**
     * Maps a screen code to a new fragment, sets the toolbar title, records CURRENT_OPEN, updates
     * the back arrow and the app bar, and then replaces the content of frameFL. SEARCH and PAIR
     * are redirected to their saved list when search_top or pair_search_top points there. Returns
     * the fragment, or null for an unknown code.
     */
    fun getFragment(position: Int?, cloneBundle: Bundle?): Fragment? {
        var fragment: Fragment? = null
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        try {
            var pos = position
            when (pos) {
                SEARCH -> {
                    findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.search)
                    // Example: a list opened from the search tab sets search_top to LIST. Going to
                    // the cart and then back to tab 0 calls getFragment(SEARCH), which rebuilds
                    // StoneListingFragment from listBundle and sets CURRENT_OPEN to LIST.
                    if (search_top == LIST) {
                        fragment = StoneListingFragment()
                        fragment.arguments = listBundle
                        pos = LIST
                    } else fragment = SearchFragment()
                }
                PAIR -> {
                    findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.search)
                    if (pair_search_top == PAIR_LIST) {
                        // Tablets show pair results in the ordinary listing fragment, while phones
                        // use the pair fragment with its own title.
                        if (Utility.isTablet(this)) fragment = StoneListingFragment()
                        else {
                            findViewById<TextView>(R.id.toolbar_title).text =
                                getString(R.string.pair_listing)
                            fragment = PairStoneListingFragment()
                        }
                        fragment.arguments = listPairBundle
                        pos = PAIR_LIST
                    } else fragment = SearchFragment()
                }
                CART -> {
                    findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.cart)
                    fragment = CartFragment()
                }
                ACCOUNT -> {
                    findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.account)
                    fragment = AccountFragment()
                }
                LIST -> {
                    findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.search)
                    fragment = StoneListingFragment()
                    fragment.arguments = cloneBundle
                    listBundle = cloneBundle
                    // CURRENT_OPEN still holds the previous screen at this point, because it is
                    // updated only after the when. The list becomes the search tab's top only when
                    // it was opened from the search form.
                    if (CURRENT_OPEN == SEARCH) search_top = LIST
                }
                PAIR_LIST -> {
                    findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.search)
                    if (Utility.isTablet(this)) fragment = StoneListingFragment()
                    else {
                        findViewById<TextView>(R.id.toolbar_title).text =
                            getString(R.string.pair_listing)
                        fragment = PairStoneListingFragment()
                    }
                    fragment.arguments = cloneBundle
                    listPairBundle = cloneBundle
                    if (CURRENT_OPEN == PAIR) pair_search_top = PAIR_LIST
                }
            }
            // A null position throws here, and the catch leaves the current fragment in place.
            CURRENT_OPEN = pos!!
            // Must come after the CURRENT_OPEN update, because showBackArrow reads it.
            showBackArrow()
            findViewById<AppBarLayout>(R.id.appbarDemo).setExpanded(true)
            // Cart and account get lockAppBar with false; every other screen gets true.
            if (fragment is AccountFragment || fragment is CartFragment) {
                Utility.lockAppBar(collapsingToolbar, false)
            } else {
                Utility.lockAppBar(collapsingToolbar, true)
            }

            if (fragment != null) fragmentTransaction.replace(R.id.frameFL, fragment)
            // commitAllowingStateLoss lets the swap go through even after the activity has saved
            // its state, for example from a network callback; such a transaction may be lost if
            // the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss()
            // Cleared on every screen change made here.
            orderPlaced = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fragment
    }

    private fun showBackArrow() {
        // Resets to the logo with the arrow hidden, then shows the back control only while a list
        // screen is open.
        findViewById<ImageView>(R.id.backBtn).visibility = View.GONE
        findViewById<ImageView>(R.id.companyLogo).visibility = View.VISIBLE
        var toBeClosed: Boolean
        toBeClosed = CURRENT_OPEN == LIST || CURRENT_OPEN == PAIR_LIST
        showBackBtn(
            toBeClosed,
            findViewById(R.id.base_activity_toolbar),
            findViewById(R.id.companyLogo)
        )
    }

    override fun onBackPressed() {
        // Checked in this order: a single list returns to the search form, and a pair list returns
        // to the pair form. Any other non-search screen selects tab 0, whose listener loads the
        // search tab. Only the search screen itself leads toward exit.
        if (CURRENT_OPEN == LIST) {
            SearchFragment.currentOpenSingle = SEARCH
            search_top = SEARCH
            getFragment(SEARCH, null)
        } else if (CURRENT_OPEN == PAIR_LIST) {
            SearchFragment.currentOpenPair = PAIR
            pair_search_top = PAIR
            getFragment(PAIR, null)
        } else if (CURRENT_OPEN != SEARCH) {
            if (findViewById<TabLayout>(R.id.tablayoutDemo) != null) {
                val tab: TabLayout.Tab? = findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(0)
                tab?.select()
            }
        } else {
            // Needs two presses within 2000 ms. Example: a press at 0 s shows the snackbar and a
            // press at 1.5 s exits. If the second press comes at 2.5 s, the flag has been cleared
            // and the snackbar shows again.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }
            doubleBackToExitPressedOnce = true
            val stringBuffer =
                getString(R.string.exit_message) + " " + getString(R.string.app_name)

            val snackbar = Snackbar.make(
                findViewById(R.id.parentView),
                stringBuffer.toString(),
                Snackbar.LENGTH_SHORT
            )
            snackbar.setAction(
                getString(R.string.dismiss)
            ) { snackbar.dismiss() }
                .show()

            // The no-argument Handler uses the current thread's looper, which is the main thread
            // in onBackPressed.
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    fun notifyAdapter() {
        // Precondition: frameFL must hold a SearchFragment; any other fragment makes the cast
        // throw.
        val fragment: Fragment? =
            supportFragmentManager.findFragmentById(R.id.frameFL)
        (fragment as SearchFragment).notifyAdapter()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only tablets react. The search pager is rebuilt, list columns and the bottom bar height
        // follow the orientation, tab layouts are reoriented, and the theme is applied again. Any
        // exception is silently dropped.
        if (Utility.isTablet(this)) {
            try {
                val fragment: Fragment? =
                    supportFragmentManager.findFragmentById(R.id.frameFL)
                if (fragment is SearchFragment) {
                    // Captured before setDataAndPager so the same tab can be selected again
                    // afterwards.
                    val tabSelection: Int = SearchFragment.tabSelection
                    fragment.setDataAndPager()
                    fragment.setTabSelection(tabSelection)

                    if (Utility.isTablet(this)) fragment.notifyAdapter()
                }

                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Landscape gives a 50 dp bottom bar and the landscape column count; portrait
                    // gives 70 dp and the default count.
                    span = resources.getInteger(R.integer.stone_columns_landscape)
                    findViewById<MaterialCardView>(R.id.bottomBarLtDemo).layoutParams.height =
                        Utility.dpToPx(50, this)
                } else {
                    span = resources.getInteger(R.integer.stone_columns)
                    findViewById<MaterialCardView>(R.id.bottomBarLtDemo).layoutParams.height =
                        Utility.dpToPx(70, this)
                }

                if (fragment is StoneListingFragment) {
                    // The new span is applied to an open listing, and its decoration, scroll and
                    // sort dialog are refreshed.
                    fragment.setLayoutManager(span, false)
                    fragment.setItemDecoration()
                    fragment.setScroll()
                    fragment.checkSortDialog()
                }
                changeTabView(newConfig.orientation)
                setTheme()
            } catch (e: Exception) {
            }
        }
    }

    private fun setupTabView() {
        try {
            // The bar is tinted only when tabBackgroundColor is set; an unparseable colour string
            // throws and ends the whole setup in the catch below.
            if (tabBackgroundColor != null) findViewById<MaterialCardView>(R.id.bottomBarLtDemo).setBackgroundColor(
                Color.parseColor(
                    tabBackgroundColor
                )
            )
            // One tab is created for each icon, so the four entries of iconArray set the tab
            // count.
            for (i in iconArray.indices) {
                findViewById<TabLayout>(R.id.tablayoutDemo).addTab(findViewById<TabLayout>(R.id.tablayoutDemo).newTab())
            }
            for (i in 0 until findViewById<TabLayout>(R.id.tablayoutDemo).tabCount) {
                findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(i)
                    ?.setCustomView(R.layout.custom_tab_view)
                val tvTitle: TextView? =
                    findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(i)?.customView?.findViewById(
                        R.id.tvCustomTab
                    )
                val ivCart: ImageView? =
                    findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(i)?.customView?.findViewById(
                        R.id.imgTabIcon
                    )
                // Tints the badge background with the secondary colour; the same call repeats for
                // every tab.
                setViewColor(R.drawable.badge_background, Color.parseColor(secondaryColor))
                ivCart?.setImageResource(iconArray[i])
                tvTitle?.text = labelStrings[i]
            }

            // CURRENT_TAB survives in the companion, so a recreated activity reselects the last
            // tab and reopens CURRENT_OPEN, which may be a list. The listener is added only
            // afterwards, so this select() does not run onTabSelected.
            if (CURRENT_TAB != -1) {
                findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(
                    CURRENT_TAB
                )?.select()
                getFragment(CURRENT_OPEN, null)
                updateTabView(findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(CURRENT_TAB)!!)
            } else {
                getFragment(SEARCH, null)
                updateTabView(findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(0)!!)
            }

            findViewById<TabLayout>(R.id.tablayoutDemo).addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    try {
                        // A tab position from 0 to 3 is passed straight to getFragment as the
                        // screen code.
                        CURRENT_TAB = tab?.position ?: 0
                        if (!orderPlaced) SearchFragment.colorRadioCheck = false
                        // search_top 0 means the search form is the search tab's top.
                        if (search_top == 0) SearchFragment.currentOpenSingle = -1
                        if (pair_search_top == PAIR) SearchFragment.currentOpenPair = -1

                        getFragment(tab?.position, null)
                        if (tab != null) updateTabView(tab)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    try {
                        // Reselecting tab 0 while a single list is open returns to the search
                        // form, and reselecting tab 1 on a pair list returns to the pair form. Any
                        // other reselect only clears orderPlaced.
                        if (tab?.position == 0 && CURRENT_OPEN == LIST) {
                            search_top = 0
                            getFragment(SEARCH, null)
                        } else if (tab?.position == 1 && CURRENT_OPEN == PAIR_LIST) {
                            pair_search_top = PAIR
                            getFragment(PAIR, null)
                        } else {
                            orderPlaced = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) updateTabView(tab)
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun changeTabView(orientation: Int) {
        try {
            // Applies the configuration orientation value unchanged to each tab's inner
            // LinearLayout.
            for (i in 0 until findViewById<TabLayout>(R.id.tablayoutDemo).tabCount) {
                val parent: LinearLayout? =
                    findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(i)?.customView?.findViewById(
                        R.id.lnTabMain
                    )
                parent?.orientation = orientation
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun updateTabView(tab: TabLayout.Tab) {
        try {
            // The tab at tab.position gets primaryColor on its text and icon, and the others get
            // deselected_color applied with SRC_IN. A primaryColor that fails to parse throws, and
            // the catch leaves every tab's colours unchanged.
            val colorSelected = Color.parseColor(primaryColor)
            val colorUnSelected = resources.getColor(R.color.deselected_color)
            for (i in 0 until findViewById<TabLayout>(R.id.tablayoutDemo).tabCount) {
                val ivCart: ImageView? =
                    findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(i)?.customView
                        ?.findViewById(
                            R.id.imgTabIcon
                        )

                val tvTitle: TextView? =
                    findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(i)?.customView
                        ?.findViewById(
                            R.id.tvCustomTab
                        )
                if (i == tab.position) {
                    tvTitle?.setTextColor(colorSelected)
                    ivCart?.setColorFilter(colorSelected)
                } else {
                    tvTitle?.setTextColor(colorUnSelected)
                    ivCart?.setColorFilter(colorUnSelected, PorterDuff.Mode.SRC_IN)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
