package com.uni.benbridge.ui.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.db.AppDatabase
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.search.SearchData
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.data.network.model.search.advance.AdvanceViews
import com.uni.benbridge.data.network.model.search.basic.BasicViews
import com.uni.benbridge.data.network.model.search.inclusion.InclusionViews
import com.uni.benbridge.data.network.model.search.measurement.MeasurementViews
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.utils.OnKeyboardVisibilityListener
import com.uni.benbridge.utils.Utility
import com.uni.benbridge.utils.ViewPagerAdapter
import java.util.TreeMap

/**
 * Fragment state lives in the companion object, so filters, open markers and view maps outlive a
 * single fragment instance and are shared by every instance.
 */
class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener,
        OnKeyboardVisibilityListener {
    companion object {
        private var tabSelection = 0
        private var caratRadioCheck = false
        private var colorRadioCheck = false
        var searchLtM: LinearLayout? = null
        private var resetLtM: LinearLayout? = null
        var btnSearch: TextView? = null
        /**
         * -1 means no filters have been loaded yet for that tab, so onViewCreated requests them
         * instead of restoring the saved copy.
         */
        private var currentOpenSingle = -1
        private var currentOpenPair = -1
        lateinit var searchFilterSingle: SearchFilter
        lateinit var searchFilterPair: SearchFilter
        lateinit var searchFilter: SearchFilter
        lateinit var resetObject: SearchFilter
        var checkForCarat = 0
        var checkForShape = 0
        /**
         * A TreeMap iterates keys in ascending order, so basic filters are built in key order; the
         * other three maps are hash maps with no defined order.
         */
        private val basicViewList = TreeMap<Int, BasicViews>()
        private val advanceViewList = hashMapOf<Int, AdvanceViews>()
        private val measureViewList = hashMapOf<Int, MeasurementViews>()
        private val inclusionViewList = hashMapOf<Int, InclusionViews>()
    }

    private var appBarFrag: AppBarLayout? = null
    private var appDatabase: AppDatabase? = null
    private lateinit var flShimmer: ShimmerFrameLayout
    private var searchLocalData: SearchData? = null
    private var tabLt: TabLayout? = null
    private lateinit var vpAdapter: ViewPagerAdapter
    private lateinit var vpFilters: ViewPager
    private var searchParams = hashMapOf<String, Any>()
    private var enable: Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_search, container, false)
        val context = v.context
        appDatabase =
                AppDatabase.getInstance(context)
        btnSearch = v.findViewById(R.id.btnSearch)
        searchLtM = v.findViewById(R.id.searchLtM)
        resetLtM = v.findViewById(R.id.resetLtM)
        appBarFrag = v.findViewById(R.id.appBarFrag)
        setHasOptionsMenu(true)

        BaseActivity.setTextViewColor(btnSearch!!)
        BaseActivity.setDrawableColor(btnSearch!!, R.drawable.ic_single_search, 1)
        flShimmer = v.findViewById(R.id.flShimmer)
        vpFilters = v.findViewById(R.id.vpFilters)
        tabLt = v.findViewById(R.id.tabLt)
        tabLt!!.setSelectedTabIndicatorColor(Color.parseColor(BaseActivity.getPrimaryColor()))
        if (BaseActivity.getTabBackgroundColor() != null) {
            tabLt!!.setBackgroundColor(Color.parseColor(BaseActivity.getTabBackgroundColor()))
        }
        tabLt!!.setTabTextColors(
                mActivity.resources.getColor(R.color.deselected_color),
                Color.parseColor(BaseActivity.getPrimaryColor())
        )
        tabLt?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab argument is forced non-null here, so a null tab throws.
                tabSelection = tab!!.position
                vpFilters.setCurrentItem(tabSelection, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        flShimmer.startShimmer()
        Utility.addStateListener(appBarFrag!!)
        Utility.setKeyboardVisibilityListener(this, mActivity)
        changeButtonText(-1)
        return v
    }

    override fun onCreateOptionsMenu(
            menu: Menu,
            inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        mActivity.showMenuOptions(menu, 2)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity.setTheme()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchLtM -> {
                if (!isAdded) {
                    return
                }
                // Full alpha skips the check; a dimmed button blocks the search unless both
                // checkForCarat and checkForShape equal 1.
                if (searchLtM!!.alpha != 1F) {
                    if (checkForCarat != 1 || checkForShape != 1) {
                        mActivity.showDialog(
                                getString(R.string.select_search_check),
                                true
                        )
                        return
                    }
                }
                // Tabs -1 and 0 share the single slot and tab 1 uses the pair slot; a clone keeps
                // later edits to searchFilter from changing the saved copy.
                when (MainActivity.getCURRENT_TAB()) {
                    -1, 0 -> {
                        searchFilterSingle = searchFilter.clone()
                    }
                    1 -> {
                        searchFilterPair = searchFilter.clone()
                    }
                }
                getSearchData()
                MainActivity.setOrderPlaced(false)
            }

            R.id.resetLtM -> {

                // The slot gets a clone of resetObject and searchFilter a clone of the slot, so
                // neither edit reaches the reset template or the other object.
                when (MainActivity.getCURRENT_TAB()) {
                    -1, 0 -> {
                        searchFilterSingle = resetObject.clone()
                        searchFilter = searchFilterSingle.clone()
                    }
                    1 -> {
                        searchFilterPair = resetObject.clone()
                        searchFilter = searchFilterPair.clone()
                    }
                }
                onDetach()
                caratRadioCheck = false
                colorRadioCheck = false
                changeSearchButtonStatus(false)
                changeButtonText(-1)
                setDataAndPager()
                return
            }
            else -> return
        }
    }

    fun updateShapeList(shapeList: List<KeyValueItem>) {
        searchFilter.data?.basic?.shape = shapeList
    }

    fun updateCaratList(shapeList: ArrayList<KeyValueItem>) {
        searchFilter.data?.basic?.carat?.caratRange = shapeList
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.resetLt)
                .setOnClickListener(this)
        searchLtM!!.setOnClickListener(this)
        val openType = MainActivity.getCURRENT_TAB()
        // Both branches work on a clone, so the stored per-tab filter changes only when a search
        // is run or reset.
        when (openType) {
            1 -> {
                if (currentOpenPair == -1) {
                    getFilters()
                } else {
                    searchFilter = searchFilterPair.clone()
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
        mActivity.setupBadge()
    }

    private fun getFilters() {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val store = DataHolder.getInstance().getStore(mActivity)
        // Throws NullPointerException when the store is null or has no value for this key.
        val date = store?.getString("LAST_SEARCH_UPDATE_DATE")!!
        DataHolder.getInstance().getFilterData(4, "1", date, this)
    }

    private fun getSearchData() {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        // searchParams is one shared map, so a count request made after this clears the parameters
        // built here.
        searchParams.clear()
        searchParams["count_only"] = "0"
        searchParams["page"] = "1"
        if (MainActivity.getCURRENT_OPEN() == 1 || MainActivity.getCURRENT_OPEN() == 5) {
            searchParams["stone_search_type"] = "2"
        } else {
            searchParams["stone_search_type"] = "1"
        }
        // putAll runs basic, advance, measurement, then inclusion, so a repeated key keeps the
        // value of the later map.
        searchParams.putAll(setBasicSearchFilters())
        searchParams.putAll(setAdvanceSearchFilters())
        searchParams.putAll(setMeasurementSearchFilter())
        searchParams.putAll(setInclustionSearchFilters())
        searchParams["auto_save"] = "1"
        val store = DataHolder.getInstance().getStore(mActivity)
        // The sort order id is forced non-null and throws when missing; its value becomes sortBy.
        val date = store?.getString("SORT_ORDER_ID")!!
        searchParams["sortBy"] = date
        mActivity.showProgress(true)
        DataHolder.getInstance()
                .getSearchData(5, searchParams, this)
    }

    /**
     * Uses the same parameters as getSearchData but with count_only "1" and request type 20.
     */
    fun getSearchCount(enable: Boolean) {
        try {
            if (!mActivity.isNetworkConnected()) {
                mActivity.showDialog(getString(R.string.text_network_error), true)
                return
            }
            searchParams.clear()
            searchParams["count_only"] = "1"
            searchParams["page"] = "1"
            if (MainActivity.getCURRENT_OPEN() == 1 || MainActivity.getCURRENT_OPEN() == 5) {
                searchParams["stone_search_type"] = "2"
            } else {
                searchParams["stone_search_type"] = "1"
            }
            searchParams.putAll(setBasicSearchFilters())
            searchParams.putAll(setAdvanceSearchFilters())
            searchParams.putAll(setMeasurementSearchFilter())
            searchParams.putAll(setInclustionSearchFilters())
            this.enable = enable
            // The enable argument is overridden to true whenever both carat and shape checks equal
            // 1.
            if (checkForShape == 1 && checkForCarat == 1) {
                this.enable = true
            }
            DataHolder.getInstance()
                    .getSearchData(20, searchParams, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setInclustionSearchFilters(): Map<String, Any> {
        var searchParameters = hashMapOf<String, Any>()
        for (index in inclusionViewList.keys) {
            val advanceViews = inclusionViewList[index]
            val key: String = advanceViews!!.key ?: ""
            val caratRange = advanceViews.caratRange
            // A value of "0" stands for no selection and is left out; keys other than clarity and
            // cracks are read but never sent.
            val value: String = caratRange!![advanceViews.selected]?.value ?: ""
            if (value != "0") {
                when (key) {
                    "key_clarity" -> searchParameters.put(
                            "Clarity", value
                    )
                    "key_cracks" -> searchParameters.put("Cracks", value)
                }
            }
        }
        // When getCURRENT_OPEN() is 2, the built map is thrown away and nothing from this group is
        // sent.
        if (MainActivity.getCURRENT_OPEN() == 2) {
            searchParameters = hashMapOf()
        }
        return searchParameters
    }

    private fun setMeasurementSearchFilter(): HashMap<String, Any> {

        var searchParameters = hashMapOf<String, Any>()
        for (index in measureViewList.keys) {
            val advanceViews = measureViewList[index]
            val key: String = advanceViews!!.key ?: ""
            var value: String = advanceViews.from ?: ""
            if (value.isNotEmpty()) {
                when (key) {
                    "key_l_m_ratio" -> {
                        // Only the ratio gets a percent sign: display "L/M Ratio" with from "1.2"
                        // gives "L/M Ratio From" = "1.2%".
                        searchParameters[advanceViews.display + " From"] = "$value%"
                    }
                    else -> {
                        // For other measurements, display "Depth" with from "60" gives "Depth
                        // From" = "60". An empty from or to bound is skipped.
                        searchParameters[advanceViews.display + " From"] = value

                    }
                }
            }
            value = advanceViews.to ?: ""
            if (value.isNotEmpty()) {
                when (key) {
                    "key_l_m_ratio" -> {
                        searchParameters[advanceViews.display + " To"] = "$value%"
                    }
                    else -> {
                        searchParameters[advanceViews.display + " To"] = value
                    }
                }
            }

        }
        if (MainActivity.getCURRENT_OPEN() == 2) {
            searchParameters = hashMapOf()
        }
        return searchParameters
    }

    private fun setAdvanceSearchFilters(): HashMap<String, Any> {
        var searchParameters = hashMapOf<String, Any>()
        for (index in advanceViewList.keys) {
            val advanceViews = advanceViewList[index]
            val key: String = advanceViews!!.key ?: ""
            when (key) {
                "key_pol_sym" -> {
                    val polish =
                            advanceViews.choices?.poligned?.select
                    val symmetry =
                            advanceViews.choices?.symmety?.select
                    // A null polish or symmetry passes the "0" test and then throws at the
                    // non-null assertion.
                    if (polish != "0") {
                        searchParameters["Polish"] = polish!!
                    }
                    if (symmetry != "0") {
                        searchParameters["Symmetry"] = symmetry!!

                    }
                }
                "key_milky" -> {
                    val value =
                            advanceViews.caratRange!![advanceViews.selected]?.value
                            ?: ""

                    if (value != "0") {
                        // A null display becomes the key "", so two such entries overwrite each
                        // other.
                        searchParameters.put(advanceViews.display ?: "", value)
                    }
                }


                else -> {
                    val value: String =
                            advanceViews.caratRange!![advanceViews.selected]?.value
                                    ?: ""
                    if (value != "0") {
                        searchParameters.put(advanceViews.display ?: "", value)
                    }
                }
            }
        }
        if (MainActivity.getCURRENT_OPEN() == 2) {
            searchParameters = hashMapOf()
        }
        return searchParameters
    }

    /**
     * in single search apply country filters also
     */
    private fun setBasicSearchFilters(): HashMap<String, Any> {
        val all = DataHolder.Type.ALL
        val searchParameters = hashMapOf<String, Any>()
        for (index in basicViewList.keys) {
            val basicViews = basicViewList[index]
            // Entries whose display equals DataHolder.Type.ALL add nothing.
            if (basicViews?.display != all) {
                when (basicViews?.key) {
                    "key_shape" -> {
                        for (shape in basicViews.values!!) {
                            // Every selected shape writes the same "Shape" key, so only the last
                            // selected one in the list is sent; colors and labs behave the same
                            // way.
                            if (shape.select == "1") {
                                searchParameters["Shape"] = shape.value!!
                            }
                        }
                    }
                    "key_carat" -> {
                        val carat = basicViews.carat

                        // From and To are sent only while carat.select is "1", and both must be
                        // non-null or the assertions throw.
                        if (carat?.select == "1") {
                            searchParameters["From Carat"] = carat.from!!
                            searchParameters["To Carat"] = carat.to!!
                        }
                    }
                    "key_color" -> {
                        for (color in basicViews.values!!) {
                            if (color.select == "1") {
                                searchParameters["Color"] = color.value!!
                            }
                        }
                    }
                    "key_lab_report" -> {
                        for (lab in basicViews.values!!) {
                            if (lab.select == "1") {
                                searchParameters["Lab Report"] = lab.value!!
                            }
                        }
                    }

                    "key_certificate" -> {
                        val value =
                                basicViews.caratRange!![basicViews.selected]?.value ?: ""
                        if (value != "0") {
                            searchParameters["Certificate"] = value
                        }
                    }
                    "key_days_to_ship" -> {
                        val value =
                                basicViews.caratRange!![basicViews.selected]?.value ?: ""
                        if (value != "0") {
                            searchParameters["Days to ship"] = value
                        }
                    }


                }
            }
        }
        // In this mode the country filter is the only thing sent, because the advance, measurement
        // and inclusion builders return empty maps.
        if (MainActivity.getCURRENT_OPEN() == 2) {
            searchParameters[searchFilter.data?.basic?.country!!.display!!] =
                    searchFilter.data?.basic!!.country!!.value!!
        }
        return searchParameters
    }

    /**
     * The type is not checked, so both the count reply (20) and the search reply (5) hide progress
     * and go back.
     */
    override fun onSuccess(type: Int, data: Any?) {
        mActivity.showProgress(false)
        mActivity.onBackPressed()
    }

    override fun onFailure(type: Int, message: String?) {
    }
}
