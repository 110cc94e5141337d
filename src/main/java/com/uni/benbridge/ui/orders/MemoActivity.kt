/*
 * Shows memos in up to two tabs, open memos and memo history, and builds the filter map that their
 * list fragments use. onCreate wires the search fields and requests the search form with tag 41.
 * onSuccess stores the returned SearchForm and Basic filter set, then builds either the tablet
 * status spinner or the pager. After that, each submit, cleared query, spinner choice or return
 * from MemoSearchActivity calls setupViewPager. It rebuilds the adapter and stores fresh filters
 * in the static MemoListingFragment.searchParamsForFilter before any fragment is created.
 * searchForm is assigned only in onSuccess, so pager building depends on that response having
 * arrived.
 */
package com.uni.benbridge.ui.orders

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.BaseResponseGeneric
import com.uni.benbridge.data.network.model.memo_form.SearchForm
import com.uni.benbridge.data.network.model.search.basic.Basic
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.orders.memo_redesign.MemoListingFragment
import com.uni.benbridge.ui.orders.memo_redesign.MemoSearchActivity
import com.uni.benbridge.ui.search.KeyValueItem
import com.uni.benbridge.utils.Utility
import com.uni.benbridge.utils.ViewPagerAdapter
import java.io.Serializable
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * DataHolder results come back through the ResponseHandler callbacks onSuccess and onFailure. The
 * click listener serves only the filter layout.
 */
class MemoActivity : BaseActivity(), ResponseHandler, View.OnClickListener {

    /**
     * Reading this before onSuccess has assigned it throws UninitializedPropertyAccessException;
     * setupViewPager catches that, updateTabCounter does not.
     */
    private lateinit var searchForm: SearchForm
    /**
     * Set only in the tablet branch of setFilterParams, so on phones it stays "" and
     * open_memo_status is always sent empty.
     */
    private var statusKey: String = ""
    /**
     * Null until setSpinnerAdapter runs; onSuccess uses its nullness to tell whether the tablet
     * spinner has already been built.
     */
    private var statusList: List<KeyValueItem>? = null
    /**
     * Filter selections sent to and returned from MemoSearchActivity. onSuccess fills it only
     * while it is null, so a set returned from the filter screen is kept.
     */
    private var basic: Basic? = null
    /**
     * Tab position saved before each rebuild and reselected afterwards, so a rebuilt pager stays
     * on the page the user was viewing.
     */
    private var tabIndex: Int = 0

    companion object {
        /**
         * Passed to each MemoListingFragment and compared in updateTabCounter. refreshTheOtherFrag
         * also uses OPEN_TAB as a pager position.
         */
        const val OPEN_TAB: Int = 1
        const val HISTORY_TAB: Int = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById call below, and the theme is applied
        // after it.
        setContentView(R.layout.memo_activity)

        setTheme()

        val toolbar = findViewById<View>(R.id.base_activity_toolbar) as Toolbar
        val v = findViewById<View>(R.id.companyLogo) as ImageView
        // showBackBtn is inherited; it receives the toolbar and the logo view.
        showBackBtn(true, toolbar, v)

        // Clicks land in onClick, which opens MemoSearchActivity with the current Basic set.
        findViewById<View>(R.id.filterLayout).setOnClickListener(this)
        setTextWatchers()
        // The form arrives asynchronously in onSuccess; until then no tabs exist and the pager
        // stays empty.
        getMemoSearchForm()
        // On tablets the two rows get layout weights of 0.07 and 0.93, the filter area gets a
        // 5-unit dimension margin on every side, and the filter label text is cleared.
        if (Utility.isTablet(this)) {
            val panelLp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.07f)
            findViewById<LinearLayout>(R.id.lnSearch).layoutParams = panelLp

            val lp =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.93f)
            lp.setMargins(
                resources.getDimension(R.dimen.margin_5).toInt(),
                resources.getDimension(R.dimen.margin_5).toInt(),
                resources.getDimension(R.dimen.margin_5).toInt(),
                resources.getDimension(R.dimen.margin_5).toInt()
            )
            findViewById<ConstraintLayout>(R.id.filterLayout).layoutParams = lp
            findViewById<TextView>(R.id.tvFilter).text = ""
        }
    }

    /**
     * Picks the search fields per device. Tablets get two SearchViews, order ID and stone/cert,
     * and hide the single one. Phones show the single searchView and hide the tablet row.
     * setFilterParams reads the same views, so the two must change together.
     */
    private fun setTextWatchers() {
        // Moves focus onto the pager, away from the search fields.
        findViewById<ViewPager>(R.id.vpMemo).requestFocus()
        if (Utility.isTablet(this)) {
            findViewById<LinearLayout>(R.id.llSwitchViewTab).visibility = View.VISIBLE
            findViewById<SearchView>(R.id.searchView).visibility = View.GONE
            addSearchListener(findViewById<SearchView>(R.id.edOrderID))
            addSearchListener(findViewById<SearchView>(R.id.edStoneIdCertNo))
        } else {
            // Phones drop the filter layout's background.
            findViewById<ConstraintLayout>(R.id.filterLayout).background = null
            findViewById<SearchView>(R.id.searchView).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llSwitchViewTab).visibility = View.GONE
            addSearchListener(findViewById(R.id.searchView))
        }
    }

    override fun onResume() {
        super.onResume()
        // findViewById returns null when the view is absent, hence the check. Focus is reset on
        // every resume, including the return from MemoSearchActivity.
        if (findViewById<ViewPager>(R.id.vpMemo) != null) {
            findViewById<ViewPager>(R.id.vpMemo).requestFocus()
        }
    }

    /**
     * Submitting rebuilds the pager with the current query. Typing alone does nothing until the
     * text becomes empty, so typing "AB" waits for submit, while deleting back to "" reloads
     * unfiltered results. Returning false leaves default SearchView handling in place.
     */
    private fun addSearchListener(search: SearchView) {
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                setupViewPager()
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty()) {
                    setupViewPager()
                }
                return false
            }
        })
        // The close button is looked up by the appcompat id and its padding is zeroed.
        // setQuery("", false) does not submit, but the text change reaches onQueryTextChange with
        // "", which rebuilds the pager.
        val searchCloseButton = search.findViewById<View>(androidx.appcompat.R.id.search_close_btn) as ImageView
        searchCloseButton.setPadding(0, 0, 0, 0)
        searchCloseButton.setOnClickListener {
            search.setQuery("", false)
            search.clearFocus()
        }
    }

    /**
     * Created fresh in every setupViewPager call. refreshTheOtherFrag reads it, and any exception
     * there, including uninitialized access, is caught.
     */
    private lateinit var vpAdapter: ViewPagerAdapter

    /**
     * No request is made when offline, so nothing calls onSuccess and the tabs are never built.
     * Tag 41 must match the check in onSuccess.
     */
    fun getMemoSearchForm() {
        if (isNetworkConnected()) {
            DataHolder.getInstance().getMemoSearchForm(41, this)
        }
    }

    /**
     * Chooses the open or history title; any index other than HISTORY_TAB uses the open title. It
     * then rewrites every tab whose text contains that title. The match uses contains, so a tab
     * already showing "Open Memos (3)" still matches later and becomes "Open Memos (5)" for count
     * 5.
     */
    fun updateTabCounter(tabIndex: Int, count: Int) {
        var title = searchForm.openMemoText ?: resources.getString(R.string.lbl_open_memos)
        if (tabIndex == HISTORY_TAB) {
            title = searchForm.memoHistoryText ?: resources.getString(R.string.lbl_memo_history)
        }
        for (i in 0 until findViewById<TabLayout>(R.id.tabLtMemo).tabCount) {
            // A tab with null text makes the !! throw NullPointerException. Inside setupViewPager
            // that is caught and skips the remaining steps.
            if (findViewById<TabLayout>(R.id.tabLtMemo).getTabAt(i)?.text?.contains(
                    title
                )!!
            ) {
                findViewById<TabLayout>(R.id.tabLtMemo).getTabAt(i)?.text = "$title ($count)"
            }
        }
    }

    /**
     * Refreshes the fragment at pager position 1, and only when called with OPEN_TAB and the
     * adapter holds at least two pages. When both tabs are allowed, position 1 is the history tab,
     * the one that did not call. Any other argument does nothing. Failures such as a fragment of
     * another type are printed and swallowed.
     */
    fun refreshTheOtherFrag(tabIndex: Int) {
        try {
            val index = if (tabIndex == OPEN_TAB && vpAdapter.count > OPEN_TAB) {
                OPEN_TAB
            } else {
                -1
            }
            if (index != -1) {
                val listFragment = vpAdapter.getItem(index) as MemoListingFragment
                listFragment.onRefresh()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Builds the full request filter. order_display_id always comes from edOrderID, on phones as
     * well. The stone/certificate text comes from the tablet field or the phone searchView. The
     * Basic filters are merged last; none of their key names collide with the three set here.
     */
    private fun setFilterParams(): HashMap<String, Any?> {
        val filterParam = HashMap<String, Any?>()
        filterParam["order_display_id"] = findViewById<SearchView>(R.id.edOrderID).query.toString()
        val searchTxt = if (Utility.isTablet(this)) {
            findViewById<SearchView>(R.id.edStoneIdCertNo).query.toString()
        } else {
            findViewById<SearchView>(R.id.searchView).query.toString()
        }
        filterParam["certification_no_or_stone_id"] = searchTxt
        if (Utility.isTablet(this)) {
            // Spinner position 0 is the "Status" label added in setSpinnerAdapter, so position p
            // maps to statusList[p - 1]. For example, position 2 sends statusList[1].key, and
            // position 0 sends "".
            statusKey = if (findViewById<Spinner>(R.id.spinnerStatus).selectedItemPosition != 0)
                statusList!![findViewById<Spinner>(R.id.spinnerStatus).selectedItemPosition - 1].key!!
            else ""
        }
        filterParam["open_memo_status"] = statusKey
        filterParam.putAll(setBasicSearchFilters())
        return filterParam
    }

    /**
     * Rebuilds both tabs from scratch. It saves the selected tab, sets the static filter params
     * before the fragments are constructed, and adds the open tab, then the history tab, each only
     * when its access flag is "1". Positions therefore shift: with only history allowed, history
     * sits at 0. Any exception, such as an uninitialized searchForm, a bad color string or a null
     * count, is printed and stops the remaining steps.
     */
    private fun setupViewPager() {
        try {
            if (findViewById<TabLayout>(R.id.tabLtMemo) != null) {
                // selectedTabPosition is -1 when no tab is selected; getTabAt(-1) later returns
                // null and nothing is reselected.
                tabIndex = findViewById<TabLayout>(R.id.tabLtMemo).selectedTabPosition
            }
            vpAdapter = ViewPagerAdapter(supportFragmentManager)
            // Static, so it applies to every MemoListingFragment and must be assigned before the
            // constructors below run.
            MemoListingFragment.searchParamsForFilter = setFilterParams()
            var tabIndexCounter = 0
            if (searchForm.canAccessOpenMemo != null) {
                if (searchForm.canAccessOpenMemo == "1") {
                    tabIndexCounter++
                    vpAdapter.addFragment(
                        MemoListingFragment(
                            OPEN_TAB
                        ), searchForm.openMemoText ?: resources.getString(R.string.lbl_open_memos)
                    )
                }
            }
            if (searchForm.canAccessMemoHistory != null) {
                if (searchForm.canAccessMemoHistory == "1") {
                    tabIndexCounter++
                    vpAdapter.addFragment(
                        MemoListingFragment(
                            HISTORY_TAB
                        ), searchForm.memoHistoryText ?: resources.getString(R.string.lbl_memo_history)
                    )
                }
            }
            if (tabIndexCounter > 0) {
                findViewById<ViewPager>(R.id.vpMemo).visibility = View.VISIBLE
                findViewById<ViewPager>(R.id.vpMemo).adapter = vpAdapter
                findViewById<TabLayout>(R.id.tabLtMemo).setupWithViewPager(findViewById<ViewPager>(R.id.vpMemo))
                // With at most two pages, a limit of 2 keeps both fragments alive while switching
                // tabs.
                findViewById<ViewPager>(R.id.vpMemo).offscreenPageLimit = 2
                // Color.parseColor throws IllegalArgumentException for a malformed primaryColor or
                // tabBackgroundColor; the surrounding catch absorbs it.
                findViewById<TabLayout>(R.id.tabLtMemo).setSelectedTabIndicatorColor(
                    Color.parseColor(primaryColor)
                )

                if (tabBackgroundColor != null) {
                    findViewById<TabLayout>(R.id.tabLtMemo).setBackgroundColor(
                        Color.parseColor(tabBackgroundColor)
                    )
                }

                findViewById<TabLayout>(R.id.tabLtMemo).setTabTextColors(
                    resources.getColor(R.color.deselected_color),
                    Color.parseColor(primaryColor)
                )

                if (searchForm.canAccessOpenMemo != null) {
                    if (searchForm.canAccessOpenMemo == "1") {
                        // The count strings must be non-null and numeric; otherwise !! or toInt()
                        // throws and the saved tab is not reselected.
                        updateTabCounter(OPEN_TAB, searchForm.openmemoCount!!.toInt())
                    }
                }
                if (searchForm.canAccessMemoHistory != null) {
                    if (searchForm.canAccessMemoHistory == "1") {
                        updateTabCounter(HISTORY_TAB, searchForm.historyCount!!.toInt())
                    }
                }
                // Restores the tab saved at the start; an out-of-range index yields null and
                // leaves the default selection.
                findViewById<TabLayout>(R.id.tabLtMemo).getTabAt(tabIndex)?.select()
            } else {
                // With neither tab allowed the pager is hidden rather than left showing stale
                // pages.
                findViewById<ViewPager>(R.id.vpMemo).visibility = View.GONE
            }
            findViewById<ViewPager>(R.id.vpMemo).requestFocus()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Only tag 41 is handled; any other tag shows the generic error dialog. The body is cast
     * without a null check, so a null response or body fails the cast. A status other than "1"
     * leaves the screen unchanged.
     */
    override fun onSuccess(tag: Int, response: Response<*>?) {
        if (tag == 41) {
            val responseData = response?.body() as BaseResponseGeneric<*>
            if (responseData.status == "1") {
                if (basic == null)
                    // Taken only on the first response, so later reloads keep whatever
                    // MemoSearchActivity returned.
                    basic = (responseData.data as SearchForm?)?.form?.basic
                searchForm = responseData.data as SearchForm
                if (Utility.isTablet(this)) {
                    if (statusList != null) {
                        setupViewPager()
                    } else {
                        // On the first tablet response the spinner is built instead of the pager.
                        // Setting the adapter makes the Spinner report its initial selection to
                        // onItemSelected, which then builds the pager.
                        setSpinnerAdapter(searchForm.openMemoStatus)
                    }
                } else {
                    setupViewPager()
                }
            }
        } else {
            showDialog(getString(R.string.error_something_wrong), true)
            hideProgress()
        }
    }

    /**
     * Shows the spinner frame and caches items as statusList for the position lookup in
     * setFilterParams. The label is prepended, so items [A, B] become ["Status", A, B]. A null
     * list makes the !! throw.
     */
    private fun setSpinnerAdapter(items: List<KeyValueItem>?) {
        findViewById<FrameLayout>(R.id.frameSpinner).visibility = View.VISIBLE
        // weightSum 1 is set now that the spinner frame is visible.
        findViewById<LinearLayout>(R.id.llSwitchViewTab).weightSum = 1f
        statusList = items
        val strList = ArrayList<String?>()
        strList.add(resources.getString(R.string.lbl_status))
        for (i in items!!) {
            strList.add(i.value)
        }
        val aa = ArrayAdapter(this, android.R.layout.simple_spinner_item, strList)
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.spinnerStatus).adapter = aa

        findViewById<Spinner>(R.id.spinnerStatus).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            // Every selection rebuilds the pager, including the label at position 0, which clears
            // the status filter.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                setupViewPager()
            }
        }
    }

    /**
     * Network failure hides the progress indicator and shows the same generic error as an
     * unexpected tag.
     */
    override fun onFailure(t: ResponseBody?) {
        hideProgress()
        showDialog(getString(R.string.error_something_wrong), true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.filterLayout -> {
                // Saves the tab so the rebuild after returning can reselect it. Request code 1001
                // is matched in onActivityResult, and basic may still be null here.
                tabIndex = findViewById<TabLayout>(R.id.tabLtMemo).selectedTabPosition
                startActivityForResult(
                    Intent(
                        this@MemoActivity,
                        MemoSearchActivity::class.java
                    ).putExtra("BASIC_DATA", basic as Serializable?), 1001
                )
            }
        }
    }

    /**
     * A 1001 result that is OK replaces basic with the returned set. The badge shows only when
     * that set yields at least one filter key; a missing extra hides it. Any other OK result just
     * reloads. Cancelled results change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data?.extras?.getSerializable("BASIC_DATA") != null) {
                basic = data.extras?.getSerializable("BASIC_DATA") as Basic
                // setBasicSearchFilters is called here also for its side effect of updating
                // MemoSearchActivity.checkForShape and checkForCarat.
                if (setBasicSearchFilters().isNullOrEmpty()) findViewById<ImageView>(R.id.imgBadge).visibility =
                    View.GONE else findViewById<ImageView>(R.id.imgBadge).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.imgBadge).visibility = View.GONE
            }
            setupViewPager()
        } else if (resultCode == Activity.RESULT_OK) {
            setupViewPager()
        }
    }

    /**
     * Turns the Basic selections into request keys and returns an empty map when basic is null.
     * List groups use indexes that count only checked items. For example, shapes [k1 checked, k2
     * unchecked, k3 checked] give shape[0]=k1 and shape[1]=k3. It also writes static flags into
     * MemoSearchActivity.
     */
    private fun setBasicSearchFilters(): HashMap<String, Any?> {
        val filterParam = HashMap<String, Any?>()
        var isShapeFlag = 0
        basic?.shape?.let { mylist ->
            var shapeIndex = 0
            for (i in 0 until mylist.size) {
                if (mylist[i].isChecked) {
                    filterParam["shape[" + shapeIndex + "]"] = mylist[i].key!!
                    shapeIndex++
                    isShapeFlag = 1
                }
            }
        }
        // 1 when at least one shape is checked, otherwise 0.
        MemoSearchActivity.checkForShape = isShapeFlag

        var isCaratFlag = 0
        var isCaratRangeFlag = 0
        //Carat Starts
        basic?.carat?.caratRange?.let {
            // Element 0 acts as the "all" choice and sends all_carat=-1; the list must be
            // non-empty. The loop skips any entry keyed "-1", so it never appears as an indexed
            // range.
            if (basic!!.carat!!.caratRange!![0].isChecked) {
                filterParam["all_carat"] = "-1"
            }
            var caratRangeIndex = 0
            for (i in 0 until basic!!.carat!!.caratRange!!.size) {
                if (basic!!.carat!!.caratRange!![i].key != "-1") {
                    if (basic!!.carat!!.caratRange!![i].isChecked) {
                        filterParam["carat_range[" + caratRangeIndex + "]"] =
                            basic!!.carat!!.caratRange!![i].key!!
                        caratRangeIndex++
                        isCaratRangeFlag = 1
                    }
                }
            }

            // Pair tolerance is sent only when MainActivity.CURRENT_OPEN is 1 and the toggle is
            // "1". Both values are then sent together.
            if (MainActivity.CURRENT_OPEN == 1) {
                if (basic?.carat?.pairToleranceToggle == "1") {
                    filterParam["pair_tolerance"] = basic?.carat?.pairTolerance
                    filterParam["pair_tolerance_toggle"] = basic?.carat?.pairToleranceToggle
                }
            }
        }

        basic?.carat?.caratAdvanced?.let {
            var isMinValFlag = 0
            if (basic!!.carat!!.caratAdvanced!!.minval != null) {
                // A non-null minval is sent only when checkMinVal is non-empty; a null checkMinVal
                // makes the !! throw.
                if (basic!!.carat!!.caratAdvanced!!.checkMinVal!!.length > 0) {
                    isMinValFlag = 1
                    filterParam["carat_from"] = basic!!.carat!!.caratAdvanced!!.minval
                }
            }
            // The upper bound is only sent together with a lower bound
            if (basic!!.carat!!.caratAdvanced!!.maxval != null) {
                // isCaratFlag is set only when carat_to is written. A lone carat_from therefore
                // counts toward checkForCarat only if a carat range is also checked.
                if (basic!!.carat!!.caratAdvanced!!.checkMaxVal!!.length > 0 && isMinValFlag == 1) {
                    isCaratFlag = 1
                    filterParam["carat_to"] = basic!!.carat!!.caratAdvanced!!.maxval
                }
            }
        }
        // 1 when either a carat range or a from/to pair was sent. For example, min 0.5 with max
        // 1.0 gives 1, and min alone with no range gives 0.
        MemoSearchActivity.checkForCarat = if (isCaratFlag == 1 || isCaratRangeFlag == 1) 1 else 0
        //Carat Ends

        var isColorWhiteFlag = 0

        basic?.color?.colorWhite?.let {
            // Element 0 is the "all" entry, as with carat. isColorWhiteFlag serves as both the
            // next index and the count of checked colors.
            if (basic!!.color!!.colorWhite!![0].isChecked) {
                filterParam["all_color"] = "-1"
            }
            for (i in 0 until basic!!.color!!.colorWhite!!.size) {
                if (basic!!.color!!.colorWhite!![i].key != "-1") {
                    if (basic!!.color!!.colorWhite!![i].isChecked) {
                        filterParam["color_white[" + isColorWhiteFlag + "]"] =
                            basic!!.color!!.colorWhite!![i].key!!
                        isColorWhiteFlag++
                    }
                }
            }
            // The white tab is marked only when at least one white color is sent and the fancy
            // radio is not selected.
            if (isColorWhiteFlag > 0 && !MemoSearchActivity.colorRadioCheck) {
                filterParam["color_tabs"] = "1"
            }
        }

        basic?.color?.colorFancy?.let {
            // When the fancy radio is selected, color_tabs is "2" even if no fancy color is
            // checked.
            if (MemoSearchActivity.colorRadioCheck) {
                filterParam["color_tabs"] = "2"
            }

            var colorFancy = 0
            for (i in 0 until basic!!.color!!.colorFancy!!.size) {
                if (basic!!.color!!.colorFancy!![i].isChecked) {
                    filterParam["color_fancy[" + colorFancy + "]"] =
                        basic!!.color!!.colorFancy!![i].key!!
                    colorFancy++
                }
            }
        }

        //Intensity
        basic?.color?.colorFancyIntensity?.let {
            var colorFancyIntensity = 0
            for (i in 0 until basic!!.color!!.colorFancyIntensity!!.size) {
                if (basic!!.color!!.colorFancyIntensity!![i].isChecked) {
                    filterParam["color_fancy_intensity[" + colorFancyIntensity + "]"] =
                        basic!!.color!!.colorFancyIntensity!![i].key!!
                    colorFancyIntensity++
                }
            }
        }
        //OverTone
        basic?.color?.colorFancyOvertone?.let {
            var colorFancyOvertone = 0
            for (i in 0 until basic!!.color!!.colorFancyOvertone!!.size) {
                if (basic!!.color!!.colorFancyOvertone!![i].isChecked) {
                    filterParam["color_fancy_overtone[" + colorFancyOvertone + "]"] =
                        basic!!.color!!.colorFancyOvertone!![i].key!!
                    colorFancyOvertone++
                }
            }
        }

        //Clarity
        basic?.clarity?.clarityItem?.let {
            // Same pattern as carat and white color: element 0 sends all_clarity=-1, and entries
            // keyed "-1" are skipped in the indexed list.
            if (basic!!.clarity!!.clarityItem!![0].isChecked) {
                filterParam["all_clarity"] = "-1"
            }
            var isClarityFlag = 0
            for (i in 0 until basic!!.clarity!!.clarityItem!!.size) {
                if (basic!!.clarity!!.clarityItem!![i].key != "-1") {
                    if (basic!!.clarity!!.clarityItem!![i].isChecked) {
                        filterParam["clarity[" + isClarityFlag + "]"] =
                            basic!!.clarity!!.clarityItem!![i].key!!
                        isClarityFlag++
                    }
                }
            }
        }

        //Finishing
        //Cut
        basic?.finishing?.cut?.let {
            var isFiniCutFlag = 0
            for (i in 0 until basic!!.finishing!!.cut!!.size) {
                if (basic!!.finishing!!.cut!![i].isChecked) {
                    filterParam["cut[" + isFiniCutFlag + "]"] = basic!!.finishing!!.cut!![i].key!!
                    isFiniCutFlag++
                }
            }
        }

        //Polish
        basic?.finishing?.polish?.let {
            var isFiniPolishFlag = 0
            for (i in 0 until basic!!.finishing!!.polish!!.size) {
                if (basic!!.finishing!!.polish!![i].isChecked) {
                    filterParam["polish[" + isFiniPolishFlag + "]"] =
                        basic!!.finishing!!.polish!![i].key!!
                    isFiniPolishFlag++
                }
            }
        }

        //Symmetry
        basic?.finishing?.symmetry?.let {
            var isFiniSymmetryFlag = 0
            for (i in 0 until basic!!.finishing!!.symmetry!!.size) {
                if (basic!!.finishing!!.symmetry!![i].isChecked) {
                    filterParam["symmetry[" + isFiniSymmetryFlag + "]"] =
                        basic!!.finishing!!.symmetry!![i].key!!
                    isFiniSymmetryFlag++
                }
            }
        }

        basic?.fluorescence?.let {
            var isFlouFlag = 0
            for (i in 0 until basic!!.fluorescence!!.size) {
                if (basic!!.fluorescence!![i].isChecked) {
                    filterParam["fluorescence[" + isFlouFlag + "]"] =
                        basic!!.fluorescence!![i].key!!
                    isFlouFlag++
                }
            }
        }

        basic?.certificate?.certificates?.let {
            var isCertiFlag = 0
            for (i in 0 until basic!!.certificate!!.certificates!!.size) {
                if (basic!!.certificate!!.certificates!![i].isChecked) {
                    filterParam["certificate[" + isCertiFlag + "]"] =
                        basic!!.certificate!!.certificates!![i].key!!
                    isCertiFlag++
                }
            }
        }

        // Sent only when the certificate number is non-null and non-empty.
        if (basic?.certificate?.certNumber.isNullOrEmpty().not()) {
            filterParam["certification_number"] = basic!!.certificate!!.certNumber!!
        }

        basic?.price?.let { price ->
            price.priceTab?.let {
                // The selected price tab is always sent. Tabs 1, 2 and 3 pick the carat-price,
                // total-price and percentage ranges; any other value sends only price_tabs.
                filterParam["price_tabs"] = price.priceTab
                when (price.priceTab) {
                    1 -> {
                        if (price.minMaxCaratPrice != null) {
                            // The range bounds are formatted to two decimals so they can be
                            // compared with the applied values. Commas are stripped from the max
                            // only, so "1,250" becomes "1250.00". If the applied values equal both
                            // bounds, the full range is selected and nothing is sent.
                            val minValue =
                                String.format("%.2f", price.minMaxCaratPrice!!.minValue?.toFloat())
                            val maxValue = String.format(
                                "%.2f",
                                price.minMaxCaratPrice!!.maxValue?.replace(",", "")?.toFloat()
                            )
                            // For tabs 1 and 2, changing either end sends both ends. For example,
                            // bounds "100.00" and "1250.00" with applied "200.00" and "1250.00"
                            // send from=200.00 and to=1250.00.
                            if (price.minMaxCaratPrice!!.appliedMinValue != minValue || price.minMaxCaratPrice!!.appliedMaxValue != maxValue) {
                                filterParam["carat_price_from"] =
                                    price.minMaxCaratPrice!!.appliedMinValue
                                filterParam["carat_price_to"] =
                                    price.minMaxCaratPrice!!.appliedMaxValue
                            }
                        }
                    }
                    2 -> {
                        if (price.minMaxTotalPrice != null) {
                            val minValue =
                                String.format("%.2f", price.minMaxTotalPrice!!.minValue?.toFloat())
                            val maxValue = String.format(
                                "%.2f", price.minMaxTotalPrice!!.maxValue?.replace(",", "")
                                    ?.toFloat()
                            )
                            if (price.minMaxTotalPrice!!.appliedMinValue != minValue || price.minMaxTotalPrice!!.appliedMaxValue != maxValue) {
                                filterParam["total_price_from"] =
                                    price.minMaxTotalPrice!!.appliedMinValue
                                filterParam["total_price_to"] =
                                    price.minMaxTotalPrice!!.appliedMaxValue
                            }
                        }
                    }
                    3 -> {
                        if (price.minMaxRapnetPercentage != null) {
                            val minValue = String.format(
                                "%.2f",
                                price.minMaxRapnetPercentage!!.minValue?.toFloat()
                            )
                            val maxValue = String.format(
                                "%.2f",
                                price.minMaxRapnetPercentage!!.maxValue?.replace(",", "")
                                    ?.toFloat()
                            )
                            // Unlike tabs 1 and 2, tab 3 sends each end only when that end differs
                            // from its bound.
                            if (price.minMaxRapnetPercentage!!.appliedMinValue != minValue) {
                                filterParam["rap_price_from"] =
                                    price.minMaxRapnetPercentage!!.appliedMinValue
                            }
                            if (price.minMaxRapnetPercentage!!.appliedMaxValue != maxValue) {
                                filterParam["rap_price_to"] =
                                    price.minMaxRapnetPercentage!!.appliedMaxValue
                            }
                        }
                    }
                }
            }
        }

        basic?.heartArrow?.let {
            // A single value: only the first checked entry is sent, under an unindexed key.
            for (i in 0 until basic!!.heartArrow!!.size) {
                if (basic!!.heartArrow!![i].isChecked) {
                    filterParam["heart_arrow"] = basic!!.heartArrow!![i].key!!
                    break
                }
            }
        }

        basic?.luster?.let {
            var isLustFlag = 0
            for (i in 0 until basic!!.luster!!.size) {
                if (basic!!.luster!![i].isChecked) {
                    filterParam["luster[" + isLustFlag + "]"] = basic!!.luster!![i].key!!
                    isLustFlag++
                }
            }
        }

        basic?.finishing?.finishingTripleEx?.let {
            // The two finishing strings are sent as-is when non-empty.
            if (basic!!.finishing!!.finishingTripleEx!!.isNotEmpty()) {
                filterParam["finishing_triple_ex"] = basic?.finishing!!.finishingTripleEx!!
            }
        }
        basic?.finishing?.finishingTwoEx?.let {
            if (basic!!.finishing!!.finishingTwoEx!!.isNotEmpty()) {
                filterParam["finishing_two_ex"] = basic?.finishing!!.finishingTwoEx!!
            }
        }

        basic?.originCertified?.let {
            var isOriginCertifiedFlag = 0
            for (i in 0 until basic!!.originCertified!!.size) {
                if (basic!!.originCertified!![i].isChecked) {
                    filterParam["origin_certified[" + isOriginCertifiedFlag + "]"] =
                        basic!!.originCertified!![i].key!!
                    isOriginCertifiedFlag++
                }
            }
        }

        basic?.labattrOriginId?.let {
            var isLabattrOriginFlag = 0
            for (i in 0 until basic!!.labattrOriginId!!.size) {
                if (basic!!.labattrOriginId!![i].isChecked) {
                    filterParam["labattr_origin_id[" + isLabattrOriginFlag + "]"] =
                        basic!!.labattrOriginId!![i].key!!
                    isLabattrOriginFlag++
                }
            }
        }

        // Region
        basic?.regionId?.let {
            var isRegionFlag = 0
            for (i in 0 until basic!!.regionId!!.size) {
                if (basic!!.regionId!![i].isChecked) {
                    filterParam["region_id[" + isRegionFlag + "]"] = basic!!.regionId!![i].key!!
                    isRegionFlag++
                }
            }
        }
        // The complete map is logged at error level on every call, including each pager rebuild.
        Log.e("search ", "" + filterParam)
        return filterParam
    }
}
