/*
 * Runs the stone search screen. It loads the filter catalogue from the server, or from a copy
 * cached in the local database when the reply's status is "5", and spreads it over tabbed pages.
 * It turns the checked options into request parameters, then either fetches a live result count or
 * runs the search and passes the results to another screen. Shared state lives in the companion
 * object: searchFilter is the working filter that the pages edit, searchFilterSingle and
 * searchFilterPair keep snapshots for MainActivity.CURRENT_TAB -1/0 and 1, and resetObject holds
 * the loaded filter that reset restores. Every request passes a numeric tag, and onSuccess
 * dispatches on it: 4 is filters, 5 is search, 20 is count and 21 is cart count. searchFilter must
 * hold data before setDataAndPager builds the view maps and pager. The parameter builders must run
 * before checkForShape and checkForCarat are read.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.db.AppDatabase
import com.uni.benbridge.data.db.SearchEntity
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.search.SearchData
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.data.network.model.search.advance.AdvanceViews
import com.uni.benbridge.data.network.model.search.basic.BasicViews
import com.uni.benbridge.data.network.model.search.inclusion.InclusionViews
import com.uni.benbridge.data.network.model.search.measurement.MeasurementViews
import com.uni.benbridge.data.network.model.stone_listing.SearchList
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.ui.quick_search.QuickSearchActivity
import com.uni.benbridge.utils.OnKeyboardVisibilityListener
import com.uni.benbridge.utils.Utility
import com.uni.benbridge.utils.ViewPagerAdapter
import java.util.TreeMap
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implements ResponseHandler so DataHolder can deliver each request's result to onSuccess or
 * onFailure. Implements View.OnClickListener for the search and reset buttons. Implements
 * OnKeyboardVisibilityListener so that hiding the keyboard can request a fresh result count.
 */
open class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener,
        OnKeyboardVisibilityListener {
    /**
     * Companion members are shared by every instance and outlive a single fragment. A recreated
     * fragment therefore finds the filters the user left behind, and the child pages can read and
     * write them directly.
     */
    companion object {
        /**
         * Position of the tab last picked in tabLt; the tab listener in onCreateView writes it
         * before moving the pager.
         */
        var tabSelection = 0
        /**
         * Both flags are cleared on reset. colorRadioCheck decides in setBasicSearchFilters
         * whether the white colors are sent and whether color_tabs becomes "2".
         */
        var caratRadioCheck = false
        var colorRadioCheck = false
        /**
         * These hold views from the most recently inflated layout. The alpha of searchLtM also
         * records the button state: 1 means active and 0.5 means dimmed, and onClick reads it
         * back.
         */
        var searchLtM: LinearLayout? = null
        var resetLtM: LinearLayout? = null
        var btnSearch: TextView? = null
        /**
         * -1 means no filters were loaded for that tab yet, so onViewCreated fetches them.
         * onSuccess sets 4 (single) or 5 (pair) after a search with results. onViewCreated
         * requests a new count only when currentOpenSingle is 0 or currentOpenPair is 1.
         */
        var currentOpenSingle = -1
        var currentOpenPair = -1
        /**
         * Reading any of these four lateinit filters before its first assignment throws
         * UninitializedPropertyAccessException. searchFilterSingle and searchFilterPair are
         * per-tab snapshots, searchFilter is the working copy, and resetObject is what reset
         * clones from.
         */
        lateinit var searchFilterSingle: SearchFilter
        lateinit var searchFilterPair: SearchFilter
        lateinit var searchFilter: SearchFilter
        lateinit var resetObject: SearchFilter
        /**
         * Each is set to 1 or 0 by the last run of setBasicSearchFilters. checkForCarat is 1 for a
         * carat range other than "-1" or a carat_from/carat_to pair. checkForShape is 1 for at
         * least one checked shape. onClick and getSearchCount read both.
         */
        var checkForCarat = 0
        var checkForShape = 0
        /**
         * View descriptions per section, keyed by view type. basicViewList is a TreeMap, so its
         * keys 0 to 11 iterate in ascending order; the others are hash maps. Rebuilding only adds
         * or overwrites entries; only onDetach empties them.
         */
        val basicViewList = TreeMap<Int, BasicViews>()
        val advanceViewList = hashMapOf<Int, AdvanceViews>()
        val measureViewList = hashMapOf<Int, MeasurementViews>()
        val inclusionViewList = hashMapOf<Int, InclusionViews>()
        /**
         * Read-only access to the working filter; it throws like the lateinit field when
         * searchFilter was never assigned.
         */
        val search: SearchFilter get() {
            return searchFilter
        }
    }

    private var appBarFrag: AppBarLayout? = null
    private var appDatabase: AppDatabase? = null
    private lateinit var flShimmer: ShimmerFrameLayout
    /**
     * Filter data last decoded from the local database row by checkDataOnLocal.
     */
    private var searchLocalData: SearchData? = null
    private var tabLt: TabLayout? = null
    private lateinit var vpAdapter: ViewPagerAdapter
    private lateinit var vpFilters: ViewPager
    /**
     * Both getSearchData and getSearchCount reuse this map and clear it first. Tag 5 handling puts
     * it into the result bundle as "Params".
     */
    private var searchParams = hashMapOf<String, Any?>()
    /**
     * Decides whether a positive count from the next tag 20 reply may activate the search button;
     * getSearchCount stores it.
     */
    private var enable: Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The found views go into companion fields so that onClick and the button helpers can
        // reach them without the root view.
        val v = inflater.inflate(R.layout.fragment_search, container, false)
        val context = v.context
        appDatabase =
                AppDatabase.getInstance(context)
        btnSearch = v.findViewById(R.id.btnSearch)
        searchLtM = v.findViewById(R.id.searchLtM)
        resetLtM = v.findViewById(R.id.resetLtM)
        appBarFrag = v.findViewById(R.id.appBarFrag)
        setHasOptionsMenu(true)

        // btnSearch must be found first; the !! throws if the layout lacks that id.
        BaseActivity.setTextViewColor(btnSearch!!)
        BaseActivity.setDrawableColor(btnSearch!!, R.drawable.ic_single_search, 1)
        flShimmer = v.findViewById(R.id.flShimmer)
        vpFilters = v.findViewById(R.id.vpFilters)
        tabLt = v.findViewById(R.id.tabLt)
        // Color.parseColor throws IllegalArgumentException when primaryColor is not a parsable
        // color string. Only the tab background is guarded against a null value.
        tabLt!!.setSelectedTabIndicatorColor(Color.parseColor(BaseActivity.primaryColor))
        if (BaseActivity.tabBackgroundColor != null) {
            tabLt!!.setBackgroundColor(Color.parseColor(BaseActivity.tabBackgroundColor))
        }
        tabLt!!.setTabTextColors(
                mActivity.resources.getColor(R.color.deselected_color),
                Color.parseColor(BaseActivity.primaryColor)
        )
        // Selecting a tab stores its position and moves the pager there with animation.
        // setupViewPager later links tabLt to the pager as well.
        tabLt?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabSelection = tab!!.position
                vpFilters.setCurrentItem(tabSelection, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The shimmer keeps running until refreshFilters or onFailure stops it, so it covers the
        // whole filter load.
        flShimmer.startShimmer()
        Utility.addStateListener(appBarFrag!!)
        Utility.setKeyboardVisibilityListener(this, mActivity)
        // -1 shows the label cut before its "(", that is, without any count.
        changeButtonText(-1)
        return v
    }

    override fun onCreateOptionsMenu(
            menu: Menu,
            inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // Menu options are delegated to the activity with the value 2.
        mActivity.showMenuOptions(menu, 2)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity theme is applied as soon as the fragment attaches, before onCreateView
        // colors any views.
        mActivity.setTheme()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Search branch: it saves the working filter into the open tab's snapshot, then sends
            // the full search request.
            R.id.searchLtM -> {
                // A click can arrive after the fragment has left its activity; getString would
                // then throw, so it returns early.
                if (!isAdded) {
                    return
                }
                // A dimmed button lets the search go ahead only if the last parameter build found
                // both a shape and a carat choice. For example, checkForShape 1 with checkForCarat
                // 0 shows the select_search_check dialog and stops. An active button (alpha 1)
                // skips this check.
                if (searchLtM!!.alpha != 1F) {
                    if (checkForCarat != 1 || checkForShape != 1) {
                        mActivity.showDialog(
                                getString(R.string.select_search_check),
                                true
                        )
                        return
                    }
                }
                // Cloning into the tab snapshot lets onViewCreated restore this selection when the
                // user comes back to the screen.
                when (MainActivity.CURRENT_TAB) {
                    -1, 0 -> {
                        searchFilterSingle = searchFilter.clone()
                    }
                    1 -> {
                        searchFilterPair = searchFilter.clone()
                    }
                }
                getSearchData()
                MainActivity.orderPlaced = false
            }

            // Reset: the tab snapshot and the working filter both become clones of resetObject.
            // Later edits then change those copies, not the object used for future resets.
            R.id.resetLt -> {

                when (MainActivity.CURRENT_TAB) {
                    -1, 0 -> {
                        searchFilterSingle = resetObject.clone()
                        searchFilter = searchFilterSingle.clone()
                    }
                    1 -> {
                        searchFilterPair = resetObject.clone()
                        searchFilter = searchFilterPair.clone()
                    }
                }
                // onDetach is called here for its side effect of emptying the four shared view
                // maps. setDataAndPager then rebuilds them only from the reset data, with no
                // entries left over from before.
                onDetach()
                caratRadioCheck = false
                colorRadioCheck = false
                // Dims the button and shows the label without a count until the next count reply
                // arrives.
                changeSearchButtonStatus(false)
                changeButtonText(-1)
                setDataAndPager()
                return
            }
            else -> return
        }
    }

    fun updateShapeList(shapeList: List<KeyValueItem>) {
        // Writes straight into the working filter. Through the safe calls, nothing happens when
        // data or basic is null.
        searchFilter.data?.basic?.shape = shapeList
    }

    fun updateCaratList(shapeList: ArrayList<KeyValueItem>) {
        // Same pattern for the carat range list; nothing is stored when basic or carat is null.
        searchFilter.data?.basic?.carat?.caratRange = shapeList
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        // Chooses between loading filters from the server and restoring the open tab's snapshot.
        // CURRENT_TAB 1 uses the pair state, -1 and 0 the single state, and any other value does
        // nothing here.
        super.onViewCreated(view, savedInstanceState)
        // resetLt is found through requireView, which throws if the view is gone; the search
        // button uses the companion reference.
        requireView().findViewById<LinearLayout>(R.id.resetLt)
                .setOnClickListener(this)
        searchLtM!!.setOnClickListener(this)
        val openType = MainActivity.CURRENT_TAB
        when (openType) {
            1 -> {
                // On a first visit the filters come from the server. Later visits clone the
                // snapshot and rebuild the pages from it without fetching filters again.
                if (currentOpenPair == -1) {
                    getFilters()
                } else {
                    searchFilter = searchFilterPair.clone()
                    // Only currentOpenPair 1 requests a fresh count, with enable true so that a
                    // positive count activates the button.
                    if (currentOpenPair == 1) {
                        getSearchCount(true)
                    }
                    refreshFilters(searchFilter.data)
                }
            }
            -1, 0 -> {

                if (currentOpenSingle == -1) {
                    getFilters()
                } else {
                    searchFilter = searchFilterSingle.clone()
                    // Only currentOpenSingle 0 requests a fresh count here; after a search it
                    // holds 4, so returning from results skips the count.
                    if (currentOpenSingle == 0) {
                        getSearchCount(true)
                    }
                    refreshFilters(searchFilter.data)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The activity's badge is refreshed each time the fragment resumes.
        mActivity.setupBadge()
    }

    private fun getFilters() {
        // Without a connection, only a dialog is shown; no request is made and the shimmer keeps
        // running.
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val store = DataHolder.getInstance().getStore(mActivity)
        // The stored date of the last filter update goes with the request. The !! throws
        // NullPointerException when there is no store or no saved date. A reply with status "5"
        // makes onSuccess use the local copy.
        val date = store?.getString("LAST_SEARCH_UPDATE_DATE")!!
        DataHolder.getInstance().getFilterData(4, "1", date, this)
    }

    private fun getSearchData() {
        // Builds the full search request (tag 5). Unlike the count request, it adds auto_save and
        // sortBy and shows a progress indicator.
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        searchParams.clear()
        searchParams["count_only"] = "0"
        searchParams["page"] = "1"
        // CURRENT_OPEN 1 or 5 gives stone_search_type "2", and any other value gives "1";
        // getSearchCount uses the same rule.
        if (MainActivity.CURRENT_OPEN == 1 || MainActivity.CURRENT_OPEN == 5) {
            searchParams["stone_search_type"] = "2"
        } else {
            searchParams["stone_search_type"] = "1"
        }
        // Each builder reads the working searchFilter, and putAll lets a later map win on a shared
        // key. The basic builder also refreshes checkForShape and checkForCarat.
        searchParams.putAll(setBasicSearchFilters())
        searchParams.putAll(setAdvanceSearchFilters())
        searchParams.putAll(setMeasurementSearchFilter())
        searchParams.putAll(setInclustionSearchFilters())
        searchParams["auto_save"] = "1"
        val store = DataHolder.getInstance().getStore(mActivity)
        // The !! throws when no sort order has been saved; the value is sent as sortBy.
        val date = store?.getString("SORT_ORDER_ID")!!
        searchParams["sortBy"] = date
        // onSuccess and onFailure both hide this progress indicator.
        mActivity.showProgress(true)
        DataHolder.getInstance()
                .getSearchData(5, searchParams, this)
    }

    fun getSearchCount(enable: Boolean) {
        // Sends the same filters with count_only "1" under tag 20. The whole body is inside a try,
        // so any exception is printed and dropped, including one from an unassigned searchFilter.
        try {
            if (!mActivity.isNetworkConnected()) {
                mActivity.showDialog(getString(R.string.text_network_error), true)
                return
            }
            searchParams.clear()
            searchParams["count_only"] = "1"
            searchParams["page"] = "1"
            if (MainActivity.CURRENT_OPEN == 1 || MainActivity.CURRENT_OPEN == 5) {
                searchParams["stone_search_type"] = "2"
            } else {
                searchParams["stone_search_type"] = "1"
            }
            searchParams.putAll(setBasicSearchFilters())
            searchParams.putAll(setAdvanceSearchFilters())
            searchParams.putAll(setMeasurementSearchFilter())
            searchParams.putAll(setInclustionSearchFilters())
            // enable is stored, then forced to true when both checks are 1. The checks are
            // current, because setBasicSearchFilters ran just above. For example,
            // getSearchCount(false) with a shape and a carat range chosen still stores true.
            this.enable = enable
            if (checkForShape == 1 && checkForCarat == 1) {
                this.enable = true
            }
            DataHolder.getInstance()
                    .getSearchData(20, searchParams, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onSuccess(tag: Int, response: Response<*>?) {
        // Every tag first hides the progress indicator. Any exception, such as a null body failing
        // its cast or a recordCount that is not a number, falls into the outer catch and is only
        // printed.
        try {
            mActivity.hideProgress()
            when (tag) {
                4 -> {
                    // A null body fails this cast and ends in the outer catch, so nothing else on
                    // the screen changes.
                    val filter = response?.body() as SearchFilter
                    if (filter.status == "1") {
                        // The server's lastUpdatedOn is saved so that the next getFilters sends
                        // it.
                        DataHolder.getInstance()?.getStore(mActivity)
                            ?.saveString("LAST_SEARCH_UPDATE_DATE", filter.data?.lastUpdatedOn)
                        try {
                            if (requireView().findViewById<LinearLayout>(R.id.btnLt) != null) (requireView().findViewById<LinearLayout>(
                                R.id.btnLt
                            )).visibility =
                                View.VISIBLE
                            // resetObject is taken from the freshly loaded filter before the pages
                            // are built from it.
                            resetObject = filter.clone()
                            refreshFilters(filter.data)
                            // Utility.clearDb runs before insertSearchData. The data inserted is
                            // searchFilter.data, which refreshFilters has just filled from this
                            // response. checkDataOnLocal later reads only the first row.
                            Utility.clearDb(mActivity)
                            insertSearchData(searchFilter.data)
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                    } else if (filter.status == "5") {
                        // Status "5" switches to the filters cached in the local database.
                        checkDataOnLocal()
                    }
                }
                5 -> {
                    val list = response?.body() as SearchList
                    if (list.status == "1") {
                        // recordCount must be non-empty and parse to a positive integer. For "0",
                        // the server message is toasted and the screen stays. A value such as
                        // "abc" throws in toInt and is swallowed by the outer catch.
                        if (list.recordCount != null && list.recordCount.isNotEmpty() && list.recordCount.toInt() > 0) {
                            // Records that a search ran from this tab: single becomes 4 and pair
                            // becomes 5. onViewCreated then skips the recount on return.
                            if (MainActivity.CURRENT_TAB == -1 || MainActivity.CURRENT_TAB == 0) currentOpenSingle =
                                4

                            else if (MainActivity.CURRENT_TAB == 1) currentOpenPair =
                                5

                            // The bundle always carries the parameters and the total; the result
                            // list is added only when it is non-empty.
                            val bundle = Bundle()

                            bundle.putSerializable("Params", searchParams)
                            bundle.putString("TotalRecords", list.recordCount)
                            if (list.data.isNotEmpty()) bundle.putSerializable(
                                "SearchResult", list.data
                            )
                            // CURRENT_OPEN 1 opens fragment 5, and any other value opens fragment
                            // 4. The cast throws if the host activity is not MainActivity or is
                            // null.
                            if (MainActivity.CURRENT_OPEN == 1) {
                                val mainActivity = (activity as MainActivity)
                                mainActivity.getFragment(
                                    5, bundle
                                )
                            } else {
                                val mainActivity = (activity as MainActivity)
                                mainActivity.getFragment(
                                    4, bundle
                                )
                            }

                        } else {
                            mActivity.showToast(list.msg)
                        }
                    } else {
                        mActivity.showDialog(list.msg, true)
                    }
                }
                // Tag 21 is the cart count. A status other than "1" sets the count to "0". A
                // status of "1" with null data throws at the !! and leaves the badge as it was.
                21 -> {
                    val baseResponse = response?.body() as BaseResponse
                    if (baseResponse.status == "1") {
                        DataHolder.getInstance().cartCount = baseResponse.data!!.count
                    } else {
                        DataHolder.getInstance().cartCount = "0"
                    }
                    mActivity.setupBadge()
                }
                // Tag 25 hands the list to QuickSearchActivity through its static searchList
                // field; the intent carries only the total.
                25 -> {
                    val list = response?.body() as SearchList
                    if (list.status == "1") {
                        if (list.recordCount != null && list.recordCount.isNotEmpty() && list.recordCount.toInt() > 0) {
                            QuickSearchActivity.searchList = list.data

                            val intent = Intent(mActivity, QuickSearchActivity::class.java)
                            intent.putExtra("TotalRecords", list.recordCount)
                            startActivity(intent)
                        } else {
                            mActivity.showToast(list.msg)
                        }
                    } else {
                        mActivity.showDialog(list.msg, true)
                    }
                }
                // Tag 20 is the count. For example, "12" puts 12 in the label and the button
                // follows enable, while "0" shows 0 and dims the button. An empty or negative
                // value, or a status other than "1", shows the label without a count and dims the
                // button.
                20 -> {
                    val list = response?.body() as SearchList
                    if (list.status == "1") {
                        if (list.recordCount != null && list.recordCount.isNotEmpty() && list.recordCount.toInt() >= 0) {
                            changeButtonText(list.recordCount.toInt())
                            if (list.recordCount.toInt() == 0) changeSearchButtonStatus(
                                false
                            ) else changeSearchButtonStatus(
                                enable
                            )
                        } else {
                            changeButtonText(-1)
                            changeSearchButtonStatus(false)
                        }
                    } else {
                        changeButtonText(-1)
                        changeSearchButtonStatus(false)
                    }
                }
            }
        } catch (ignored: Exception) {
            try {
                ignored.printStackTrace()
            } catch (ignored1: Exception) {
                ignored1.printStackTrace()
            }
        }
    }

    // Builds one BasicViews entry per filter group present in the loaded filter data,
    // keyed by its view type.
    private fun getBasicViews(searchFilter: SearchFilter) {
        // Shape data and the shape filter share one entry of type 0. Each field that is present
        // sets the type.
        var basicViews = BasicViews()

        if (searchFilter.data?.basic?.shapeFilter != null) {
            basicViews.shapeFilter = searchFilter.data?.basic?.shapeFilter
            basicViews.type = 0
        }

        if (searchFilter.data?.basic?.shape != null) {
            basicViews.shape = searchFilter.data?.basic?.shape
            basicViews.type = 0
            // Constants.SHAPE_SIZE is set to SHAPE_LENGTH whenever shapes are present.
            Constants.SHAPE_SIZE = Constants.SHAPE_LENGTH
        }

        // The shape entry is stored under key 0 only if one of the two fields above set its type.
        if (basicViews.type != -1) basicViewList[0] = basicViews

        // Every other group gets a fresh BasicViews under a fixed key equal to its type, so
        // basicViewList keys run 0 to 11, with gaps for missing groups.
        if (searchFilter.data?.basic?.carat != null) {
            basicViews = BasicViews()
            basicViews.carat = searchFilter.data?.basic?.carat
            basicViews.type = 1
            basicViewList[1] = basicViews
        }

        // A color group gets an entry only when a fancy or a white list exists. Intensity or
        // overtone alone is not enough.
        if (searchFilter.data?.basic?.color != null) {
            if ((searchFilter.data?.basic?.color?.colorFancy != null)
                || searchFilter.data?.basic?.color?.colorWhite != null
            ) {
                basicViews = BasicViews()
                basicViews.color = searchFilter.data?.basic?.color
                basicViews.type = 2
                basicViewList[2] = basicViews
            }
        }

        if (searchFilter.data?.basic?.clarity != null) {
            basicViews = BasicViews()
            basicViews.clarity = searchFilter.data?.basic?.clarity
            basicViews.type = 3
            basicViewList[3] = basicViews
        }

        if (searchFilter.data?.basic?.finishing != null) {
            basicViews = BasicViews()
            basicViews.finshing = searchFilter.data?.basic?.finishing
            basicViews.type = 4
            basicViewList[4] = basicViews
        }

        // Heart arrow and luster share one entry of type 5 through its heartLuster holder. It is
        // stored only when at least one of them exists.
        basicViews = BasicViews()
        if (searchFilter.data?.basic?.heartArrow != null) {
            basicViews.heartLuster.heartArrow = searchFilter.data?.basic?.heartArrow
            basicViews.type = 5
        }

        if (searchFilter.data?.basic?.luster != null) {
            basicViews.heartLuster.luster = searchFilter.data?.basic?.luster
            basicViews.type = 5
        }

        if (basicViews.type != -1) basicViewList[basicViews.type] = basicViews

        if (searchFilter.data?.basic?.fluorescence != null) {
            basicViews = BasicViews()
            basicViews.fluorescence = searchFilter.data?.basic?.fluorescence
            basicViews.type = 6
            basicViewList[6] = basicViews
        }

        if (searchFilter.data?.basic?.certificate != null) {
            basicViews = BasicViews()
            basicViews.certificate = searchFilter.data?.basic?.certificate
            basicViews.type = 7
            basicViewList[7] = basicViews
        }

        if (searchFilter.data?.basic?.compcertiCertificateId != null) {
            basicViews = BasicViews()
            basicViews.compcertiCertificateId =
                searchFilter.data?.basic?.compcertiCertificateId
            basicViews.type = 8
            basicViewList[8] = basicViews
        }

        if (searchFilter.data?.basic?.regionId != null) {
            basicViews = BasicViews()
            basicViews.region = searchFilter.data?.basic?.regionId
            basicViews.type = 9
            basicViewList[9] = basicViews
        }

        // Origin certified and lab origin share one entry of type 10 through its origin holder, in
        // the same way.
        basicViews = BasicViews()
        if (searchFilter.data?.basic?.originCertified != null) {
            basicViews.origin.originCertified =
                searchFilter.data?.basic?.originCertified
            basicViews.type = 10
        }

        if (searchFilter.data?.basic?.labattrOriginId != null) {
            basicViews.origin.labattrOriginId =
                searchFilter.data?.basic?.labattrOriginId
            basicViews.type = 10
        }

        if (basicViews.type != -1) basicViewList[basicViews.type] = basicViews

        if (searchFilter.data?.basic?.price != null) {
            basicViews = BasicViews()
            basicViews.price = searchFilter.data?.basic?.price
            basicViews.type = 11
            basicViewList[11] = basicViews
        }

    }

    private fun getAdvanceViews(searchFilter: SearchFilter) {
        // advance
        searchFilter.data?.advanced?.shades?.let {
            // Advanced keys start at 1: shades are 1 and extra facets are 2. There is never a key
            // 0.
            advanceViewList[1] = AdvanceViews().apply {
                shades = searchFilter.data?.advanced?.shades
                type = 1
            }
        }
        // advance
        searchFilter.data?.advanced?.extraFacet?.let {
            advanceViewList[2] = AdvanceViews().apply {
                extraFacet = searchFilter.data?.advanced?.extraFacet
                type = 2
            }
        }
    }

    private fun getMeasurementViews(searchFilter: SearchFilter) {
        // Only the length entry reuses this instance; every other group gets a new one. Keys 0 to
        // 10 equal the types, and the pavillion data goes into the pavilion field.
        val viewList = MeasurementViews()

        // measurement
        searchFilter.data?.measurements?.length?.let {
            measureViewList[0] = viewList.apply {
                length = searchFilter.data?.measurements?.length
                type = 0
            }
        }
        // measurement
        searchFilter.data?.measurements?.width?.let {
            measureViewList[1] = MeasurementViews().apply {
                width = searchFilter.data?.measurements?.width
                type = 1
            }
        }
        // measurement
        searchFilter.data?.measurements?.depthInMm?.let {
            measureViewList[2] = MeasurementViews().apply {
                depthInMm = searchFilter.data?.measurements?.depthInMm
                type = 2
            }
        }
        // measurement
        searchFilter.data?.measurements?.depthInPercentage?.let {
            measureViewList[3] = MeasurementViews().apply {
                depthInPercentage = searchFilter.data?.measurements?.depthInPercentage
                type = 3
            }
        }
        // measurement
        searchFilter.data?.measurements?.table?.let {
            measureViewList[4] = MeasurementViews().apply {
                table = searchFilter.data?.measurements?.table
                type = 4
            }
        }
        // measurement
        searchFilter.data?.measurements?.ratio?.let {
            measureViewList[5] = MeasurementViews().apply {
                ratio = searchFilter.data?.measurements?.ratio
                type = 5
            }
        }
        // measurement
        searchFilter.data?.measurements?.pavillion?.let {
            measureViewList[6] = MeasurementViews().apply {
                pavilion = searchFilter.data?.measurements?.pavillion
                type = 6
            }
        }
        // measurement
        searchFilter.data?.measurements?.crown?.let {
            measureViewList[7] = MeasurementViews().apply {
                crown = searchFilter.data?.measurements?.crown
                type = 7
            }
        }
        // measurement
        searchFilter.data?.measurements?.girdle?.let {
            measureViewList[8] = MeasurementViews().apply {
                girdle = searchFilter.data?.measurements?.girdle
                type = 8
            }
        }
        // measurement
        searchFilter.data?.measurements?.culetSize?.let {
            measureViewList[9] = MeasurementViews().apply {
                culetSize = searchFilter.data?.measurements?.culetSize
                type = 9
            }
        }
        // measurement
        searchFilter.data?.measurements?.culetCondition?.let {
            measureViewList[10] = MeasurementViews().apply {
                culetCondition = searchFilter.data?.measurements?.culetCondition
                type = 10
            }
        }
    }

    private fun getInclusionViews(searchFilter: SearchFilter) {
        // inclusion
        searchFilter.data?.inclusions?.table?.let {
            // Inclusion keys 0 to 3 equal the types: table, side, eye clean and open inclusion.
            inclusionViewList[0] = InclusionViews().apply {
                table = searchFilter.data?.inclusions?.table
                type = 0
            }
        }
        // inclusion
        searchFilter.data?.inclusions?.side?.let {
            inclusionViewList[1] = InclusionViews().apply {
                side = searchFilter.data?.inclusions?.side
                type = 1
            }
        }
        // inclusion
        searchFilter.data?.inclusions?.inclusionEyeClean?.let {
            inclusionViewList[2] = InclusionViews().apply {
                inclusionEyeClean = searchFilter.data?.inclusions?.inclusionEyeClean
                type = 2
            }
        }
        // inclusion
        searchFilter.data?.inclusions?.openInclusion?.let {
            inclusionViewList[3] = InclusionViews().apply {
                openInclusion = searchFilter.data?.inclusions?.openInclusion
                type = 3
            }
        }
    }

    override fun onFailure(t: ResponseBody?) {
        try {
            // One failure path serves every tag, so a failed count request also shows the error
            // dialog. A detached fragment skips everything.
            if (!isAdded)
                return
            mActivity.hideProgress()
            mActivity.showDialog(getString(R.string.error_something_wrong), true)
            // The shimmer is still visible only while the first filter load is pending; it is
            // stopped so that the screen does not shimmer forever.
            if (flShimmer.isVisible) {
                flShimmer.stopShimmer()
                flShimmer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // A new adapter is built on every call. Pages are added only for non-null sections, in the
        // order Basic, Inclusion, Measurement, Advanced, so a missing section shifts the positions
        // of the later pages.
        vpAdapter = ViewPagerAdapter(childFragmentManager)
        searchFilter.data?.basic?.let { vpAdapter.addFragment(BasicFragment(), getString(R.string.basic)) }
        searchFilter.data?.inclusions?.let { vpAdapter.addFragment(InclusionFragment(), getString(R.string.inclusion)) }
        searchFilter.data?.measurements?.let { vpAdapter.addFragment(MeasureFragment(), getString(R.string.measurement)) }
        searchFilter.data?.advanced?.let { vpAdapter.addFragment(AdvanceFragment(), getString(R.string.advanced)) }
        viewPager.adapter = vpAdapter
        tabLt!!.setupWithViewPager(viewPager)
        // A limit of 4 keeps all the pages the adapter can hold alive, so their state survives
        // paging.
        viewPager.offscreenPageLimit = 4
    }

    override fun onDetach() {
        super.onDetach()
        // Empties the shared view maps. Reset also calls this so that the next build starts from
        // empty maps.
        basicViewList.clear()
        advanceViewList.clear()
        measureViewList.clear()
        inclusionViewList.clear()
    }

    // Builds the request parameters of the basic search from the current filter selection.
    private fun setBasicSearchFilters(): HashMap<String, Any?> {
        // Each list is walked with a separate counter that rises only for checked entries, so the
        // indexes have no gaps. For example, shapes A (checked), B and C (checked) give
        // shape[0]=A.key and shape[1]=C.key. An isChecked or key of null throws at its !!.
        var i: Int
        var index: Int
        val map = HashMap<String, Any?>()
        val basic = searchFilter.data?.basic
        val shape = basic?.shape
        var shapeSelected = false
        if (shape != null) {
            i = 0
            index = 0
            while (i < shape.size) {
                if (shape[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("shape[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = shape[i].key!!
                    index++
                    shapeSelected = true
                }
                i++
            }
        }
        // With no shape checked this becomes 0, and a dimmed search button will then refuse to
        // search.
        checkForShape = if (shapeSelected) 1 else 0
        val caratRange = basic?.carat?.caratRange
        var caratRangeSelected = false
        if (caratRange != null) {
            // The first entry stands for "all" and is sent on its own.
            if (caratRange[0].isChecked!!) {
                map["all_carat"] = "-1"
            }
            // The loop skips the "-1" key. Checking "all" and one range K sends all_carat=-1 and
            // carat_range[0]=K. With only "all" checked, caratRangeSelected stays false, and the
            // index access above throws on an empty list.
            i = 0
            index = 0
            while (i < caratRange.size) {
                if (caratRange[i].key != "-1" && caratRange[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("carat_range[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = caratRange[i].key!!
                    index++
                    caratRangeSelected = true
                }
                i++
            }
            // Pair tolerance is added only when CURRENT_OPEN is 1, the toggle is "1" and a carat
            // range list exists.
            if (MainActivity.CURRENT_OPEN == 1 && basic?.carat?.pairToleranceToggle == "1") {
                map["pair_tolerance"] = basic?.carat?.pairTolerance
                map["pair_tolerance_toggle"] = basic?.carat?.pairToleranceToggle
            }
        }
        val caratAdvanced = basic?.carat?.caratAdvanced
        var caratToSelected = false
        if (caratAdvanced != null) {
            var caratFromSelected = false
            // carat_from needs minval to be non-null and checkMinVal to be non-empty; a null
            // checkMinVal throws at its !!.
            if (caratAdvanced.minval != null && caratAdvanced.checkMinVal!!.length > 0) {
                map["carat_from"] = caratAdvanced.minval
                caratFromSelected = true
            }
            // The upper bound is only sent together with a lower bound.
            if (caratAdvanced.maxval != null && caratAdvanced.checkMaxVal!!.length > 0 && caratFromSelected) {
                map["carat_to"] = caratAdvanced.maxval
                caratToSelected = true
            }
        }
        // For example, carat_from alone with no range leaves checkForCarat at 0, because carat_to
        // was not sent.
        checkForCarat = if (caratToSelected || caratRangeSelected) 1 else 0
        val color = basic?.color
        val colorWhite = color?.colorWhite
        // White colors are sent only when the list exists and colorRadioCheck is false, with
        // color_tabs "1". "all" adds all_color, and the "-1" entry is skipped in the index loop.
        if (!(colorWhite == null || colorRadioCheck)) {
            map["color_tabs"] = "1"
            if (colorWhite[0].isChecked!!) {
                map["all_color"] = "-1"
            }
            i = 0
            index = 0
            while (i < colorWhite.size) {
                if (colorWhite[i].key != "-1" && colorWhite[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("color_white[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = colorWhite[i].key!!
                    index++
                }
                i++
            }
        }
        val colorFancy = color?.colorFancy
        if (colorFancy != null) {
            // Checked fancy colors are sent in any case. color_tabs becomes "2" only with the
            // radio check, overwriting any earlier "1".
            if (colorRadioCheck) {
                map["color_tabs"] = "2"
            }
            i = 0
            index = 0
            while (i < colorFancy.size) {
                if (colorFancy[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("color_fancy[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = colorFancy[i].key!!
                    index++
                }
                i++
            }
        }
        // Intensity and overtone only add indexed keys; they never touch color_tabs.
        val colorFancyIntensity = color?.colorFancyIntensity
        if (colorFancyIntensity != null) {
            i = 0
            index = 0
            while (i < colorFancyIntensity.size) {
                if (colorFancyIntensity[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("color_fancy_intensity[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = colorFancyIntensity[i].key!!
                    index++
                }
                i++
            }
        }
        val colorFancyOvertone = color?.colorFancyOvertone
        if (colorFancyOvertone != null) {
            i = 0
            index = 0
            while (i < colorFancyOvertone.size) {
                if (colorFancyOvertone[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("color_fancy_overtone[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = colorFancyOvertone[i].key!!
                    index++
                }
                i++
            }
        }
        // no_bgm is sent only when a color section is present and its isBgmSelected flag is true.
        if (color?.isBgmSelected == true) {
            map["no_bgm"] = "1"
        }
        // Clarity follows the carat rule: the first entry adds all_clarity when checked, and the
        // "-1" key is left out of the index.
        val clarityItem = basic?.clarity?.clarityItem
        if (clarityItem != null) {
            if (clarityItem[0].isChecked!!) {
                map["all_clarity"] = "-1"
            }
            i = 0
            index = 0
            while (i < clarityItem.size) {
                if (clarityItem[i].key != "-1" && clarityItem[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("clarity[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = clarityItem[i].key!!
                    index++
                }
                i++
            }
        }
        val finishing = basic?.finishing
        val cut = finishing?.cut
        if (cut != null) {
            // Cut, polish and symmetry have no "all" rule, so every checked entry is sent,
            // whatever its key.
            i = 0
            index = 0
            while (i < cut.size) {
                if (cut[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("cut[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = cut[i].key!!
                    index++
                }
                i++
            }
        }
        val polish = finishing?.polish
        if (polish != null) {
            i = 0
            index = 0
            while (i < polish.size) {
                if (polish[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("polish[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = polish[i].key!!
                    index++
                }
                i++
            }
        }
        val symmetry = finishing?.symmetry
        if (symmetry != null) {
            i = 0
            index = 0
            while (i < symmetry.size) {
                if (symmetry[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("symmetry[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = symmetry[i].key!!
                    index++
                }
                i++
            }
        }
        val fluorescence = basic?.fluorescence
        if (fluorescence != null) {
            i = 0
            index = 0
            while (i < fluorescence.size) {
                if (fluorescence[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("fluorescence[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = fluorescence[i].key!!
                    index++
                }
                i++
            }
        }
        val lstCertificate = basic?.certificate?.certificates
        if (lstCertificate != null) {
            i = 0
            index = 0
            while (i < lstCertificate.size) {
                if (lstCertificate[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("certificate[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstCertificate[i].key!!
                    index++
                }
                i++
            }
        }
        val lstCompcertiCertificate = basic?.compcertiCertificateId
        if (lstCompcertiCertificate != null) {
            i = 0
            index = 0
            while (i < lstCompcertiCertificate.size) {
                if (lstCompcertiCertificate[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("compcerti_certificate_id[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstCompcertiCertificate[i].key!!
                    index++
                }
                i++
            }
        }
        // The certificate number is sent exactly as stored, even when empty.
        val certNumber = basic?.certificate?.certNumber
        if (certNumber != null) {
            map["certification_number"] = certNumber
        }
        val price = basic?.price
        if (price != null) {
            val priceTab = price.priceTab
            if (priceTab != null) {
                // price_tabs is always sent when a tab is set. Other tab values add no range.
                map["price_tabs"] = priceTab
                // A price range is only sent when it differs from the default bounds.
                when (priceTab) {
                    1 -> {
                        val minMaxCaratPrice = price.minMaxCaratPrice
                        if (minMaxCaratPrice != null) {
                            // Defaults are turned into two-decimal text, with commas removed from
                            // the maximum. For example, min "0" and max "1,500" give "0.00" and
                            // "1500.00". Applied "0.00"/"1500.00" sends nothing, while
                            // "0.00"/"900.00" sends both bounds.
                            val minStr = String.format("%.2f", minMaxCaratPrice.minValue?.toFloat())
                            val maxStr = String.format("%.2f", minMaxCaratPrice.maxValue?.replace(",", "")?.toFloat())
                            if (minMaxCaratPrice.appliedMinValue != minStr || minMaxCaratPrice.appliedMaxValue != maxStr) {
                                map["carat_price_from"] = minMaxCaratPrice.appliedMinValue
                                map["carat_price_to"] = minMaxCaratPrice.appliedMaxValue
                            }
                        }
                    }
                    2 -> {
                        val minMaxPrice = price.minMaxTotalPrice
                        if (minMaxPrice != null) {
                            val minStr = String.format("%.2f", minMaxPrice.minValue?.toFloat())
                            val maxStr = String.format("%.2f", minMaxPrice.maxValue?.replace(",", "")?.toFloat())
                            if (minMaxPrice.appliedMinValue != minStr || minMaxPrice.appliedMaxValue != maxStr) {
                                map["total_price_from"] = minMaxPrice.appliedMinValue
                                map["total_price_to"] = minMaxPrice.appliedMaxValue
                            }
                        }
                    }
                    // Here each bound is compared on its own, so only a changed side is sent. For
                    // example, only rap_price_to for a lowered maximum.
                    3 -> {
                        val minMaxPrice = price.minMaxRapnetPercentage
                        if (minMaxPrice != null) {
                            val minStr = String.format("%.2f", minMaxPrice.minValue?.toFloat())
                            if (minMaxPrice.appliedMinValue != minStr) {
                                map["rap_price_from"] = minMaxPrice.appliedMinValue
                            }
                            val maxStr = String.format("%.2f", minMaxPrice.maxValue?.replace(",", "")?.toFloat())
                            if (minMaxPrice.appliedMaxValue != maxStr) {
                                map["rap_price_to"] = minMaxPrice.appliedMaxValue
                            }
                        }
                    }
                }
            }
        }
        // Heart arrow is a single value: the first checked entry is sent, and the loop stops
        // there.
        val heartArrow = basic?.heartArrow
        if (heartArrow != null) {
            i = 0
            while (i < heartArrow.size) {
                if (heartArrow[i].isChecked!!) {
                    map["heart_arrow"] = heartArrow[i].key!!
                    break
                } else {
                    i++
                }
            }
        }
        val lstLuster = basic?.luster
        if (lstLuster != null) {
            i = 0
            index = 0
            while (i < lstLuster.size) {
                if (lstLuster[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("luster[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstLuster[i].key!!
                    index++
                }
                i++
            }
        }
        val finishingTripleEx = finishing?.finishingTripleEx
        if (finishingTripleEx != null) {
            // Triple-ex and two-ex flags are sent as stored whenever they are non-null.
            map["finishing_triple_ex"] = finishingTripleEx
        }
        val finishingTwoEx = finishing?.finishingTwoEx
        if (finishingTwoEx != null) {
            map["finishing_two_ex"] = finishingTwoEx
        }
        // Origin certified, lab origin and region use the same indexed pattern as the other lists.
        val lstOriginCertified = basic?.originCertified
        if (lstOriginCertified != null) {
            i = 0
            index = 0
            while (i < lstOriginCertified.size) {
                if (lstOriginCertified[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("origin_certified[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstOriginCertified[i].key!!
                    index++
                }
                i++
            }
        }
        val lstLabattrOriginId = basic?.labattrOriginId
        if (lstLabattrOriginId != null) {
            i = 0
            index = 0
            while (i < lstLabattrOriginId.size) {
                if (lstLabattrOriginId[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("labattr_origin_id[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstLabattrOriginId[i].key!!
                    index++
                }
                i++
            }
        }
        val lstRegionId = basic?.regionId
        if (lstRegionId != null) {
            i = 0
            index = 0
            while (i < lstRegionId.size) {
                if (lstRegionId[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("region_id[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstRegionId[i].key!!
                    index++
                }
                i++
            }
        }
        return map
    }

    // Gathers the checked advanced-search options (shades and extra facets) into
    // indexed request parameters.
    private fun setAdvanceSearchFilters(): HashMap<String, Any> {
        // Each advanced list has its own counter, so each key family starts at 0. For example,
        // checked crown entries 2 and 5 become extra_facet_crown[0] and extra_facet_crown[1].
        var table_count = 0
        var crown_count = 0
        var pavillion_count = 0
        val map: HashMap<String, Any> = HashMap()

        if (searchFilter.data?.advanced?.shades != null) {
            var count = 0
            for (i in 0 until (searchFilter.data?.advanced?.shades?.size)!!) {
                if (searchFilter.data?.advanced?.shades?.get(i)!!.isChecked) {
                    map["shades[$count]"] = searchFilter.data?.advanced?.shades?.get(i)!!.key!!
                    count++
                }
            }
        }
        if (searchFilter.data?.advanced?.extraFacet?.extraFacetTable != null) {
            val size = (searchFilter.data?.advanced?.extraFacet?.extraFacetTable?.size)!!

            for (i in 0 until size) {
                if (searchFilter.data?.advanced?.extraFacet?.extraFacetTable?.get(i)!!.isChecked) {
                    map["extra_facet_table[$table_count]"] =
                        searchFilter.data?.advanced?.extraFacet?.extraFacetTable?.get(i)?.key!!
                    table_count++
                }
            }
        }
        if (searchFilter.data?.advanced?.extraFacet?.extraFacetCrown != null) {
            val size = (searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.size)!!
            for (i in 0 until size) {
                if (searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.get(i)!!.isChecked) {
                    map["extra_facet_crown[$crown_count]"] =
                        searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.get(i)?.key!!
                    crown_count++
                }
            }
        }
        if (searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion != null) {
            val size = (searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion?.size)!!

            for (i in 0 until size) {
                if (searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion?.get(i)!!.isChecked) {
                    map["extra_facet_pavillion[$pavillion_count]"] =
                        searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion?.get(i)?.key!!
                    pavillion_count++
                }
            }
        }
        return map
    }

    // Among other things, this class builds the map of measurement search parameters
    // (depth, table, length, width, ratio, crown, pavilion, girdle and culet) from the
    // current search filter.
    ///.................................. to Set filters ......................

    private fun setMeasurementSearchFilter(): HashMap<String, Any?> {

        val map = HashMap<String, Any?>()
        // Each range that exists sends its appliedMinValue and appliedMaxValue as they stand,
        // nulls included. Unlike price, nothing is compared with the defaults.
        if (searchFilter.data?.measurements?.depthInPercentage != null) {
            map["depth_from"] =
                searchFilter.data?.measurements?.depthInPercentage?.appliedMinValue
            map["depth_to"] = searchFilter.data?.measurements?.depthInPercentage?.appliedMaxValue
        }
        if (searchFilter.data?.measurements?.table != null) {
            map["table_from"] = searchFilter.data?.measurements?.table?.appliedMinValue
            map["table_to"] = searchFilter.data?.measurements?.table?.appliedMaxValue
        }
        if (searchFilter.data?.measurements?.length != null) {
            map["length_from"] = searchFilter.data?.measurements?.length?.appliedMinValue
            map["length_to"] = searchFilter.data?.measurements?.length?.appliedMaxValue
        }
        if (searchFilter.data?.measurements?.width != null) {
            map["width_from"] = searchFilter.data?.measurements?.width?.appliedMinValue
            map["width_to"] = searchFilter.data?.measurements?.width?.appliedMaxValue
        }
        if (searchFilter.data?.measurements?.ratio != null) {
            map["ratio_from"] = searchFilter.data?.measurements?.ratio?.appliedMinValue
            map["ratio_to"] = searchFilter.data?.measurements?.ratio?.appliedMaxValue
        }
        // crownTabs 1 sends the crown height range from the percentage. Any other value, null
        // included, sends the angle range. crown_tabs itself is sent only when non-null.
        if (searchFilter.data?.measurements?.crown?.crownTabs == 1) {
            if (searchFilter.data?.measurements?.crown?.crownDepthPercentage != null) {
                map["crown_height_from"] =
                    searchFilter.data?.measurements?.crown?.crownDepthPercentage?.appliedMinValue
                map["crown_height_to"] =
                    searchFilter.data?.measurements?.crown?.crownDepthPercentage?.appliedMaxValue
            }
        } else {
            if (searchFilter.data?.measurements?.crown?.crownDepthAngle != null) {
                map["crown_angle_from"] =
                    searchFilter.data?.measurements?.crown?.crownDepthAngle?.appliedMinValue
                map["crown_angle_to"] =
                    searchFilter.data?.measurements?.crown?.crownDepthAngle?.appliedMaxValue
            }
        }
        if (searchFilter.data?.measurements?.crown?.crownTabs != null) {
            map["crown_tabs"] = searchFilter.data?.measurements?.crown?.crownTabs
        }
        // Pavillion works like crown: the tab value is sent when non-null, 1 selects depth
        // percentage, and anything else selects the angle.
        if (searchFilter.data?.measurements?.pavillion?.pavillionTabs != null) {
            map["pavillion_tabs"] = searchFilter.data?.measurements?.pavillion?.pavillionTabs
        }
        if (searchFilter.data?.measurements?.pavillion?.pavillionTabs == 1) {
            if (searchFilter.data?.measurements?.pavillion?.pavillionDepthPercentage != null) {
                map["pavillion_depth_from"] =
                    searchFilter.data?.measurements?.pavillion?.pavillionDepthPercentage?.appliedMinValue
                map["pavillion_depth_to"] =
                    searchFilter.data?.measurements?.pavillion?.pavillionDepthPercentage?.appliedMaxValue
            }
        } else {
            if (searchFilter.data?.measurements?.pavillion?.pavillionDepthAngle != null) {
                map["pavillion_angle_from"] =
                    searchFilter.data?.measurements?.pavillion?.pavillionDepthAngle?.appliedMinValue
                map["pavillion_angle_to"] =
                    searchFilter.data?.measurements?.pavillion?.pavillionDepthAngle?.appliedMaxValue
            }
        }
        if (searchFilter.data?.measurements?.depthInMm != null) {
            map["depth_height_from"] = searchFilter.data?.measurements?.depthInMm?.appliedMinValue
            map["depth_height_to"] = searchFilter.data?.measurements?.depthInMm?.appliedMaxValue
        }
        if (searchFilter.data?.measurements?.girdle != null) {
            map["girdle_from"] = searchFilter.data?.measurements?.girdle?.appliedMinValue
            map["girdle_to"] = searchFilter.data?.measurements?.girdle?.appliedMaxValue
        }
        // Checked culet sizes are sent as an indexed list: culet_size[0], culet_size[1], ...
        if (searchFilter.data?.measurements?.culetSize != null) {
            var i = 0
            for (j in 0 until searchFilter.data?.measurements?.culetSize?.size!!) {
                if (searchFilter.data?.measurements?.culetSize?.get(j)?.isChecked!!) {
                    map["culet_size[$i]"] =
                        searchFilter.data?.measurements?.culetSize?.get(j)?.key
                    i++
                }
            }
        }
        // Culet conditions use the same indexed pattern as the culet sizes above.
        if (searchFilter.data?.measurements?.culetCondition != null) {
            var i = 0
            for (j in 0 until searchFilter.data?.measurements?.culetCondition?.size!!) {
                if (searchFilter.data?.measurements?.culetCondition?.get(j)?.isChecked!!) {
                    map["culet_condition[$i]"] =
                        searchFilter.data?.measurements?.culetCondition?.get(j)?.key
                    i++
                }
            }
        }
        return map
    }

    // Collects the keys of the checked inclusion entries of the current search filter,
    // indexed separately for each inclusion group.
    private fun setInclustionSearchFilters(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        // ${i++} puts the current i in the key, then increments it. For example, black table
        // entries checked at positions 1 and 3 become inclusion_table_black[0] and
        // inclusion_table_black[1].
        var i = 0
        if (searchFilter.data?.inclusions?.table?.inclusionTableBlack != null) {
            for (index in 0 until searchFilter.data?.inclusions?.table?.inclusionTableBlack?.size!!) {
                // Only the list is null-checked above. A null entry, or a null isChecked result,
                // throws at the !! instead of being skipped.
                if (searchFilter.data?.inclusions?.table?.inclusionTableBlack?.get(index)?.isChecked!!) {
                    map["""inclusion_table_black[${i++}]"""] =
                        searchFilter.data?.inclusions?.table?.inclusionTableBlack?.get(index)?.key!!
                }
            }
        }

        // i returns to 0 before each group, so every key family starts at index 0.
        i = 0
        if (searchFilter.data?.inclusions?.table?.inclusionTableWhite != null) {
            for (index in 0 until searchFilter.data?.inclusions?.table?.inclusionTableWhite?.size!!) {

                if (searchFilter.data?.inclusions?.table?.inclusionTableWhite?.get(index)
                        ?.isChecked!!
                ) {
                    map["""inclusion_table_white[${i++}]"""] =
                        searchFilter.data?.inclusions?.table?.inclusionTableWhite?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.side?.inclusionSideBlack != null) {
            for (index in 0 until searchFilter.data?.inclusions?.side?.inclusionSideBlack?.size!!) {
                if (searchFilter.data?.inclusions?.side?.inclusionSideBlack?.get(index)
                        ?.isChecked!!
                ) {
                    map["""inclusion_side_black[${i++}]"""] =
                        searchFilter.data?.inclusions?.side?.inclusionSideBlack?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.side?.inclusionSideWhite != null) {
            for (index in 0 until searchFilter.data?.inclusions?.side?.inclusionSideWhite?.size!!) {
                if (searchFilter.data?.inclusions?.side?.inclusionSideWhite?.get(index)
                        ?.isChecked!!
                ) {
                    map["""inclusion_side_white[${i++}]"""] =
                        searchFilter.data?.inclusions?.side?.inclusionSideWhite?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.inclusionEyeClean != null) {
            for (index in 0 until searchFilter.data?.inclusions?.inclusionEyeClean?.size!!) {
                if (searchFilter.data?.inclusions?.inclusionEyeClean?.get(index)?.isChecked!!) {
                    map["""inclusion_eye_clean[${i++}]"""] =
                        searchFilter.data?.inclusions?.inclusionEyeClean?.get(index)?.key!!
                }
            }
        }

        //  OPEN INCLUSION CHECKED
        i = 0
        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenTable != null) {
            for (index in 0 until searchFilter.data?.inclusions?.openInclusion?.inclusionOpenTable?.size!!) {
                if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenTable?.get(index)
                        ?.isChecked!!
                ) {
                    map["""inclusion_open_table[${i++}]"""] =
                        searchFilter.data?.inclusions?.openInclusion?.inclusionOpenTable?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenPavillion != null) {
            for (index in 0 until searchFilter.data?.inclusions?.openInclusion?.inclusionOpenPavillion?.size!!) {
                if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenPavillion?.get(index)
                        ?.isChecked!!
                ) {
                    map["""inclusion_open_pavillion[${i++}]"""] =
                        searchFilter.data?.inclusions?.openInclusion?.inclusionOpenPavillion?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenCrown != null) {
            for (index in 0 until searchFilter.data?.inclusions?.openInclusion?.inclusionOpenCrown?.size!!) {
                if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenCrown?.get(index)
                        ?.isChecked!!
                ) {
                    map["""inclusion_open_crown[${i++}]"""] =
                        searchFilter.data?.inclusions?.openInclusion?.inclusionOpenCrown?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenGirdle != null) {
            for (index in 0 until searchFilter.data?.inclusions?.openInclusion?.inclusionOpenGirdle?.size!!) {
                if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenGirdle?.get(index)
                        ?.isChecked!!
                ) {
                    map["""inclusion_open_girdle[${i++}]"""] =
                        searchFilter.data?.inclusions?.openInclusion?.inclusionOpenGirdle?.get(index)?.key!!
                }
            }
        }

        return map;
    }

    fun notifyAdapter() {
        (vpAdapter.getItem(0) as BasicFragment).notifyBasicAdapter()
    }

    private fun changeSearchButtonStatus(isActive: Boolean) {
        // Alpha is both how the button looks and its state: onClick treats any alpha other than 1
        // as inactive. Exceptions here are ignored.
        try {
            if (searchLtM != null) {
                if (isActive) {
                    searchLtM!!.alpha = 1f
                } else {
                    searchLtM!!.alpha = 0.5f
                }
            }
        }catch (ex:Exception){}
    }
    /**
     * For example, a count of 12 replaces "@" with "12", and 0 replaces it with "0". Negative
     * values keep only the text before the first "(". If there is no "(", indexOf gives -1,
     * substring throws, and the catch leaves the label unchanged.
     */
    private fun changeButtonText(count: Int) {
        try {
            // The "@" placeholder in the label is replaced by the stone count
            val txtForStone = mActivity.getString(R.string.get_stone)

            if (btnSearch != null) {
                if (count > 0) {
                    btnSearch!!.text = txtForStone.replace("@", "$count", false)
                } else if (count == 0) {
                    btnSearch!!.text = txtForStone.replace("@", "0", false)
                } else {
                    val index = txtForStone.indexOf("(")
                    val txt = txtForStone.substring(0, index)
                    btnSearch!!.text = txt
                }
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    fun setDataAndPager() {
        // Builds the view maps and then the pager, but only when data exists and the fragment is
        // attached. An unassigned searchFilter throws here and is only printed.
        try {
            if (searchFilter!!.data != null) {
                if (isAdded) {
                    getBasicViews(searchFilter)
                    getAdvanceViews(searchFilter)
                    getMeasurementViews(searchFilter)
                    getInclusionViews(searchFilter)
                    setupViewPager(vpFilters)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }


    fun setTabSelection(selection: Int) {
        // Selecting a tab runs the listener from onCreateView, which also moves the pager. An
        // index out of range gives a null tab and nothing happens.
        if (tabLt != null) {
            if (tabLt != null) {
                val tab = tabLt!!.getTabAt(selection)
                tab?.select()

            }

        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // When the keyboard hides and the activity's expanded flag is false, a count is requested
        // with enable false; both checks at 1 can still make it true.
        if (!visible && !mActivity.expanded) {
            getSearchCount(false)
        }
        // A search action view left open is collapsed when the keyboard hides.
        if (!visible && mActivity.mSearchItem != null && mActivity.mSearchItem?.isActionViewExpanded!!) {
            mActivity.mSearchItem?.collapseActionView()
        }
    }


    override fun onDestroy() {
        // The working filter is replaced by the result of its clear(). Any exception, including
        // one from an unassigned searchFilter or a null result, is swallowed.
        super.onDestroy()
        try {
            if (searchFilter!!.data != null) {
                searchFilter = searchFilter!!.clear()!!
            }
        } catch (e: java.lang.Exception) {
        }

    }

    open fun insertSearchData(data: SearchData?) {

        // The insert runs on an AsyncTask background thread, off the main thread. Nothing is
        // stored when appDatabase is null.
        AsyncTask.execute(object : Runnable {
            override fun run() {
                val gson = Gson()
                val user = SearchEntity()
                // One row holds the whole filter data as Gson JSON under tsCatId "1";
                // checkDataOnLocal decodes it back into SearchData.
                user.tsCatId = "1"
                user.content = gson.toJson(data)
                appDatabase?.searchDao?.insertFilters(user)
            }

        })
    }

    open fun checkDataOnLocal() {
        // With a null database nothing is observed, and the shimmer keeps running.
        val data = appDatabase?.searchDao?.getSearchData()
        // The observer follows the fragment view's lifecycle and fires again on every table
        // change while the view lives; only the first row is read.
        data?.observe(viewLifecycleOwner, object : Observer<List<SearchEntity>> {
            override fun onChanged(t: List<SearchEntity>) {

                val gson: Gson = Gson()

                // An empty table changes nothing, so the screen keeps its shimmer until a row
                // arrives.
                if (t.isNotEmpty()) {
                    if (requireView().findViewById<LinearLayout>(R.id.btnLt) != null) {
                        val btnLt = requireView().findViewById<LinearLayout>(R.id.btnLt)
                        btnLt.visibility = View.VISIBLE
                    }
                    searchLocalData = gson.fromJson(
                        t.get(0).content,
                        SearchData::class.java
                    )
                    // This local shadows the companion searchFilter and feeds only resetObject.
                    // refreshFilters rebuilds the shared working filter from searchLocalData.
                    var searchFilter = SearchFilter()
                    searchFilter.data = searchLocalData
                    resetObject = searchFilter.clone()
                    refreshFilters(searchLocalData)

                }
            }

        })
    }

    /**
     * Shows the button row, puts the data into the tab snapshot and the working copy, stops the
     * shimmer, builds the pages and asks for the cart count. requireView throws if the view is
     * already gone.
     */
    private fun refreshFilters(data: SearchData?) {
        if (requireView().findViewById<LinearLayout>(R.id.btnLt) != null) {
            val btnLt = requireView().findViewById<LinearLayout>(R.id.btnLt)
            btnLt.visibility = View.VISIBLE
        }
        // Tab 1 keeps the pair filter, tabs -1 and 0 the single filter
        val currentIndex = MainActivity.CURRENT_TAB
        when (currentIndex) {
            1 -> {
                // With CURRENT_OPEN 1, the pair tab starts from new objects. Otherwise the
                // existing searchFilterPair takes the data, so it must already be assigned.
                if (MainActivity.CURRENT_OPEN == 1) {
                    searchFilterPair = SearchFilter()
                    searchFilter = SearchFilter()
                }
                searchFilterPair!!.data = data
                searchFilter = searchFilterPair!!.clone()

            }
            -1, 0 -> {
                // With CURRENT_OPEN 0, the single tab starts from new objects. Otherwise the
                // existing searchFilterSingle must already be assigned.
                if (MainActivity.CURRENT_OPEN == 0) {
                    searchFilterSingle = SearchFilter()
                    searchFilter = SearchFilter()
                }
                searchFilterSingle!!.data = data

                searchFilter = searchFilterSingle!!.clone()
            }
            else -> {
                // For any other tab value, only the data of the current working filter is
                // replaced.
                searchFilter!!.data = data
            }
        }
        flShimmer.stopShimmer()
        flShimmer.visibility = View.GONE
        setDataAndPager()
        // The cart count request returns under tag 21, and onSuccess then refreshes the badge.
        DataHolder.getInstance().cartCount(21, this)
    }
}
