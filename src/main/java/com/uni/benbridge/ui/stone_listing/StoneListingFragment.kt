/*
 * Shows stone search results as a paged grid where the user checks rows and then adds them to the
 * cart, buys, compares or shares them, and can change the sort order. Results arrive either
 * preloaded in the fragment arguments or through DataHolder requests that pass this fragment as
 * the ResponseHandler, so every reply comes back to onSuccess or onFailure and is routed by the
 * integer tag it was sent with. The companion searchList holds the rows and is shared with the
 * grid adapter. Each row is a list of items: more than one item means a pair, and the first item
 * carries the checked flag and the ids. Checked rows become JSON item arrays, pairs as item_type
 * "2" keyed by pair_id and singles as "1" keyed by ownership_id. Buying goes through a notes
 * dialog and may then need user and admin password checks, after which the order is sent again
 * with order_auth 1.
 */
package com.uni.benbridge.ui.stone_listing

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.pair_detail.AdditionalDocs
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates
import com.uni.benbridge.data.network.model.stone_listing.SearchList
import com.uni.benbridge.data.network.model.stone_listing.SearchListItem
import com.uni.benbridge.data.network.model.stone_listing.Sorting
import com.uni.benbridge.data.network.model.stone_listing.SortingOptions
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.ui.cart.CartActivity
import com.uni.benbridge.ui.cart.OrderSuccessActivity
import com.uni.benbridge.ui.compare_stone.CompareDetailsActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.ui.sort_by.SortingAdapter
import com.uni.benbridge.ui.stone_detail.StoneDetailActivity
import com.uni.benbridge.ui.stone_detail.StoneSubDetailAdapter
import com.uni.benbridge.utils.DialogListener
import com.uni.benbridge.utils.DocDownloadServiceJava
import com.uni.benbridge.utils.GenericAdapterCallback
import com.uni.benbridge.utils.PermissionsUtil
import com.uni.benbridge.utils.SpacesItemDecoration
import com.uni.benbridge.utils.Utility

import java.io.File

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

/**
 * One object takes every callback on this screen: network replies, row and bar taps, document
 * downloads, sort option picks and the values returned from the share dialog.
 */
class StoneListingFragment : BaseFragment(), ResponseHandler, OnSelectItemListener,
    View.OnClickListener, StoneSubDetailAdapter.AdditionalDocDownloadListener, GenericAdapterCallback<SortingOptions>, DialogListener {

    /**
     * Grid column count. onViewCreated reads it from a resource chosen by orientation, and
     * setLayoutManager halves it whenever CURRENT_OPEN is not 4 and the count is above 1.
     */
    internal var spanCount = 2
    /**
     * Spacing and edge flag are passed to SpacesItemDecoration each time setItemDecoration
     * rebuilds it for a new span count.
     */
    private var spacing = 16
    private var includeEdge = true
    private var gridLayoutManager: GridLayoutManager? = null
    private lateinit var gridSpacesItemDecoration: SpacesItemDecoration
    private var slideUpAnimation: Animation? = null
    private var slideDownAnimation: Animation? = null
    private var appBarFrag: AppBarLayout? = null
    private var menuGlobal: Menu? = null
    /**
     * Row index of the last row action. shareSingleItem and the detail branch of onItemSelected
     * read it, so it must be set before the share dialog returns.
     */
    private var pos = 0
    /**
     * Number of checked rows shown in the bar labels. It starts at 1 because checking the first
     * row only reveals the bar and does not increment. Trace: the first check leaves it at 1, a
     * second check makes 2, unchecking one gives 1, and unchecking the last gives 0, which is
     * reset to 1 while the bar is hidden.
     */
    var count = 1
    /**
     * Total record count as text. It is parsed by setScroll as the paging limit, and while it is
     * "0" the first page reply fills it in from recordCount.
     */
    lateinit var totalRecords: String
    private var canBuy: String? = "0"
    /**
     * One intent is reused for every download, and its DOWNLOAD_LINK and FILE_NAME extras are
     * overwritten before each start.
     */
    private lateinit var downloadIntent: Intent
    /**
     * Holds whichever dialog showApprovalAlert or showOrderPlaceAlert built last. Replies 13 and
     * 14 dismiss it, so one of those dialogs must have been shown before a password check returns.
     */
    private lateinit var approvalAlert: AlertDialog
    /**
     * User id taken from replies 11 or 13. It is sent with the admin password check and with the
     * order.
     */
    private var userId: Int? = 0
    /**
     * Passed as the key to placeOrder: 1 sends the summary call and any other value sends the
     * order call. It starts at 0 here.
     */
    private var orderKey = 0
    /**
     * When true, a successful add-to-cart reply (tag 8) opens CartActivity. The order dialog sets
     * it and every add action clears it.
     */
    private var isBuying = false
    /**
     * Notes typed in the order or user dialog. They are sent as omemo_memo_note and used to refill
     * the notes field when the approval dialog opens.
     */
    private var userNotes = ""
    /**
     * Tells onDialogReturnData which share path to take: 0 shares all checked rows, any other
     * value shares the row at pos.
     */
    private var singleShare = 0
    /**
     * Id of the chosen sort option, empty when none is chosen. It is saved under "SORT_ORDER_ID"
     * and sent as the sortBy search parameter.
     */
    private var sortBy = ""
    private var sortAdapter: SortingAdapter? = null
    /**
     * Options from reply 24. The sort sheet can only open once this is set.
     */
    private var sortItemsList: ArrayList<SortingOptions>? = null
    private var sortPosition = 0
    /**
     * Index of the option picked when no sort was chosen yet. -1 means still unresolved, which
     * lets the next reply 24 choose one.
     */
    private var defaultSelected = -1
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set to 1 while the sort sheet should be showing. checkSortDialog uses it to reopen the sheet
     * on tablets, and closing the sheet resets it to -1.
     */
    private var showBottomSheet = -1
    private lateinit var orderAlert: AlertDialog
    private var searchAdapter: StoneListAdapter? = null
    private val pageStart = 1
    var currentPage = 1
    /**
     * Rows requested per page, sent as pageSize.
     */
    private val pageSize = 12
    /**
     * Stays true until a page comes back empty. After that the scroll listener stops asking for
     * more pages, and a new sort sets it back to true.
     */
    var loading = true

    /**
     * Lives in the companion, so every instance of this fragment shares it and it outlives the
     * view. That is why onViewCreated replaces the list.
     */
    companion object {
        var searchList: ArrayList<ArrayList<SearchListItem>> = ArrayList()
        /**
         * Parameters of the current search. They are replaced by the Params argument when one is
         * present, then receive the paging and sort keys before each request.
         */
        var searchParams: HashMap<String, Any?> = HashMap()
    }

    /**
     * Called by SortingAdapter when an option is picked. All options are unchecked and the picked
     * one is checked, so exactly one stays checked. sortBy takes the picked id when data is
     * checked and is empty otherwise, and the choice is saved. The list is then cleared and the
     * adapter dropped, so the page 1 reply builds a fresh adapter. The scroll listener is attached
     * again and the sheet is closed. Any exception is swallowed.
     */
    override fun onAdapterItemClick(position: Int, data: SortingOptions, action: String) {
        try {
            showBottomSheet = -1
            sortPosition = position
            for (i in sortItemsList!!) {
                i.isChecked = false
            }
            sortItemsList?.get(position)?.isChecked = true
            sortAdapter!!.notifyDataSetChanged()
            sortBy = if (data.isChecked) data.id!! else ""
            val store = DataHolder.getInstance().getStore(mActivity)
            store?.saveString("SORT_ORDER_ID", sortBy)
            currentPage = 1
            searchList.clear()
            searchAdapter = null
            loading = true
            mActivity.showProgress(true)
            getSearchData(currentPage)
            setScrollListener()
            bottomSheetDialog?.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * The share dialog returns extra values here, and they are merged into the share payload by
     * whichever path singleShare selects.
     */
    override fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {
        if(singleShare == 0){
            shareSelectedItems(data)
        }else{
            shareSingleItem(data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the shared list, since the companion keeps the previous screen's rows, and paging
        // starts again from the first page.
        searchList = arrayListOf()
        // With no adapter, the first setList call builds a new one over the new list instead of
        // notifying an adapter that still points at the old one.
        searchAdapter = null
        currentPage = pageStart
        // Built once per view. The lab certificate and document actions fill its extras before
        // starting the service.
        downloadIntent = Intent(activity, DocDownloadServiceJava::class.java)
        appBarFrag = view.findViewById(R.id.appBarFrag)
        Utility.addStateListener(appBarFrag!!)
        // The resource value is only a starting point, because setLayoutManager may halve it. For
        // example, a resource value of 4 becomes 2 unless CURRENT_OPEN is 4.
        spanCount = if (mActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.getInteger(R.integer.stone_columns_landscape)
        } else {
            resources.getInteger(R.integer.stone_columns)
        }
        val store = DataHolder.getInstance().getStore(mActivity)
        // Restores the last saved sort id, so the first page request keeps the order chosen
        // before.
        sortBy = store?.getString("SORT_ORDER_ID")!!
        gridSpacesItemDecoration = SpacesItemDecoration(spanCount, spacing, includeEdge)
        requireView().findViewById<RecyclerView>(R.id.searchView).addItemDecoration(gridSpacesItemDecoration)
        setHasOptionsMenu(true)
        // true builds a new GridLayoutManager instead of changing the span of the existing one.
        setLayoutManager(spanCount, true)
        requireView().findViewById<RecyclerView>(R.id.searchView).setHasFixedSize(true)
        slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up)
        slideDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down)
        // The parentItem strip is shown on tablets and hidden on phones.
        if (Utility.isTablet(mActivity)) {
            requireView().findViewById<LinearLayout>(R.id.parentItem).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.parentItem).visibility = View.GONE
        }
        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).startShimmer()
        requireView().findViewById<LinearLayout>(R.id.buyLt).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.addLt).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.compareLt).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSortBy).setOnClickListener(this)

        // When the argument is absent, toString gives the text "null", which is turned into "0"
        // below.
        totalRecords = arguments?.getString("TotalRecords").toString()
        val searchResult = arguments?.getSerializable("SearchResult")
        // Removing the preloaded result means it is used only once. If the view is created again
        // from the same arguments, the else branch fetches page 1 from the server.
        arguments?.remove("SearchResult")

        // Labels the bar buttons with the current count before any row is shown.
        setCount()

        if (totalRecords == "null") totalRecords = "0"
        // Sort options are fetched alongside the search, and their reply (tag 24) resolves the
        // default option.
        getSortingOptions()
        // Preloaded rows skip the first request. The params that produced them are restored so
        // later pages use the same search, the shimmer placeholder stops, and paging starts.
        if (searchResult != null) {
            val params = arguments?.getSerializable("Params")
            if (arguments != null || params != null) {
                searchParams = params as HashMap<String, Any?>
            }
            setList(searchResult as ArrayList<ArrayList<SearchListItem>>)
            if(requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility == View.VISIBLE){
                requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility = View.GONE
            }
            setScrollListener()
        } else {
            // With no preloaded rows, page 1 is requested, and the reply arrives in onSuccess
            // under tag 5.
            getSearchData(currentPage)
        }

        // Applying color for views
        val textViews = arrayListOf(
            requireView().findViewById<TextView>(R.id.add),
            requireView().findViewById<TextView>(R.id.buy),
            requireView().findViewById<TextView>(R.id.compare)
        )
        BaseActivity.setTextViewTextColor(textViews)

        // Change color filter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setViewColor(requireView().findViewById<ImageView>(R.id.imgCart), Color.parseColor(BaseActivity.secondaryColorInverse))
            setViewColor(requireView().findViewById<ImageView>(R.id.imgBuy), Color.parseColor(BaseActivity.secondaryColorInverse))
            setViewColor(requireView().findViewById<ImageView>(R.id.imgCompare), Color.parseColor(BaseActivity.secondaryColorInverse))
        }
    }

    // Method to set view color filter programmatically
    fun setViewColor(imageView: ImageView, color: Int) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity theme is applied before the view is inflated, so the layout picks it up.
        mActivity.setTheme()
    }

    private fun setScrollListener() {
        setScroll()
    }

    /**
     * On tablets, drops the current sort sheet and builds it again only if it was open, so the new
     * sheet reflects the current configuration. On phones it does nothing.
     */
    fun checkSortDialog() {
        if (Utility.isTablet(mActivity)) {
            if (bottomSheetDialog != null) {
                bottomSheetDialog?.cancel()
                bottomSheetDialog = null
            }
            if (showBottomSheet == 1) {
                showSortDialog()
            }
        }
    }

    /**
     * Requests one page of results under tag 5. Offline, nothing is sent. Otherwise searchParams
     * receives the page number, page size 12 and the current sortBy before the call. Exceptions
     * are printed and the request is not sent.
     */
    fun getSearchData(page: Int) {
        try {
            if (!mActivity.isNetworkConnected()) {
                mActivity.showDialog(getString(R.string.text_network_error), true)
                // A page asked by scrolling is given up: its spinner goes and the page can be
                // asked again.
                if (requireView().findViewById<ProgressBar>(R.id.pbPagination).visibility == View.VISIBLE) {
                    requireView().findViewById<ProgressBar>(R.id.pbPagination).visibility = View.GONE
                    currentPage--
                }
                return
            }
            // The Params argument, when present, replaces the whole shared map, so each page
            // starts from the original search keys.
            val params = arguments?.getSerializable("Params")
            if (arguments != null || params != null) {
                searchParams = params as HashMap<String, Any?>
            }

            // count_only "0" asks for rows, and page and pageSize pick the slice.
            searchParams["count_only"] = "0"
            searchParams["page"] = page
            searchParams["pageSize"] = pageSize
            searchParams["sortBy"] = sortBy

            mActivity.showProgress(true)
            DataHolder.getInstance().getSearchData(5, searchParams, this)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends one page of rows to the shared list. A null or empty page clears loading, so the
     * scroll listener stops asking for more. The first call creates the adapter over searchList
     * itself, and later calls only notify it, which works because the adapter and this fragment
     * hold the same list object. The row listener is set on every call.
     */
    private fun setList(newList: ArrayList<ArrayList<SearchListItem>>?) {
        try {
            if (newList.isNullOrEmpty()) {
                loading = false
                return
            }
            searchList.addAll(newList)
            if (searchAdapter == null) {
                searchAdapter = StoneListAdapter(mActivity, searchList)
                requireView().findViewById<RecyclerView>(R.id.searchView).adapter = searchAdapter
            } else {
                searchAdapter!!.notifyDataSetChanged()
            }
            // Call searchResult list item selection callback listener
            searchAdapter!!.setOnItemSelectedListener(this)
            canBuy = searchList[0][0].canBuy

        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Get Sorting Options from server
    private fun getSortingOptions() {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        DataHolder.getInstance().getSortingOptions(24, this)
    }

    /**
     * Every reply ends up here. Progress is hidden before the attached check, so the spinner never
     * stays on screen after the fragment leaves. The page spinner is hidden for every tag, which
     * also lets the scroll listener ask for the next page.
     */
    override fun onSuccess(tag: Int, response: Response<*>?) {
        mActivity.hideProgress()
        if (!isAdded || view == null) return
        if(requireView().findViewById<ProgressBar>(R.id.pbPagination) != null){
            requireView().findViewById<ProgressBar>(R.id.pbPagination).visibility = View.GONE
        }
        when (tag) {
            5 -> {
                val list = response?.body() as SearchList
                // With no sort chosen, the default is marked unresolved and the options are
                // fetched again, so reply 24 picks the default option and saves it for later
                // pages.
                if (sortBy.isEmpty()) {
                    defaultSelected = -1
                    getSortingOptions()
                }
                if (list.status.equals("1")) {
                    if (list.data != null && list.data is ArrayList<*>) {
                        requireView().findViewById<TextView>(R.id.tvNoRecords).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility = View.VISIBLE
                        setList(list.data)
                        // setScroll captures the total once, when it attaches the listener. So
                        // when the total first arrives with this reply, the listener is attached
                        // again to use it.
                        if (totalRecords == "0") {
                            totalRecords = list.recordCount!!
                            setScrollListener()
                        }
                    } else {
                        // An empty reply shows the "no records" view only on page 1. An empty
                        // later page leaves the rows already shown.
                        if (currentPage == pageStart) {
                            requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tvNoRecords).visibility =
                                View.VISIBLE
                        }
                    }
                    if(requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility == View.VISIBLE){
                        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).stopShimmer()
                        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility = View.GONE
                    }
                    // The cart badge is refreshed after each successful page.
                    DataHolder.getInstance().cartCount(21, this)
                } else {
                    mActivity.showDialog(list.msg, true)
                }
            }
            // Add-to-cart reply. On success the cart count is refreshed and a toast is shown, and
            // if this add came from a buy, the cart screen opens.
            8 -> {
                val responseModel = response?.body() as BaseResponse
                if (responseModel.status.equals("1")) {
                    DataHolder.getInstance().cartCount(21, this)
                    mActivity.showToast(responseModel.msg)
                    if (isBuying)
                        startActivity(Intent(mActivity, CartActivity::class.java))
                } else
                    mActivity.showDialog(responseModel.msg, true)
            }
            // Cart count reply. The count is stored in DataHolder, or "0" when the status is not
            // "1", and the badge is redrawn either way.
            21 -> {
                val responseModel = response?.body() as BaseResponse
                if (responseModel.status.equals("1")) {
                    DataHolder.getInstance().cartCount = responseModel.data!!.count
                } else {
                    DataHolder.getInstance().cartCount = "0"
                }
                mActivity.setupBadge()
            }

            // Order reply. If the server asks for the user password, the dialog opens in user
            // mode. If it asks for the admin password, the returned user id is kept and the dialog
            // opens in admin mode. Otherwise the order succeeded, and OrderSuccessActivity
            // receives the message, the subtitle and the checked items from getJsonArray.
            11 -> {
                val responseModel = response?.body() as BaseResponse
                if (responseModel.status.equals("1")) {
                    if (responseModel.data != null && responseModel.data!!.ask_user_password == 1) {
                        showApprovalAlert(getString(R.string.your_password), false)
                    } else if (responseModel.data != null && responseModel.data!!.ask_admin_password == 1) {
                        userId = responseModel.data?.user_id ?: 0
                        showApprovalAlert(getString(R.string.admin_password), true)
                    } else {
                        startActivity(
                            Intent(mActivity, OrderSuccessActivity::class.java)
                                .putExtra(
                                    OrderSuccessActivity.titleMsg,
                                    responseModel.msg
                                )
                                .putExtra(
                                    OrderSuccessActivity.orderMsg,
                                    responseModel.data?.sub_title
                                )
                                .putExtra(
                                    OrderSuccessActivity.orderList,
                                    getJsonArray().toString()
                                )
                        )
                    }
                } else {
                    mActivity.showDialog(responseModel.msg, true)
                }
            }
            // User password reply. The returned user id is kept and the dialog is closed. The
            // admin check follows if the server asks for it; otherwise the order is sent again
            // with order_auth 1.
            13 -> {
                val responseModel = response?.body() as BaseResponse
                if (responseModel.status.equals("1")) {
                    userId = responseModel.data?.user_id ?: 0
                    approvalAlert.dismiss()
                    if (responseModel.data!=null&&responseModel.data!!.ask_admin_password==1) {
                        showApprovalAlert(getString(R.string.admin_password), true)
                    } else {
                        placeOrder(orderKey, 1)
                    }
                }else{
                    mActivity.showDialog(responseModel.msg, true)
                }
            }
            // Admin password reply. On success the order is sent again with order_auth 1, carrying
            // the userId kept from the earlier reply.
            14 -> {
                val responseModel = response?.body() as BaseResponse
                if (responseModel.status.equals("1")) {
                    approvalAlert.dismiss()
                    placeOrder(orderKey, 1)
                }else{
                    mActivity.showDialog(responseModel.msg, true)
                }
            }
            // Sort options reply. The sort bar shows only when at least one option came back. The
            // stored list is replaced on every reply, but the checked option is chosen only while
            // defaultSelected is unresolved.
            24 -> {
                val model = response?.body() as Sorting
                if (model.status == "1" && model.data != null&& model.data!!.isNotEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility =
                        View.VISIBLE
                    sortItemsList = model.data
                    // Runs only while the default is unresolved. It picks the saved option (sortBy),
                    // or with none saved the first option whose isDefault is "1". If none matches,
                    // the option at the current sortPosition is checked and sortBy is left as it was.
                    if (defaultSelected < 0) {
                        for (i in 0 until model.data!!.size) {
                            // && binds tighter than ||, so a row matches when no sort is saved and
                            // its isDefault is "1", or when its id equals sortBy. Example: with
                            // sortBy empty and option 2 marked isDefault "1", index 2 becomes both
                            // defaultSelected and sortPosition, and its id becomes sortBy.
                            if (sortBy.isEmpty() && sortItemsList!![i].isDefault.equals("1") || sortItemsList!![i].id == sortBy) {
                                defaultSelected = i
                                sortPosition = i
                                sortBy = sortItemsList!![i].id!!
                                break
                            }
                        }
                        sortItemsList!![sortPosition].isChecked = true
                        val store = DataHolder.getInstance().getStore(mActivity)
                        // The resolved choice is saved, so the next screen starts with it.
                        store?.saveString("SORT_ORDER_ID", sortBy)
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility =
                        View.GONE
                }
            }
            // Share link reply. The URLs and the subject go to the share sheet, and a failed
            // status shows nothing.
            31 -> {
                val model = response?.body() as BaseResponse
                if (model.status.equals("1")) {
                    model.data?.urls?.let { urls ->
                        Utility.shareContent(mActivity, getString(R.string.share), urls, model.data?.subject)
                    }
                }
            }

        }
    }

    /**
     * Builds the password dialog. User mode (chkAdmin false) shows username, password and notes,
     * with the username prefilled from the stored email. Admin mode shows only the password field.
     * Fields are checked in the order username, password, notes, stopping at the first empty one.
     * Then validateUserPassword (tag 13) or validateAdminPassword (tag 14) is called. The dialog
     * is kept in approvalAlert so those replies can dismiss it.
     */
    private fun showApprovalAlert(edtHint: String, chkAdmin: Boolean) {
        val builder = AlertDialog.Builder(mActivity, R.style.MaterialThemeDialog)
        val promptsView = LayoutInflater.from(mActivity)
            .inflate(R.layout.alert_approval_required, null)
        promptsView.findViewById<Button>(R.id.placeOrderBtn)
            .setTextColor(Color.parseColor(BaseActivity.secondaryColorInverse))
        promptsView.findViewById<TextInputEditText>(R.id.edtPassword).hint = edtHint
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setText(DataHolder.getInstance().getUserData()?.userEmail)
        // Puts the cursor after the prefilled email.
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text?.let {
            promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setSelection(it.length)
        }
        // Refills the notes entered in the order dialog, so the user does not have to type them
        // again.
        promptsView.findViewById<TextInputEditText>(R.id.edtNotes).setText(userNotes)
        if (!chkAdmin) {
            promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.VISIBLE
            promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.VISIBLE
            promptsView.findViewById<TextView>(R.id.txtTitle).text =
                getString(R.string.user_authentication)
            promptsView.findViewById<TextInputEditText>(R.id.edtUsername).requestFocus()
            promptsView.findViewById<Button>(R.id.placeOrderBtn).text = getString(R.string.verify)
        } else {
            promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.GONE
            promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.GONE
            promptsView.findViewById<TextView>(R.id.txtTitle).text =
                getString(R.string.manager_authentication)
            promptsView.findViewById<TextInputEditText>(R.id.edtPassword).requestFocus()
            promptsView.findViewById<Button>(R.id.placeOrderBtn).text =
                getString(R.string.placeOrder)
        }

        promptsView.findViewById<ImageView>(R.id.imgClear)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    approvalAlert.dismiss()
                }
            })
        promptsView.findViewById<Button>(R.id.placeOrderBtn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!chkAdmin && promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text.toString()
                            .isEmpty()
                    ) {
                        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).error =
                            getString(R.string.error_enter_username)
                        return
                    }
                    if (promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString()
                            .isEmpty()
                    ) {
                        promptsView.findViewById<TextInputEditText>(R.id.edtPassword).requestFocus()
                        promptsView.findViewById<TextInputEditText>(R.id.edtPassword).error =
                            getString(R.string.error_enter_password)
                        return
                    }
                    if (!chkAdmin && promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString()
                            .isEmpty()
                    ) {
                        promptsView.findViewById<TextInputEditText>(R.id.edtNotes).requestFocus()
                        promptsView.findViewById<TextInputEditText>(R.id.edtNotes).error =
                            getString(R.string.comment_msg)
                        return
                    }
                    if (!chkAdmin) {
                        validateUserPassword(
                            promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString(),
                            promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text.toString(),
                            promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString()
                        )
                    } else {
                        validateAdminPassword(
                            promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString()
                        )
                    }
                }
            })
        // Clears the entered notes
        promptsView.findViewById<ImageView>(R.id.ivDelete)
            .setOnClickListener {
                promptsView.findViewById<TextInputEditText>(R.id.edtNotes).setText("")
            }
        builder.setCancelable(true)
        builder.setView(promptsView)
        approvalAlert = builder.create()
        // The soft keyboard opens with the dialog, because one of its fields already has focus.
        approvalAlert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // A transparent window background leaves only the inflated layout's own background drawn.
        approvalAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Hides the keyboard once the dialog is closed
        approvalAlert.setOnDismissListener {
            val inputManager = promptsView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(promptsView.windowToken, 0)
        }
        approvalAlert.show()
        BaseActivity.setTextViewColor(promptsView.findViewById<Button>(R.id.placeOrderBtn))
    }

    /**
     * Builds the notes dialog shown before buying. posID -1 comes from the bar and orders every
     * checked row. A row index comes from a row's buy button, and that row is marked checked so
     * placeOrder's scan includes it. Username and password are hidden. The dialog goes into
     * approvalAlert, replacing any earlier one.
     */
    private fun showOrderPlaceAlert(posID: Int) {
        val builder = AlertDialog.Builder(mActivity, R.style.MaterialThemeDialog)
        val promptsView =
            LayoutInflater.from(mActivity).inflate(R.layout.alert_approval_required, null)
        promptsView.findViewById<Button>(R.id.placeOrderBtn)
            .setTextColor(Color.parseColor(BaseActivity.secondaryColorInverse))
        promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.tilPassword).visibility = View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.VISIBLE
        promptsView.findViewById<TextView>(R.id.txtTitle).text = getString(R.string.add_comments)
        promptsView.findViewById<Button>(R.id.placeOrderBtn).text = getString(R.string.proceed)
        promptsView.findViewById<ImageView>(R.id.imgClear)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    approvalAlert.dismiss()
                }
            })
        promptsView.findViewById<Button>(R.id.placeOrderBtn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    userNotes = promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString()
                    // Notes are required, so an empty field shows a toast and keeps the dialog
                    // open.
                    if (userNotes.isEmpty()) {
                        mActivity.showToast(resources.getString(R.string.comment_msg))
                        return
                    }
                    isBuying = true
                    if (posID != -1)
                        searchList[posID][0].isChecked = true
                    // The first attempt goes with order_auth 0. The reply (tag 11) may then ask
                    // for a password.
                    placeOrder(orderKey, 0)
                    approvalAlert.dismiss()
                }
            })
        // Clears the entered notes
        promptsView.findViewById<ImageView>(R.id.ivDelete)
            .setOnClickListener {
                promptsView.findViewById<TextInputEditText>(R.id.edtNotes).setText("")
            }
        builder.setCancelable(true)
        builder.setView(promptsView)
        approvalAlert = builder.create()
        approvalAlert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        approvalAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Hides the keyboard once the dialog is closed
        approvalAlert.setOnDismissListener {
            val inputManager = promptsView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(promptsView.windowToken, 0)
        }
        approvalAlert.show()
        BaseActivity.setTextViewColor(promptsView.findViewById<Button>(R.id.placeOrderBtn))
    }

    /**
     * The notes are stored before the network check, so they survive even when the request is not
     * sent, and they go with the later order. The password and email are sent under tag 13.
     */
    private fun validateUserPassword(password: String, email: String, notes: String) {
        userNotes = notes
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val params = HashMap<String, Any?>()
        params["password"] = password
        params["email"] = email
        mActivity.showProgress(true)
        DataHolder.getInstance().validateUserPassword(13, params, this)
    }

    /**
     * Sends the admin password together with the userId kept from reply 11 or 13, under tag 14.
     */
    private fun validateAdminPassword(password: String) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val params = HashMap<String, Any?>()
        params["password"] = password
        params["user_id"] = userId
        mActivity.showProgress(true)
        DataHolder.getInstance().validateAdminPassword(14, params, this)
    }

    override fun onResume() {
        super.onResume()
        // The cart badge is redrawn whenever the screen returns.
        mActivity.setupBadge()
    }

    /**
     * Any failed request lands here. If the fragment is no longer attached, nothing happens.
     * Otherwise a generic error is shown and the shimmer placeholder is stopped. Exceptions are
     * swallowed.
     */
    override fun onFailure(t: ResponseBody?) {
        try {
            if(!isAdded){
                return
            }
            mActivity.hideProgress()
            mActivity.showDialog(getString(R.string.error_something_wrong), true)
            // A visible page spinner means a page request was pending, so the page number is
            // stepped back and the same page can be requested again.
            if (requireView().findViewById<ProgressBar>(R.id.pbPagination).visibility == View.VISIBLE) {
                requireView().findViewById<ProgressBar>(R.id.pbPagination).visibility = View.GONE
                currentPage--
            }
            if(requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer) != null){
                if(requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility == View.VISIBLE){
                    requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).stopShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility = View.GONE
                }
            }
        }catch (e: Exception){

        }
    }

    override fun onItemSelected(vendorCert: VendorCertificates) {
        Utility.showCertificateInfoPopUp(mActivity, vendorCert)
    }

    /**
     * Row callback. viewType is the id of the view tapped inside the row. A tap within
     * Constants.mClickTime of the previous one is ignored. The time is stored after every tap that
     * reaches the end, ignored ones included, so a burst of fast taps keeps being ignored. The
     * early returns below skip that update. Exceptions are swallowed.
     */
    override fun onItemSelected(viewType: Int, position: Int) {
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                // Stored for shareSingleItem and the detail branch below.
                pos = position

                when (viewType) {
                    // Adds only this row, as a single item keyed by ownership_id, with item_type
                    // "1".
                    R.id.addLn ->{
                        isBuying = false
                        addCartItems(position, true)
                    }
                    R.id.buyLn,R.id.ivBuy ->{
                        showOrderPlaceAlert(position)
                    }
                    R.id.addBtn ->{
                        isBuying = false
                        addCartItems(position, true)
                    }
                    R.id.buyBtn -> {
                        showOrderPlaceAlert(position)
                    }
                    // Adds only this row as a pair, keyed by pair_id, with item_type "2".
                    R.id.addPairLn ->{
                        isBuying = false
                        addCartPairItems(position, true)
                    }
                    // singleShare 1 routes the dialog result to shareSingleItem. The lambda shares
                    // without extra values.
                    R.id.shareLn,R.id.ivShare ->{
                        singleShare = 1
                        Utility.shareOrAskBrokerValues(mActivity, this) { shareSingleItem(null) }
                    }
                    // Opens the row's lab certificate PDF. The file name is the certificate
                    // prefix, the certificate value and ".pdf", inside public Downloads. An
                    // existing file is opened; otherwise the download service is started. Without
                    // both storage permissions, they are requested and nothing else happens.
                    R.id.ivLabLogo -> {
                        if (!mActivity.isNetworkConnected()) {
                            mActivity.showDialog(getString(R.string.text_network_error), true)
                            return
                        }
                        if(!TextUtils.isEmpty(searchList[position][0].pdf_url)) {
                            val fileName = getString(R.string.prefix_lab_cert) +
                                searchList[position][0].certificate + ".pdf"
                            downloadIntent.putExtra("DOWNLOAD_LINK", searchList[position][0].pdf_url)
                            downloadIntent.putExtra("FILE_NAME", fileName)
                            val file = File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                fileName
                            )
                            if (PermissionsUtil.hasPermissions(
                                    mActivity,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            ) {
                                if (file.exists()) launchFile(file) else mActivity.startService(downloadIntent)
                            } else {
                                PermissionsUtil.askPermissions(
                                    mActivity as AppCompatActivity,
                                    1002,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            }
                        }else{
                            mActivity.showToast(getString(R.string.msg_cert_not_available))
                        }
                    }
                    // isChecked is read as the row's new state. If the bar is hidden, the row is
                    // forced checked and the bar slides up with count left at 1. Otherwise count
                    // moves by one in the direction of the new state.
                    R.id.radioBtn -> {
                        // A checked pair row leaves room for only two actions, so compare is hidden
                        // and the weights are reset to match; with no pair row checked they return.
                        if (searchList[position].size > 1 && searchList[position][0].isChecked) {
                            requireView().findViewById<LinearLayout>(R.id.stoneOptionLt).weightSum =
                                2f
                            requireView().findViewById<LinearLayout>(R.id.stoneOptionLt)
                                .findViewById<LinearLayout>(R.id.compareLt).visibility = View.GONE
                        } else if (searchList.none { it.size > 1 && it[0].isChecked }) {
                            requireView().findViewById<LinearLayout>(R.id.stoneOptionLt).weightSum =
                                3f
                            requireView().findViewById<LinearLayout>(R.id.stoneOptionLt)
                                .findViewById<LinearLayout>(R.id.compareLt).visibility = View.VISIBLE
                        }
                        if (requireView().findViewById<LinearLayout>(R.id.stoneOptionLt).visibility != View.VISIBLE) {
                            requireView().findViewById<LinearLayout>(R.id.stoneOptionLt).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.stoneOptionLt)
                                .startAnimation(slideUpAnimation)
                            searchList[position][0].isChecked = true
                            searchAdapter?.notifyItemChanged(position)
                            return
                        }
                        if (requireView().findViewById<LinearLayout>(R.id.stoneOptionLt).visibility == View.VISIBLE) {
                            if (searchList[position][0].isChecked) {
                                count++
                            } else {
                                count--
                            }
                            // Below 1 means no row is checked any more. The bar slides down and
                            // becomes INVISIBLE, so the next check takes the show branch above.
                            if (count < 1) {
                                count = 1
                                requireView().findViewById<LinearLayout>(R.id.stoneOptionLt)
                                    .startAnimation(slideDownAnimation)
                                requireView().findViewById<LinearLayout>(R.id.stoneOptionLt).visibility = View.INVISIBLE
                            }
                            setCount()
                        }
                        searchAdapter?.notifyItemChanged(position)
                    }
                    else -> {
                        // Any other tap opens details. Pair rows go to CompareDetailsActivity with
                        // PAIR_ID and CAT_ID, and single rows go to StoneDetailActivity with
                        // CAT_ID and OWNERSHIP_ID. pos equals position here, having been set
                        // above.
                        val catId = searchList[position][0].tscat_id
                        val ownershipId = searchList[pos][0].ownership_id
                        val pairId = searchList[pos][0].pair_id
                        if (searchList[pos].size > 1) {
                            startActivity(
                                Intent(mActivity, CompareDetailsActivity::class.java)
                                    .putExtra("PAIR_ID", pairId)
                                    .putExtra("CAT_ID", catId)
                            )
                        } else {
                            startActivity(
                                Intent(mActivity, StoneDetailActivity::class.java)
                                    .putExtra("CAT_ID", catId)
                                    .putExtra("OWNERSHIP_ID", ownershipId)
                            )
                        }
                    }
                }
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Writes the count into the bar labels, for example "Add (2)" when count is 2. With a menu
     * present, showMenuOptions gets 3 when count is above 1; otherwise the share item is hidden.
     * It does nothing when the add label is missing, and errors are printed.
     */
    private fun setCount() {
        try {
            if (requireView().findViewById<TextView>(R.id.add) != null) {
                requireView().findViewById<TextView>(R.id.add).text =
                    getString(R.string.add) + " (" + count + ")"
                requireView().findViewById<TextView>(R.id.buy).text =
                    getString(R.string.buy) + " (" + count + ")"
                requireView().findViewById<TextView>(R.id.compare).text =
                    getString(R.string.compare) + " (" + count + ")"
                // menuGlobal stays null until onCreateOptionsMenu runs, and that method calls this
                // again.
                if (menuGlobal != null && count > 1) {
                    mActivity.showMenuOptions(menuGlobal!!, 3)
                } else if (menuGlobal != null) {
                    hideMenu(menuGlobal!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With isSingle true, only the row at position is sent, always as a single by ownership_id.
     * Otherwise every checked row is sent, pairs by pair_id with type "2" and singles by
     * ownership_id with type "1". position is ignored in that case.
     */
    private fun addCartItems(position: Int, isSingle: Boolean) {
        val array = JSONArray()
        if (!isSingle) {
            for (i in 0 until searchList.size) {
                val obj = JSONObject()
                if (searchList[i][0].isChecked && searchList[i].size > 1) {
                    obj.put("item_id", searchList[i][0].pair_id)
                    obj.put("category_id", searchList[i][0].tscat_id)
                    obj.put("item_type", "2")
                    array.put(obj)
                } else if (searchList[i][0].isChecked) {
                    obj.put("item_id", searchList[i][0].ownership_id)
                    obj.put("category_id", searchList[i][0].tscat_id)
                    obj.put("item_type", "1")
                    array.put(obj)
                }
            }
        } else {
            val obj = JSONObject()
            obj.put("item_id", searchList[position][0].ownership_id)
            obj.put("category_id", searchList[position][0].tscat_id)
            obj.put("item_type", "1")
            array.put(obj)
        }
        val params = HashMap<String, Any?>()
        params["items"] = array
        addToCart(params)
    }

    /**
     * Sends the items under tag 8 with progress shown. Offline, an error dialog is shown instead.
     */
    private fun addToCart(param: HashMap<String, Any?>) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        mActivity.showProgress(true)
        DataHolder.getInstance().addToCart(8, param, this)
    }

    /**
     * Collects every checked row, using the same pair or single rule as getJsonArray, and sends it
     * with order_auth, userId and the notes. key 1 sends the summary call under tag 12; any other
     * key sends the order call under tag 11.
     */
    private fun placeOrder(key: Int, orderAuth: Int) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val orderList = JSONArray()
        for (i in 0 until searchList.size) {
            val obj = JSONObject()
            if (searchList[i][0].isChecked && searchList[i].size > 1) {
                obj.put("item_id", searchList[i][0].pair_id)
                obj.put("category_id", searchList[i][0].tscat_id)
                obj.put("item_type", "2")
                orderList.put(obj)
            } else if (searchList[i][0].isChecked) {
                obj.put("item_id", searchList[i][0].ownership_id)
                obj.put("category_id", searchList[i][0].tscat_id)
                obj.put("item_type", "1")
                orderList.put(obj)
            }
        }
        val params = HashMap<String, Any?>()
        params["items"] = orderList
        params["order_auth"] = orderAuth
        params["user_id"] = userId
        params["omemo_memo_note"] = userNotes
        mActivity.showProgress(true)
        if (key == 1) {
            DataHolder.getInstance().getSummary(12, key, params, this)
        } else {
            DataHolder.getInstance().placeOrder(11, key, params, this)
        }
    }

    /**
     * Like addCartItems, but every item is sent as a pair keyed by pair_id with type "2".
     */
    private fun addCartPairItems(position: Int, isSingle: Boolean) {
        val array = JSONArray()
        if (!isSingle) {
            for (i in 0 until searchList.size) {
                val obj = JSONObject()
                if (searchList[i][0].isChecked) {
                    obj.put("item_id", searchList[i][0].pair_id)
                    obj.put("category_id", searchList[i][0].tscat_id)
                    obj.put("item_type", "2")
                    array.put(obj)
                }
            }
        } else {
            val obj = JSONObject()
            obj.put("item_id", searchList[position][0].pair_id)
            obj.put("category_id", searchList[position][0].tscat_id)
            obj.put("item_type", "2")
            array.put(obj)
        }
        val params = HashMap<String, Any?>()
        params["items"] = array
        addToCart(params)
    }

    /**
     * Bar and sort taps, with the same tap gap check as onItemSelected.
     */
    override fun onClick(v: View?) {
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                when (v?.id) {
                    R.id.buyLt ->{
                        showOrderPlaceAlert(-1)
                    }
                    R.id.addLt ->{
                        isBuying = false
                        // Each checked row is sent by pair_id or by ownership_id, as its kind is.
                        addCartItems(-1, false)
                    }
                    R.id.compareLt ->{
                        // Compare needs exactly two checked rows. The checked rows then go to
                        // CompareDetailsActivity as a JSON string of singles keyed by
                        // ownership_id.
                        if (count != 2) {
                            mActivity.showToast(getString(R.string.error_compare_stones))
                            return
                        }
                        val orderList = JSONArray()
                        for (i in 0 until searchList.size) {
                            val obj = JSONObject()
                            if (searchList[i][0].isChecked) {
                                obj.put("item_id", searchList[i][0].ownership_id)
                                obj.put("category_id", searchList[i][0].tscat_id)
                                obj.put("item_type", "1")
                                orderList.put(obj)
                            }
                        }
                        val intent = Intent(mActivity, CompareDetailsActivity::class.java)
                        intent.putExtra("CompareList", orderList.toString())
                        startActivity(intent)
                    }
                    R.id.tvSortBy->{
                        // The sort sheet opens only after the sort options reply has arrived.
                        if (sortItemsList != null) {
                            showBottomSheet = 1
                            showSortDialog()
                        } else
                            mActivity.showToast(mActivity.resources.getString(R.string.error_something_wrong))
                    }
                }
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * showMenuOptions receives 2 first, and the menu is kept for setCount. While the activity is
     * not expanded, setCount runs again to apply the count to the share item.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        mActivity.showMenuOptions(menu, 2)
        menuGlobal = menu
        if (!mActivity.expanded) {
            setCount()
        }
    }

    /**
     * Opens or downloads an extra document with the same steps as the lab certificate: offline
     * check, existing file opened, service started, or storage permissions requested.
     */
    override fun onDocDownloadClick(doc: AdditionalDocs) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        downloadIntent.putExtra("DOWNLOAD_LINK", doc.downloadLink)
        downloadIntent.putExtra("FILE_NAME", doc.fileName)
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            doc.fileName!!
        )
        if (PermissionsUtil.hasPermissions(
                mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            if (file.exists()) launchFile(file) else mActivity.startService(downloadIntent)
        } else {
            PermissionsUtil.askPermissions(
                mActivity as AppCompatActivity,
                1002,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Opens the file through the app's FileProvider, whose authority is the package name followed
     * by ".provider", granting the viewer read access. The MIME type comes from the file
     * extension, for example "x.pdf" gives "pdf" and then "application/pdf". If no app can open
     * it, a dialog says so.
     */
    private fun launchFile(file: File) {
        val openFile = Intent(Intent.ACTION_VIEW)
        val contentUri = FileProvider.getUriForFile(
            mActivity,
            mActivity.applicationContext.packageName + ".provider",
            file
        )
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        val fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        openFile.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
        openFile.setDataAndType(contentUri, fileType)
        try {
            startActivity(openFile)
        } catch (activityNotFound: ActivityNotFoundException) {
            mActivity.showDialog(getString(R.string.msg_app_not_installed), true)
        }
    }

    /*
    * MENU Actions */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // true is returned for every item, not only share.
        super.onOptionsItemSelected(item)
        if (item.itemId == R.id.itemShare) {
            // singleShare 0 routes the dialog result to shareSelectedItems.
            singleShare = 0
            Utility.shareOrAskBrokerValues(mActivity, this) { shareSelectedItems(null) }
        }
        return true
    }

    private fun hideMenu(menu: Menu) {
        val downLoad = menu.findItem(R.id.itemShare)
        downLoad.isVisible = false
    }

    /**
     * Shares every checked row, pairs by pair_id and singles by ownership_id. Dialog values go
     * into the payload first, and items is set after them, so a dialog value named items is
     * replaced. With nothing checked, a dialog asks for at least one row and no request is sent.
     * The reply is handled under tag 31.
     */
    private fun shareSelectedItems(params: HashMap<String, Any>?) {
        val list = JSONArray()
        for (i in 0 until searchList.size) {
            val obj = JSONObject()
            if (searchList[i][0].isChecked && searchList[i].size > 1) {
                obj.put("item_id", searchList[i][0].pair_id)
                obj.put("category_id", searchList[i][0].tscat_id)
                obj.put("item_type", "2")
                list.put(obj)
            } else if (searchList[i][0].isChecked) {
                obj.put("item_id", searchList[i][0].ownership_id)
                obj.put("category_id", searchList[i][0].tscat_id)
                obj.put("item_type", "1")
                list.put(obj)
            }
        }
        if (list.length() > 0) {
            val payload = HashMap<String, Any?>()
            if (params != null) {
                payload.putAll(params)
            }
            payload["items"] = list
            mActivity.showProgress(true)
            DataHolder.getInstance().getsharestonelink(31, payload, this)
        } else {
            mActivity.showDialog(getString(R.string.error_select_atleast_one), true)
        }
    }

    /**
     * Shares only the row at pos, as a pair when it has more than one item and as a single
     * otherwise. Dialog values merge the same way as in shareSelectedItems.
     */
    private fun shareSingleItem(params: HashMap<String, Any>?) {
        val list = JSONArray()
        if (searchList[pos].size > 1) {
            val obj = JSONObject()
            obj.put("item_id", searchList[pos][0].pair_id)
            obj.put("category_id", searchList[pos][0].tscat_id)
            obj.put("item_type", "2")
            list.put(obj)
        } else {
            val obj = JSONObject()
            obj.put("item_id", searchList[pos][0].ownership_id)
            obj.put("category_id", searchList[pos][0].tscat_id)
            obj.put("item_type", "1")
            list.put(obj)
        }
        val payload = HashMap<String, Any?>()
        if (params != null) {
            payload.putAll(params)
        }
        payload["items"] = list
        mActivity.showProgress(true)
        DataHolder.getInstance().getsharestonelink(31, payload, this)
    }

    /**
     * Collects the checked rows for the order success screen, using the same pair or single rule
     * as placeOrder.
     */
    private fun getJsonArray(): JSONArray {
        val list = JSONArray()
        for (i in 0 until searchList.size) {
            val obj = JSONObject()
            if (searchList[i][0].isChecked && searchList[i].size > 1) {
                obj.put("item_id", searchList[i][0].pair_id)
                obj.put("category_id", searchList[i][0].tscat_id)
                obj.put("item_type", "2")
                list.put(obj)
            } else if (searchList[i][0].isChecked) {
                obj.put("item_id", searchList[i][0].ownership_id)
                obj.put("category_id", searchList[i][0].tscat_id)
                obj.put("item_type", "1")
                list.put(obj)
            }
        }
        return list
    }

    /**
     * Sets the grid span, halving it when CURRENT_OPEN is not 4 and the span is above 1. Example:
     * 4 becomes 2, 3 becomes 1 by integer division, and 1 stays 1. setManager true builds a new
     * GridLayoutManager; false changes the span of the existing one.
     */
    fun setLayoutManager(span: Int, setManager: Boolean) {
        spanCount = span
        if(MainActivity.CURRENT_OPEN != 4 && spanCount>1){
            spanCount /= 2
        }
        if (setManager) {
            gridLayoutManager = GridLayoutManager(mActivity, spanCount)
        } else {
            gridLayoutManager?.spanCount = spanCount
        }
        requireView().findViewById<RecyclerView>(R.id.searchView).layoutManager = gridLayoutManager
    }

    /**
     * Attaches the single paging listener. The total is parsed from totalRecords when the listener
     * is attached and not on each scroll, so it must be called again once the total is known. If
     * parsing fails, the exception is swallowed and no listener is attached.
     */
    fun setScroll() {
        try {
            // Old listeners are removed first, so repeated calls never stack several page requests
            // on one scroll.
            requireView().findViewById<RecyclerView>(R.id.searchView).clearOnScrollListeners()
            if(requireView().findViewById<RecyclerView>(R.id.searchView) != null&&
                requireView().findViewById<RecyclerView>(R.id.searchView).layoutManager!=null) {
                (requireView().findViewById<RecyclerView>(R.id.searchView).layoutManager as LinearLayoutManager).let { layoutManager ->
                    val totalCount = totalRecords.toInt()
                    val counter = requireView().findViewById<RelativeLayout>(R.id.llCounter)
                    (requireView().findViewById<RecyclerView>(R.id.searchView)).addOnScrollListener(
                        object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                // The counter overlay shows while the list moves and hides when it
                                // stops.
                                counter?.visibility =
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) View.GONE else View.VISIBLE
                            }

                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                // Request the next page once the last loaded item is visible
                                val progress = requireView().findViewById<ProgressBar>(R.id.pbPagination)
                                // A page is asked only when scrolling down, while loading is true,
                                // while no page request is in flight (the page spinner is hidden),
                                // while fewer items are loaded than the total, and when the last
                                // loaded item is visible. Example: with a total of 30 and 12 items
                                // loaded, reaching position 11 asks for page 2.
                                if (dy > 0 && loading && progress.visibility != View.VISIBLE &&
                                    layoutManager.itemCount < totalCount &&
                                    layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1
                                ) {
                                    currentPage++
                                    progress.visibility = View.VISIBLE
                                    getSearchData(currentPage)
                                }
                            }
                        }
                    )
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The old decoration is removed before the new one is added; otherwise both offsets would
     * apply. The new one uses the current spanCount.
     */
    fun setItemDecoration() {
        requireView().findViewById<RecyclerView>(R.id.searchView).removeItemDecoration(gridSpacesItemDecoration)
        gridSpacesItemDecoration = SpacesItemDecoration(spanCount, spacing, includeEdge)
        requireView().findViewById<RecyclerView>(R.id.searchView).addItemDecoration(gridSpacesItemDecoration)
    }

    // Shows the sorting options in a bottom sheet
    private  fun showSortDialog() {
        try {
            val view = layoutInflater.inflate(R.layout.dialog_sorting, null)

            //bottom sheet dialog over main activity...
            bottomSheetDialog = BottomSheetDialog(mActivity)

            val sortRecycler : RecyclerView = view.findViewById(R.id.rvSorting)
            //init views and listeners...
            view.findViewById<TextView>(R.id.clearSorting).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (sortBy.isNotEmpty()) {
                        sortBy = ""
                        val store = DataHolder.getInstance().getStore(mActivity)
                        store?.clear("SORT_ORDER_ID")
                        currentPage = 1
                        searchList.clear()
                        searchAdapter = null
                        loading = true
                        if(sortItemsList!=null){
                            sortItemsList!![sortPosition].isChecked = false
                        }
                        if(sortItemsList!=null){
                            sortItemsList!!.getOrNull(defaultSelected)?.isChecked = true
                        }
                        sortAdapter?.notifyDataSetChanged()
                        mActivity.showProgress(true)
                        currentPage = pageStart
                        // A new list object together with a null adapter makes the next setList
                        // build an adapter over this new list.
                        searchList = arrayListOf()
                        getSearchData(currentPage)
                        setScrollListener()
                    }
                    showBottomSheet = -1
                    bottomSheetDialog!!.dismiss()
                }
            })

            //set adapter to recyclerview ...
            requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility = View.VISIBLE
            sortAdapter = SortingAdapter(mActivity, sortItemsList!!, this)
            if(sortItemsList!=null){
                sortRecycler.adapter = sortAdapter
            }
            bottomSheetDialog?.setContentView(view)
            bottomSheetDialog?.show()
            if (Utility.isTablet(mActivity)) {
                val bottomSheetInternal = bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
                val behaviour: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheetInternal)
                if (mActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    behaviour.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                } else {
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
                behaviour.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Hiding or collapsing the sheet on a tablet dismisses it and drops the
                        // reference, so checkSortDialog will not reopen it.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            bottomSheetDialog?.dismiss()
                            bottomSheetDialog = null
                            showBottomSheet = -1
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
                bottomSheetDialog?.setOnDismissListener {
                    showBottomSheet = -1
                }
            }
        }catch (e: Exception){}
    }
}
