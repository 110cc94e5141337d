package com.uni.benbridge.ui.search

import android.os.AsyncTask
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.db.AppDatabase
import com.uni.benbridge.data.db.SearchEntity
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.search.SearchData
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.data.network.model.search.advance.AdvanceViews
import com.uni.benbridge.data.network.model.search.basic.BasicViews
import com.uni.benbridge.data.network.model.search.inclusion.InclusionViews
import com.uni.benbridge.data.network.model.search.measurement.MeasurementViews
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.utils.OnKeyboardVisibilityListener
import com.uni.benbridge.utils.ViewPagerAdapter
import java.util.TreeMap

open class SearchFragment : BaseFragment(), ResponseHandler,
    View.OnClickListener, OnKeyboardVisibilityListener {

    private lateinit var vpFilters: ViewPager
    private lateinit var vpAdapter: ViewPagerAdapter
    private var tabLt: TabLayout? = null

    private var appDatabase: AppDatabase? = null

    private var searchLocalData: SearchData? = null

    private lateinit var flShimmer: ShimmerFrameLayout

    /**
     * Page 0 must be a BasicFragment, otherwise this cast throws.
     */
    fun notifyAdapter() {
        (vpAdapter.getItem(0) as BasicFragment).notifyBasicAdapter()
    }

    /**
     * Only the alpha changes: 1 for active, 0.5 for inactive. Clicks are not blocked here.
     */
    private fun changeSearchButtonStatus(isActive: Boolean) {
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
    private fun changeButtonText(count: Int) {
        try {
            // The "@" placeholder in the label is replaced by the stone count
            val txtForStone = mActivity.getString(R.string.get_stone)

            if (btnSearch != null) {
                if (count > 0) {
                    // Every "@" is replaced, so a count of 12 puts "12" wherever the placeholder
                    // appears.
                    btnSearch!!.text = txtForStone.replace("@", "$count", false)
                } else if (count == 0) {
                    btnSearch!!.text = txtForStone.replace("@", "0", false)
                } else {
                    // A negative count drops the count entirely: the label is cut just before its
                    // first "(", so the brackets and the "@" inside them are not shown.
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
        try {
            if (searchFilter!!.data != null) {
                if (isAdded) {
                    getBasicViews(searchFilter)
                    getAdvanceViews(searchFilter)
                    getMeasurementViews(searchFilter)
                    getInclusionViews(searchFilter)
                    // The four view lists are filled before the pager is set up, so its pages read
                    // complete data; this runs only while the fragment is attached.
                    setupViewPager(vpFilters)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }


    fun setTabSelection(selection: Int) {
        if (tabLt != null) {
            if (tabLt != null) {
                val tab = tabLt!!.getTabAt(selection)
                tab?.select()

            }

        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Hiding the keyboard refreshes the count only while the activity is not expanded.
        if (!visible && !mActivity.expanded) {
            getSearchCount(false)
        }
        if (!visible && mActivity.mSearchItem != null && mActivity.mSearchItem?.isActionViewExpanded!!) {
            mActivity.mSearchItem?.collapseActionView()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            if (searchFilter!!.data != null) {
                searchFilter = searchFilter!!.clear()!!
            }
        } catch (e: java.lang.Exception) {
        }

    }

    open fun insertSearchData(data: SearchData?) {

        // The insert runs off the main thread, so the caller returns before the row is written.
        AsyncTask.execute(object : Runnable {
            override fun run() {
                val gson = Gson()
                val user = SearchEntity()
                // Every stored row gets the same tsCatId of "1".
                user.tsCatId = "1"
                user.content = gson.toJson(data)
                appDatabase?.getSearchDao()?.insertFilters(user)
            }

        })
    }

    open fun checkDataOnLocal() {
        val data = appDatabase?.getSearchDao()?.getSearchData()
        // The observer follows the activity's lifecycle, not the fragment view's, and fires again
        // on every table change; only the first row is read.
        data?.observe(mActivity as LifecycleOwner, object : Observer<List<SearchEntity>> {
            override fun onChanged(t: List<SearchEntity>) {

                val gson: Gson = Gson()

                if (t.isNotEmpty()) {
                    if (requireView().findViewById<LinearLayout>(R.id.btnLt) != null) {
                        val btnLt = requireView().findViewById<LinearLayout>(R.id.btnLt)
                        btnLt.visibility = View.VISIBLE
                    }
                    searchLocalData = gson.fromJson(
                        t.get(0).content,
                        SearchData::class.java
                    )
                    var searchFilter = SearchFilter()
                    searchFilter.data = searchLocalData
                    // The reset copy is taken from the freshly loaded data before the filters are
                    // refreshed, so a reset returns to what was stored, not to later edits.
                    resetObject = searchFilter.clone_2()
                    refreshFilters(searchLocalData)

                }
            }

        })
    }

    private fun refreshFilters(data: SearchData?) {
        if (requireView().findViewById<LinearLayout>(R.id.btnLt) != null) {
            val btnLt = requireView().findViewById<LinearLayout>(R.id.btnLt)
            btnLt.visibility = View.VISIBLE
        }
        // Tab 1 keeps the pair filter, tabs -1 and 0 the single filter
        val currentIndex = MainActivity.CURRENT_TAB
        when (currentIndex) {
            1 -> {
                // When CURRENT_OPEN matches this tab, the pair and working filters start as new
                // objects before the loaded data is assigned.
                if (MainActivity.CURRENT_OPEN == 1) {
                    searchFilterPair = SearchFilter()
                    searchFilter = SearchFilter()
                }
                searchFilterPair!!.data = data
                // The working filter is a clone, so edits made in the pager do not touch the pair
                // filter itself.
                searchFilter = searchFilterPair!!.clone_2()

            }
            -1, 0 -> {
                if (MainActivity.CURRENT_OPEN == 0) {
                    searchFilterSingle = SearchFilter()
                    searchFilter = SearchFilter()
                }
                searchFilterSingle!!.data = data

                searchFilter = searchFilterSingle!!.clone_2()
            }
            else -> {
                // Any other tab value keeps the current working filter object and only swaps its
                // data.
                searchFilter!!.data = data
            }
        }
        flShimmer.stopShimmer()
        flShimmer.visibility = View.GONE
        setDataAndPager()
        DataHolder.getInstance().cartCount(21, this)
    }

    companion object {
        /**
         * A TreeMap keeps the basic views ordered by key, while the other lists are unordered.
         */
        val basicViewList = TreeMap<Int, BasicViews>()
        val advanceViewList = HashMap<Int, AdvanceViews>()
        val measureViewList = HashMap<Int, MeasurementViews>()
        val inclusionViewList = HashMap<Int, InclusionViews>()


        /**
         * Companion state is shared by every instance of this fragment.
         */
        var btnSearch: TextView? = null
        var resetLtM: LinearLayout? = null
        var searchLtM: LinearLayout? = null
        lateinit var searchFilter: SearchFilter
        lateinit var resetObject: SearchFilter

        lateinit var searchFilterSingle: SearchFilter
        lateinit var searchFilterPair: SearchFilter
        var checkForCarat = 0
        var checkForShape = 0
        var tabSelection = 0
        var currentOpenSingle = -1
        var currentOpenPair = -1
        var caratRadioCheck = false
        var colorRadioCheck = false
        fun getSearch(): SearchFilter {
            return searchFilter
        }
    }
}
