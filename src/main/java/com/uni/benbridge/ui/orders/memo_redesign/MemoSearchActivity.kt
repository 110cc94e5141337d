/*
 * Shows a memo search form as a list of filter sections and returns the user's selection to the
 * caller in a "BASIC_DATA" result. The form either comes in the launching intent or is fetched
 * with request tag 41, whose success callback builds the shared SearchFilter and a clone kept as
 * the reset baseline. setDataAndPager then turns each group of the filter's Basic into an entry of
 * basicViewList, keyed 0 to 10 by section type, and gives that map to MemoSearchAdapter. The
 * companion state outlives the screen, so reset and onDestroy clear the map and the filter.
 * Search, reset and back all set RESULT_OK.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.BaseResponseGeneric
import com.uni.benbridge.data.network.model.memo_form.SearchForm
import com.uni.benbridge.data.network.model.search.SearchData
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.data.network.model.search.basic.Basic
import com.uni.benbridge.data.network.model.search.basic.BasicViews
import com.uni.benbridge.data.network.model.search.basic.CaratAdvanced
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.OnKeyboardVisibilityListener
import com.uni.benbridge.utils.Utility

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Receives network callbacks for the form request, clicks on the reset and search buttons, and
 * keyboard visibility changes.
 */
class MemoSearchActivity : BaseActivity(), ResponseHandler, View.OnClickListener,
    OnKeyboardVisibilityListener {

    /**
     * Companion fields belong to the class, not to an instance, so they keep their values after
     * this screen finishes and when it is opened again. searchFilter is lateinit and must be
     * assigned in onCreate or onSuccess before search, reset or onDestroy read it.
     */
    companion object {
        /**
         * Reset sets both flags back to false; nothing in this class sets them to true.
         */
        var colorRadioCheck = false
        var caratRadioCheck = false
        var checkForShape: Int = 0
        var checkForCarat: Int = 0
        /**
         * Maps section type to that section's data: 0 shape, 1 carat, 2 color, 3 clarity, 4
         * finishing, 5 heart arrow and luster, 6 fluorescence, 7 certificate, 8 region, 9 origin,
         * 10 price. A put with an existing key replaces the section, so rebuilding never adds a
         * second entry for the same type.
         */
        val basicViewList = HashMap<Int, BasicViews>()
        lateinit var searchFilter: SearchFilter
        /**
         * Baseline for reset. onSuccess always overwrites it, but the intent path sets it only
         * while it is null, so a value left by an earlier instance is kept.
         */
        var resetObject: SearchFilter? = null
        /**
         * Reading this before searchFilter is assigned throws, as Kotlin does for any
         * uninitialized lateinit property.
         */
        val search: SearchFilter get() {
            return searchFilter
        }
    }

    /**
     * Created in setupViewPager and null until a form has been shown, which is why every use goes
     * through ?.
     */
    private var basicSearchAdapter: MemoSearchAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_memo_search)
        setTheme()

        val toolbar: Toolbar = findViewById(R.id.base_activity_toolbar)
        val logo = findViewById<ImageView>(R.id.companyLogo)
        showBackBtn(true, toolbar, logo)

        val btnStoneSearch = findViewById<TextView>(R.id.btnStoneSearch)
        setTextViewColor(btnStoneSearch)
        setDrawableColor(
            findViewById<TextView>(R.id.btnStoneSearch),
            R.drawable.ic_single_search, 1
        )

        findViewById<ShimmerFrameLayout>(R.id.flShimmer).startShimmer()

        val abLayout: AppBarLayout = findViewById(R.id.appBarMemo)
        Utility.addStateListener(abLayout)

        Utility.setKeyboardVisibilityListener(this, this@MemoSearchActivity)

        findViewById<LinearLayout>(R.id.resetLt).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.searchLt).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.searchLt).alpha = 1.0f

        // Without the extra, the form is fetched and the shimmer keeps running until onSuccess or
        // onFailure. With the extra, the Basic passed in becomes the form at once, and the buttons
        // appear straight away.
        if (!intent.hasExtra("BASIC_DATA")) {
            getFilters()
        } else {
            searchFilter = SearchFilter()
            searchFilter.data = SearchData()
            searchFilter.data?.basic = intent.getSerializableExtra("BASIC_DATA") as Basic?

            if (resetObject == null) resetObject = searchFilter.clone()

            setDataAndPager()

            findViewById<LinearLayout>(R.id.btnLt).visibility = View.VISIBLE
            findViewById<ShimmerFrameLayout>(R.id.flShimmer).stopShimmer()
            findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility = View.GONE
        }
    }

    /**
     * Returns true so the menu is displayed; no items are inflated here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val intent = Intent()
                // Back in the toolbar also returns the current selection as a result, the same as
                // the search button. Before any form was loaded (no resetObject yet) there is none.
                intent.putExtra("BASIC_DATA", if (resetObject != null) searchFilter.data?.basic else null)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // The home case still reaches the super call after finish().
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchLt -> {
                val intent = Intent()
                // Hands the filter's current Basic back to the caller and closes the screen.
                intent.putExtra("BASIC_DATA", searchFilter.data?.basic ?: null)
                setResult(RESULT_OK, intent)
                finish()
            }
            // Reset clears the current filter and replaces it with a fresh clone of the baseline,
            // so later edits act on a separate object from resetObject. It empties the section map
            // so that groups missing from the baseline do not linger, then rebuilds the adapter.
            // It needs a non-null resetObject, which every path that shows the buttons sets first.
            R.id.resetLt -> {
                searchFilter.clear()
                searchFilter = resetObject!!.clone()
                setResult(RESULT_OK)
                basicViewList.clear()
                colorRadioCheck = false
                caratRadioCheck = false
                setDataAndPager()
            }
        }
    }

    /**
     * Offline, a dialog is shown and the shimmer keeps running; otherwise the answer arrives in
     * onSuccess or onFailure under tag 41.
     */
    private fun getFilters() {
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        DataHolder.getInstance().getMemoSearchForm(41, this)
    }

    /**
     * Only tag 41 has a branch. A status other than "1", or any exception, goes to onFailure,
     * which shows the error dialog and stops the shimmer.
     */
    override fun onSuccess(tag: Int, response: Response<*>?) {
        try {
            hideProgress()
            when (tag) {
                41 -> {
                    val response1 = response!!.body() as BaseResponseGeneric<SearchForm>?
                    if (response1!!.status == "1") {
                        searchFilter = SearchFilter()
                        searchFilter.data = SearchData()
                        searchFilter.data?.basic = response1.data?.form?.basic

                        resetObject = searchFilter.clone()

                        try {
                            // findViewById returns null when the id is absent from the layout,
                            // hence the check.
                            if (findViewById<LinearLayout>(R.id.btnLt) != null) {
                                findViewById<LinearLayout>(R.id.btnLt).visibility = View.VISIBLE
                            }
                            findViewById<ShimmerFrameLayout>(R.id.flShimmer).stopShimmer()
                            findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility = View.GONE

                            setDataAndPager()

                            // Requests the cart count with tag 21 once the form is shown; that
                            // response matches no branch of the when above.
                            DataHolder.getInstance()
                                .cartCount(21, this)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        onFailure(null)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(null)
        }
    }

    // Builds one section per filter group, keyed by its view type
    private fun getBasicViews(filter: SearchFilter) {
        // Only groups present in the Basic produce sections. Entries already in the map for absent
        // groups are left as they were, which is why reset clears the map before rebuilding. Shape
        // and shapeFilter share section 0, which is stored once either of them is present.
        val basicViews = BasicViews()

        filter.data?.basic?.shapeFilter?.let {
            basicViews.shapeFilter = filter.data?.basic?.shapeFilter!!
            basicViews.type = 0
        }
        filter.data?.basic?.shape?.let {
            basicViews.shape = filter.data?.basic?.shape!!
            basicViews.type = 0
            Constants.SHAPE_SIZE = Constants.SHAPE_LENGTH
        }

        if (basicViews.type != -1) {
            basicViewList[0] = basicViews
        }

        if (filter.data?.basic?.carat != null) {
            val basicView = BasicViews()
            basicView.carat = filter.data?.basic!!.carat
            // Makes sure the carat section always carries a CaratAdvanced object.
            if (basicView.carat?.caratAdvanced == null) {
                basicView.carat?.caratAdvanced = CaratAdvanced()
            }
            basicView.type = 1
            basicViewList[1] = basicView
        }

        if (filter.data?.basic?.color != null) {
            // A color object whose fancy and white values are both null produces no section.
            if (filter.data?.basic?.color?.colorFancy != null
                || filter.data?.basic?.color?.colorWhite != null
            ) {
                val basicView = BasicViews()
                basicView.color = filter.data?.basic?.color!!
                basicView.type = 2
                basicViewList[2] = basicView
            }
        }

        if (filter.data?.basic?.clarity != null) {
            val basicView = BasicViews()
            basicView.clarity = filter.data?.basic?.clarity!!
            basicView.type = 3
            basicViewList[3] = basicView
        }

        filter.data?.basic?.finishing?.let {
            val basicView = BasicViews()
            basicView.finshing = filter.data?.basic?.finishing!!
            // Both finishing strings are blanked every time the section is built, reset included.
            basicView.finshing?.finishingTripleEx = ""
            basicView.finshing?.finishingTwoEx = ""
            basicView.type = 4
            basicViewList[4] = basicView
        }

        // Heart arrow and luster share one section of type 5. For example, with only luster
        // present, a type 5 section is stored holding luster. With neither present, the type keeps
        // its unset -1 and nothing is stored.
        val basicView = BasicViews()
        filter.data?.basic?.heartArrow?.let {
            basicView.heartLuster!!.heartArrow = filter.data?.basic?.heartArrow!!
            basicView.type = 5
        }

        filter.data?.basic?.luster?.let {
            basicView.heartLuster?.luster = filter.data?.basic?.luster!!
            basicView.type = 5
        }

        if (basicView.type != -1) basicViewList[basicView.type] = basicView

        filter.data?.basic?.fluorescence?.let {
            val basicViews = BasicViews()
            basicViews.fluorescence = filter.data?.basic?.fluorescence!!
            basicViews.type = 6
            basicViewList[6] = basicViews
        }

        filter.data?.basic?.certificate?.let {
            val basicViews = BasicViews()
            basicViews.certificate = filter.data?.basic?.certificate!!
            basicViews.type = 7
            basicViewList[7] = basicViews
        }

        filter.data?.basic?.regionId?.let {
            val basicViews = BasicViews()
            basicViews.region = filter.data?.basic!!.regionId!!
            basicViews.type = 8
            basicViewList[8] = basicViews
        }

        // Origin works the same way: originCertified or labattrOriginId alone is enough to store
        // section 9.
        val basicViews2 = BasicViews()
        filter.data?.basic?.originCertified?.let {
            basicViews2.origin?.originCertified = filter.data?.basic?.originCertified!!
            basicViews2.type = 9
        }
        filter.data?.basic?.labattrOriginId?.let {
            basicViews2.origin?.labattrOriginId = filter.data?.basic?.labattrOriginId!!
            basicViews2.type = 9
        }
        if (basicViews2.type != -1) basicViewList[basicViews2.type] = basicViews2

        filter.data?.basic?.price?.let {
            val basicViews3 = BasicViews()
            basicViews3.price = filter.data?.basic!!.price!!
            basicViews3.type = 10
            basicViewList[10] = basicViews3

        }
    }

    override fun onFailure(t: ResponseBody?) {
        try {
            hideProgress()
            showDialog(getString(R.string.error_something_wrong), true)
            // The shimmer is stopped only if it is still showing, so a failure after the form was
            // displayed leaves the views as they are.
            if (findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility == View.VISIBLE) {
                findViewById<ShimmerFrameLayout>(R.id.flShimmer).stopShimmer()
                findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On tablets, rebinds every row after a configuration change that did not recreate the
     * activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (Utility.isTablet(this)) {
            try {
                basicSearchAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Nothing is built while the filter has no data. Exceptions are printed, and any earlier
     * adapter stays in place.
     */
    private fun setDataAndPager() {
        try {
            if (searchFilter.data != null) {
                getBasicViews(searchFilter)
                setupViewPager()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call creates a new adapter over the same shared map.
     */
    private fun setupViewPager() {
        basicSearchAdapter = MemoSearchAdapter(basicViewList, this)
        findViewById<RecyclerView>(R.id.recMemoSearch)?.adapter = basicSearchAdapter
    }

    /**
     * Scans adapter positions 0 to size-1 and rebinds only the first row whose view type is 4,
     * then stops.
     */
    fun notifyBasicAdapter() {
        basicSearchAdapter?.let {
            repeat(basicViewList.size) { i ->
                if (it.getItemViewType(i) == 4) {
                    it.notifyItemChanged(i)
                    return
                }
            }
        }
    }

    /**
     * When the keyboard hides, collapses mSearchItem if its action view is expanded.
     */
    override fun onVisibilityChanged(isShown: Boolean) {
        if (!isShown) mSearchItem?.let {
            if (it.isActionViewExpanded) mSearchItem?.collapseActionView()
        }
    }

    /**
     * Empties the shared map and clears the filter so the next opening starts afresh; resetObject
     * is not cleared. The empty catch also absorbs the exception thrown when searchFilter was
     * never assigned.
     */
    override fun onDestroy() {
        super.onDestroy()
        basicViewList.clear()
        try {
            if (searchFilter.data != null) {
                searchFilter = searchFilter.clear()!!
            }
        } catch (e: Exception) {
        }
    }
}
