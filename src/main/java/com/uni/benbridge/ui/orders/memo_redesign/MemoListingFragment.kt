/*
 * Shows one tab of the memo listing, chosen by `index`, as a paged and swipe-refreshable list of
 * grouped memo items. `onViewCreated` starts the chain `initPagination` → `setScrollListener` +
 * `fetchOpenMemos` (page 1). Each request goes through `DataHolder` with tag 37, and `onSuccess`
 * appends the result to `buyOrders` through `setMemoList`. Further pages load from the scroll
 * listener only while `isLoading` is true. The `checked` and `expanded` flags on `MemoItem` drive
 * the buy and return actions, and a confirmed return is sent with tag 27, after which the host
 * reloads its search form.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.BaseResponseGeneric
import com.uni.benbridge.data.network.model.memo_form.MemoItem
import com.uni.benbridge.data.network.model.memo_form.OpenMemoData
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.ui.compare_stone.CompareDetailsActivity
import com.uni.benbridge.ui.orders.MemoActivity
import com.uni.benbridge.ui.orders.buy_order.buy_order_detail.BuyMemoOrderActivity
import com.uni.benbridge.ui.stone_detail.StoneDetailActivity
import com.uni.benbridge.utils.DialogListener
import com.uni.benbridge.utils.EndlessRecyclerOnScrollListener
import com.uni.benbridge.utils.GenericAdapterCallback
import com.uni.benbridge.utils.Utility
import kotlinx.android.synthetic.main.fragment_buy_order_listing.*
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

/**
 * Implements the response, adapter, dialog and click callbacks itself, so every result lands here
 * and is told apart by request tag, action string or view id.
 */
class MemoListingFragment() : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener, ResponseHandler, GenericAdapterCallback<Any>,
    DialogListener,
    View.OnClickListener {

    // Android rebuilds a fragment with no arguments, so the tab index travels in the arguments and
    // the host is the MemoActivity this fragment is attached to.
    constructor(index: Int) : this() {
        // The tab index is only read back through the `index` getter, so building this fragment
        // through the empty constructor without arguments makes `requireArguments` throw at first
        // use.
        arguments = Bundle().apply { putInt("index", index) }
    }

    /**
     * The cast throws if the fragment is attached to any activity other than `MemoActivity`.
     */
    private val memoActivity: MemoActivity
        get() = mActivity as MemoActivity
    /**
     * Tab 1 reads `openmemoCount` and shows the buy/return bar. Tab 2 reads `historyCount` and has
     * no bar.
     */
    private val index: Int
        get() = requireArguments().getInt("index")

    companion object {
        const val BASIC_DATA_RESULT = 1001
        const val BASIC_DATA = "BASIC_DATA"
        // Shared by every instance of this fragment and merged into each fetch. It must be
        // assigned before the first `fetchOpenMemos`, or reading it throws
        // `UninitializedPropertyAccessException`.
        lateinit var searchParamsForFilter: HashMap<String, Any?>
        // The action strings from here down are matched against the `action` argument of the
        // adapter click callbacks.
        const val CHILD_CHECK = "CHILD_CHECK"
        const val BUY_STONE = "BUY_STONE"
        const val RETURN_STONE = "RETURN_STONE"
        const val DEFAULT = "DEFAULT"
    }


    private lateinit var scrollListener: EndlessRecyclerOnScrollListener
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * True only when the last page returned at least one group, so an empty page stops further
     * `onLoadMore` fetches until a refresh.
     */
    private var isLoading = false
    /**
     * The last clicked parent and child positions. `pos` is the row refreshed after a child check.
     */
    private var position = 0
    private var pos: Int = 0
    /**
     * oprod ids collected for a single-group return and sent when that dialog is confirmed.
     */
    private var returnId: ArrayList<String> = ArrayList()
    /**
     * Set to one of two confirmation strings. `onDialogPositiveClick` compares it to
     * `retrun_confirmation` to choose between the single-group ids and all checked items.
     */
    private var returnValidMessage = ""
    private var searchParams: HashMap<String, Any?> = HashMap()

    /**
     * Each inner list is one row of grouped items. The adapter receives this same list, so
     * appended pages appear after `notifyDataSetChanged`.
     */
    private var buyOrders: MutableList<List<MemoItem>> = ArrayList()
    /**
     * Marks a fetch started by pull-to-refresh, so only that path stops the refresh spinner when
     * the response arrives.
     */
    private var swipe: Boolean = false
    private var adapter: MemoParentAdapter? = null
    private var currentPage = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_buy_order_listing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // `initPagination` already sends the first request, before the swipe listener is
            // attached.
            initPagination()
            initSwipeRefresh()
            BaseActivity.setTextViewColor(add)
            BaseActivity.setTextViewColor(buy)
            lnBuyMemo.setOnClickListener(this)
            lnReturnMemo.setOnClickListener(this)

            // `Color.parseColor` throws on a malformed colour string; the catch below only logs
            // it.
            imgBuy.imageTintList = ColorStateList.valueOf(Color.parseColor(BaseActivity.secondaryColorInverse))
            imgCart.imageTintList = ColorStateList.valueOf(Color.parseColor(BaseActivity.secondaryColorInverse))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initPagination() {
        setScrollListener()
        fetchOpenMemos(false, currentPage)

    }

    private fun initSwipeRefresh() {

        srlOrders.setOnRefreshListener(this)
        srlOrders.setColorSchemeColors(
            ContextCompat.getColor(mActivity, R.color.colorAccent),
            ContextCompat.getColor(mActivity, R.color.colorPrimary),
            ContextCompat.getColor(mActivity, R.color.colorPrimaryDark)
        )

    }

    /**
     *reset memo list and reload it from the first page
     * */
    override fun onRefresh() {
        if (mActivity.isNetworkConnected()) {
            // Removes the old listener and drops the adapter, so the next `setMemoList` builds a
            // fresh `MemoParentAdapter` over the cleared list instead of notifying the old one.
            rvBuyOrders.removeOnScrollListener(scrollListener)
            isLoading = false
            rvBuyOrders.adapter = null
            swipe = true // set swipe refresh for detect that page is swipe to refresh for refresh data
            // Goes through `fetchOpenMemos(false, …)`, which resets `currentPage` to 1 and clears
            // `buyOrders`.
            initPagination()
        } else {
            srlOrders?.isRefreshing = false
        }
    }

    /**
     *Set listener for  pagination of list
     * */
    private fun setScrollListener() {
        // A new layout manager and listener are created on every refresh, so the new listener is
        // bound to the current layout manager.
        layoutManager = LinearLayoutManager(mActivity)
        rvBuyOrders.layoutManager = layoutManager
        rvBuyOrders.setHasFixedSize(true)

        scrollListener = object : EndlessRecyclerOnScrollListener(layoutManager, 0, null) {


            override fun onLoadMore(current_page: Int) {
                // Ignores scroll-triggered loads after an empty or null page.
                if (isLoading) {
                    fetchOpenMemos(true, current_page)
                }
            }

        }
        // Clearing first keeps exactly one pagination listener attached, so a refresh cannot stack
        // duplicate page loads.
        rvBuyOrders.clearOnScrollListeners()
        rvBuyOrders.addOnScrollListener(scrollListener)
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        // The bottom pagination spinner is hidden for any tag before the response is inspected.
        pbPagination?.visibility = View.GONE

        when (tag) {
            37 -> {
                // Assumes the body for tag 37 is always `BaseResponseGeneric<OpenMemoData>`; the
                // unchecked cast fails at the field access if it is not.
                val baseResponse = response?.body() as BaseResponseGeneric<OpenMemoData>
                if (baseResponse.status == "1") {

                    // -1 means no tab count is known, and then the tab counter is left untouched.
                    var count = -1

                    // Example: on tab 1 with `openmemoCount` "12" and `recordCount` "12", count
                    // becomes 12, no other tab is refreshed and tab 1 shows 12. A non-numeric
                    // string makes `toInt` throw.
                    if (baseResponse.data?.openmemoCount != null && !baseResponse.data?.openmemoCount.isNullOrEmpty()) {
                        if (index == 1) {
                            count = baseResponse.data?.openmemoCount?.toInt() ?: -1
                        }
                    }

                    if (baseResponse.data?.historyCount != null && !baseResponse.data?.historyCount.isNullOrEmpty()) {
                        if (index == 2) {
                            count = baseResponse.data?.historyCount?.toInt() ?: -1
                        }
                    }

                    // If `recordCount` differs, for example 10 against 12, count takes
                    // `recordCount` and the other tab is reloaded. A null `data` or `recordCount`
                    // also reaches this branch and keeps the previous count.
                    if (baseResponse.data == null || count != baseResponse.data?.recordCount?.toInt()) {
                        count = baseResponse.data?.recordCount?.toInt() ?: count
                        memoActivity.refreshTheOtherFrag(index)
                    }
                    if (count != -1)
                        memoActivity.updateTabCounter(index, count)


                    // Only an empty first page (page compared as the string "1") shows the
                    // no-records view and disables swipe. An empty later page goes to
                    // `setMemoList`, which stops pagination.
                    if (baseResponse.data?.orders?.isEmpty() == true && baseResponse.data?.page == "1") {
                        tvNoRecords.visibility = View.VISIBLE
                        rvBuyOrders.visibility = View.GONE
                        srlOrders.isEnabled = false
                    } else {
                        tvNoRecords.visibility = View.GONE
                        rvBuyOrders.visibility = View.VISIBLE
                        setMemoList(baseResponse.data?.orders)
                        srlOrders.isEnabled = true
                    }

                    // Clears the flag so a later page load is not treated as a refresh.
                    if (swipe) {
                        swipe = false
                        srlOrders?.isRefreshing = false
                    }
                } else {
                    mActivity.showToast(baseResponse.msg)
                    swipe = false
                    srlOrders?.isRefreshing = false
                }
            }

            // Tag 27 is the return request. On success the host reloads its search form and the
            // server message is shown.
            27 -> {
                val baseResponse = response!!.body() as BaseResponse
                if (baseResponse.status!! == "1") {
                    memoActivity.getMemoSearchForm()
                    mActivity.showToast(baseResponse.msg)
                } else {
                    if (baseResponse != null) {
                        mActivity.showDialog(baseResponse.msg, false)
                    } else {
                        mActivity.showDialog(
                            getString(R.string.error_something_wrong),
                            true
                        )
                    }
                }
                mActivity.hideProgress()
            }
            else -> {
                mActivity.showDialog(getString(R.string.error_something_wrong), true)
                mActivity.hideProgress()
            }
        }
        // Progress is hidden on every path, including those that already hid it.
        mActivity.hideProgress()
    }

    /**
     * Resets every loading indicator and the swipe flag, so a failed refresh does not leave the
     * spinner running.
     */
    override fun onFailure(t: ResponseBody?) {
        mActivity.hideProgress()

        if (pbPagination != null)
            pbPagination.visibility = ProgressBar.GONE

        swipe = false
        srlOrders?.isRefreshing = false

        mActivity.showDialog(getString(R.string.error_something_wrong), true)
    }


    /**
     *Bind or refresh adapter
     * */
    private fun setMemoList(it: List<List<MemoItem>>?) {
        // A null order list stops pagination without touching the adapter.
        if (it == null) {
            isLoading = false
            return
        }

        // Pages accumulate here; only a non-pagination fetch clears the list.
        buyOrders.addAll(it)
        if (rvBuyOrders.adapter == null) {
            adapter = MemoParentAdapter(mActivity, buyOrders, this,index)
            rvBuyOrders.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        // An empty page sets `isLoading` to false, which ends further page loads.
        isLoading = it.isNotEmpty()
        manageButtonVisibility()
    }

    /**
     * set visibility buy and return button if more than one item of list is selected
     * */
    private fun manageButtonVisibility() {
        // Tab 1 only. The bar shows when `getCount` finds at least two checked items.
        if (index == 1) {
            if (getCount()) {
                memoOptionLt.visibility = View.VISIBLE
                setButtonStatus()
            } else
                memoOptionLt.visibility = View.GONE
        }
    }

    /**
     * set enable or disable buy return button after checking properties
     * */
    private fun setButtonStatus() {
        // Counts across every loaded item, checked or not. Example: one item with
        // `canConvertToBuy` "1" and none with `canPlaceReturnRequest` "1" enables buy and leaves
        // return dimmed at 0.5 alpha and disabled.
        var buyCount = 0
        var returnCount = 0

        buyOrders.forEach {
            it.forEach { item ->
                if (!item.canConvertToBuy.isNullOrEmpty() && item.canConvertToBuy == "1")
                    buyCount++
                if (!item.canPlaceReturnRequest.isNullOrEmpty() && item.canPlaceReturnRequest == "1")
                    returnCount++
            }
        }
        if (buyCount == 0) {
            lnBuyMemo.alpha = 0.5f
            lnBuyMemo.isEnabled = false
        } else {
            lnBuyMemo.alpha = 1.0f
            lnBuyMemo.isEnabled = true
        }

        if (returnCount == 0) {
            lnReturnMemo.alpha = 0.5f
            lnReturnMemo.isEnabled = false
        } else {
            lnReturnMemo.alpha = 1.0f
            lnReturnMemo.isEnabled = true
        }
    }

    /**
     *Interface callback for click event on recyclerview item
     * */
    override fun onAdapterItemClick(pos: Int, position: Int, data: Any, action: String) {
        // Debounce shared through `Constants.mLastClickTime`. The timestamp is refreshed below
        // even when the click is ignored, so rapid taps inside `mClickTime` keep being dropped.
        if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
            if (!mActivity.isNetworkConnected())
                return
            this.pos = pos
            this.position = position

            when (action) {
                CHILD_CHECK -> {
                    // A child check can change the selection count, so the bar and the parent row
                    // are both refreshed.
                    manageButtonVisibility()
                    adapter?.notifyItemChanged(pos)
                }
            }

        }

        Constants.mLastClickTime = SystemClock.elapsedRealtime()
    }


    override fun onAdapterItemClick(position: Int, data: Any, action: String) {
        // Row-level clicks. Like the child overload, they are debounced and ignored when offline.
        if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime && mActivity.isNetworkConnected()) {
            this.position = position
            when (action) {
               DEFAULT ->{
                   val item = data as MemoItem
                   // Opens single-stone detail when there is no pair id, the pair id is "0" or
                   // `pairType` is "1". Otherwise it opens the compare screen for the pair.
                   if(item.pairId.isNullOrEmpty() || item.pairId == "0"|| item.pairType == "1" ) {
                       startActivity(
                           Intent(mActivity, StoneDetailActivity::class.java)
                               .putExtra("FROM_MEMO", "FROM_MEMO")
                               .putExtra("CAT_ID", item.tscatId)
                               .putExtra("OWNERSHIP_ID", item.ownershipId)
                       )
                   } else {
                       startActivity(
                           Intent(mActivity, CompareDetailsActivity::class.java)
                               .putExtra("FROM_MEMO", "FROM_MEMO")
                               .putExtra("PAIR_ID",  item.pairId)
                               .putExtra("CAT_ID", item.tscatId)
                       )
                   }
                }
                RETURN_STONE -> {
                    // Marks this as a single-group return, so the positive dialog click sends
                    // `returnId` rather than every checked item.
                    returnValidMessage = getString(R.string.retrun_confirmation)
                    returnId = ArrayList()
                   val list = data as List<MemoItem>
                    list.forEach {
                        // In a group of more than one with `pairType` "2`", every item is marked
                        // expanded, so the whole pair is returned together.
                        if(list.size >1 && it.pairType == "2"){
                            it.expanded = true  // set pair true internally
                        }
                        if (it.expanded)
                            // Only expanded items are collected. A null `oprodId` throws here.
                            returnId.add(it.oprodId!!)
                    }
                    val dialogList: MutableList<List<MemoItem>> = ArrayList()
                    // The dialog receives a list holding just this one group.
                    dialogList.add(data)
                    Utility.alertDialog(
                        mActivity,
                        dialogList,
                        this
                    )
                }
                BUY_STONE -> {
                    // Sends only the expanded items of this group, as the JSON built by
                    // `getProdIdJsonSingle`.
                    startActivityForResult(
                        Intent(
                            mActivity,
                            BuyMemoOrderActivity::class.java
                        )
                            .putExtra(
                                BuyMemoOrderActivity.OPROD_ARRAY,
                                getProdIdJsonSingle(
                                    data as List<MemoItem>
                                )
                            ),
                        Constants.BUY_MEMO_ORDER_CODE
                    )
                }

                else->{
                    // Unmatched actions open the same detail or compare screen as `DEFAULT`.
                    val item = data as MemoItem
                    if(item.pairId.isNullOrEmpty() || item.pairId == "0"|| item.pairType == "1" ) {
                        startActivity(
                            Intent(mActivity, StoneDetailActivity::class.java)
                                .putExtra("FROM_MEMO", "FROM_MEMO")
                                .putExtra("CAT_ID", item.tscatId)
                                .putExtra("OWNERSHIP_ID", item.ownershipId)
                        )
                    } else {
                        startActivity(
                            Intent(mActivity, CompareDetailsActivity::class.java)
                                .putExtra("FROM_MEMO", "FROM_MEMO")
                                .putExtra("PAIR_ID",  item.pairId)
                                .putExtra("CAT_ID", item.tscatId)
                        )
                    }
                }
            }
        }
        Constants.mLastClickTime = SystemClock.elapsedRealtime()
    }

    /**
     * get count of selected items to get visibility of button
     * */
    private fun getCount(): Boolean {
        // Returns as soon as a second checked item is found; a single check returns false.
        var count = 0
        buyOrders.forEach {
            it.forEach { item ->
                if (item.checked)
                    count++
                if (count > 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     *Call api for return request
     * */
    private fun orderReturnRequest(params: HashMap<String, Any>) {
        // When offline nothing is sent and no message is shown.
        if (mActivity.isNetworkConnected()) {
            mActivity.showProgress(true)
            DataHolder.getInstance().orderReturnRequest(
                27,
                params,
                this@MemoListingFragment
            )
        }
    }


    override fun onDialogPositiveClick(dialog: DialogInterface, which: Int) {

        // Any `which` of 1 only clears `expanded` on every loaded item, undoing a single-group
        // selection. Every other value sends the return request.
        if (which == 1) {
            buyOrders.forEach {
                it.forEach { item ->
                    item.expanded = false
                }
            }
            adapter?.notifyDataSetChanged()
        } else {
            var count = 0
            var params = HashMap<String, Any>()
            // Example: with `returnId` ["A","B"] the params become `sub_order_id[0]`="A" and
            // `sub_order_id[1]`="B".
            if (returnValidMessage == getString(R.string.retrun_confirmation)) {
                returnId.forEach { s ->
                    params["sub_order_id[" + count + "]"] = s
                    count++
                }
            } else {
                count = 0
                params = HashMap()
                buyOrders.forEach {
                   // For a paired group whose first item is checked, the second is checked too.
                   // This change stays on the item after the dialog closes.
                   if(it.size>1 && it[0].checked && it[0].pairType == "2"){
                       it[1].checked = true
                   }
                    it.forEach { item ->
                        if (item.checked) {
                            // Indices run across all groups, so the keys stay consecutive from 0.
                            // A null `oprodId` throws.
                            params["sub_order_id[" + count + "]"] = item.oprodId!!
                            count++
                        }
                    }
                }
            }
            orderReturnRequest(params)
        }

    }

    override fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lnReturnMemo -> {
                // Switches to the "all" confirmation, so the positive click sends every checked
                // item across `buyOrders`.
                returnValidMessage = getString(R.string.retrun_confirmation_all)
                Utility.alertDialog(
                    mActivity,
                    buyOrders,
                    this
                )
            }
            R.id.lnBuyMemo -> {

                // Buys every checked item across all loaded groups, sent as the JSON from
                // `getProdIdJson`.
                startActivityForResult(
                    Intent(mActivity, BuyMemoOrderActivity::class.java)
                        .putExtra(
                            BuyMemoOrderActivity.OPROD_ARRAY,
                            getProdIdJson()
                        ),
                    Constants.BUY_MEMO_ORDER_CODE
                )
            }
        }
    }

    /**
     *Call api for memo list
     * */
    fun fetchOpenMemos(isPagination: Boolean, currentPage: Int) {
        // Pagination takes the page from the scroll listener. Any other call restarts at page 1
        // and empties the list before the request.
        if (isPagination) {
            this.currentPage = currentPage
        } else {
            this.currentPage = 1
            buyOrders.clear()
        }
        // Hides the soft keyboard from the host's focused view before loading.
        memoActivity.currentFocus?.let { Utility.closeKB(it) }
        if (mActivity.isNetworkConnected()) {
            searchParams.clear()
            searchParams["page"] = this.currentPage
            searchParams["tab_type"] = this.index
            // The filter is merged after `page` and `tab_type`, so a filter with the same keys
            // would overwrite them.
            if(!searchParamsForFilter.isEmpty())
                searchParams.putAll(searchParamsForFilter)

            // Chooses one indicator: the swipe spinner for a refresh, the blocking progress for a
            // first load, or the bottom bar for a further page.
            if (swipe) {
                srlOrders?.isRefreshing = true
            } else if (!isPagination) {
                pbPagination.visibility = View.GONE
                mActivity.showProgress(true)
            } else {
                pbPagination.visibility = View.VISIBLE
            }

            DataHolder.getInstance()
                .getMemos(
                    37,
                    searchParams,
                    this@MemoListingFragment
                )
        } else {
            mActivity.showDialog(getString(R.string.text_network_error), true)
        }
    }

    /***
     * get json array of selected items
     */
    private fun getProdIdJson(): String {
        // Produces for example `[{"oprod_id":"A"}]` from items flagged `checked`.
        val passArray = JSONArray()
        buyOrders.forEach {
            it.forEach { item ->
                if (item.checked) {
                    val `object` = JSONObject()
                    `object`.put("oprod_id", item.oprodId)
                    passArray.put(`object`)
                }
            }
        }
        return passArray.toString()
    }

    /***
     * get json array of single selected items
     */
    private fun getProdIdJsonSingle(oprodId: List<MemoItem>): String {
        // Selects by `expanded` rather than `checked`, matching the items marked in the
        // `RETURN_STONE` and `BUY_STONE` paths.
        val passArray = JSONArray()
        oprodId.forEach { item ->
            if (item.expanded) {
                val `object` = JSONObject()
                `object`.put("oprod_id", item.oprodId)
                passArray.put(`object`)
            }
        }
        return passArray.toString()
    }



}
