/*
 * Shows search results as a paged grid of rows, each a list of SearchListItem, where a row with
 * more than one item is handled as a pair. Page one comes from the SearchResult argument or from a
 * request built on the Params argument, and a scroll listener asks for later pages. Each request
 * goes through DataHolder with an integer tag and returns to onSuccess or onFailure, which branch
 * on that tag. Ticked rows feed add to cart, compare, share and buy; buying runs a notes dialog,
 * an order request, optional password checks, then a repeated order. A sort pick clears the shared
 * rows and reloads page one.
 */
package com.uni.benbridge.ui.quick_search

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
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
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.ui.cart.CartActivity
import com.uni.benbridge.ui.cart.OrderSuccessActivity
import com.uni.benbridge.ui.compare_stone.CompareDetailsActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.ui.sort_by.SortingAdapter
import com.uni.benbridge.ui.stone_detail.StoneDetailActivity
import com.uni.benbridge.ui.stone_detail.StoneSubDetailAdapter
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
 * Acts as the listener for its own network replies, the result adapter's row taps, the bottom bar
 * clicks, document download taps and sort option picks, so every user and network event ends in a
 * method of this class.
 */
class QuickSearchFragment : BaseFragment(), ResponseHandler, OnSelectItemListener, View.OnClickListener,
    StoneSubDetailAdapter.AdditionalDocDownloadListener, GenericAdapterCallback<SortingOptions> {

    /**
     * One service intent is reused for every download; each tap overwrites its DOWNLOAD_LINK and
     * FILE_NAME extras before the service is started.
     */
    private lateinit var downloadIntent: Intent
    /**
     * Holds whichever of the notes dialog or the password dialog was built last. The tag 13 and 14
     * replies and the close icons dismiss through it, so showOrderPlaceAlert or showApprovalAlert
     * must have assigned it before those run.
     */
    private lateinit var approvalAlert: AlertDialog
    private var orderAlert: AlertDialog? = null
    /**
     * Options menu kept from onCreateOptionsMenu so setCount can show or hide items later; it is
     * null until the menu is created, and setCount checks for that.
     */
    private var menuGlobal: Menu? = null
    /**
     * Row last passed to onItemSelected.
     */
    private var pos = 0
    /**
     * Passed as the status argument of every placeOrder call; with its starting value 0,
     * placeOrder takes the tag 11 branch.
     */
    private var orderKey = 0
    /**
     * Set true only when the notes dialog starts a buy; the add paths set it false. The tag 8
     * reply opens the cart only while it is true.
     */
    private var isBuying = false
    /**
     * Copied from the first item of the first row each time setList appends rows.
     */
    private var canBuy: String? = "0"
    /**
     * Bottom action bar with the add, buy and compare buttons; radio taps slide it up and down,
     * and its visibility tells onItemSelected whether a tick is the first one.
     */
    private var stoneOptionLt : LinearLayout? = null
    private var appBarFrag: AppBarLayout? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private lateinit var gridSpacesItemDecoration: SpacesItemDecoration
    /**
     * Column count used for both the grid layout manager and the spacing decoration, read once in
     * onViewCreated.
     */
    internal var spanCount = 1
    private var spacing = 16
    private var includeEdge = true
    private val start = 1
    /**
     * Pages are numbered from 1; currentPage is the last page requested, raised by the scroll
     * listener before a request and lowered again when that request fails.
     */
    var currentPage = start
    /**
     * Rows asked per request. The scroll listener also uses it to tell whether the last requested
     * page has arrived, since that many full pages hold currentPage times 12 rows.
     */
    private val pageSize = 12
    /**
     * Gate for paging: an empty page sets it false so scrolling stops asking, and a sort change or
     * sort clear sets it true again.
     */
    var loading = true
    /**
     * User id sent with the order and with the admin password check; it comes from the tag 11 and
     * tag 13 replies and stays 0 until one of them sets it.
     */
    private var userId: Int? = 0
    /**
     * Notes typed in the notes or password dialog; sent as the order memo and put back into the
     * notes field whenever a password dialog is rebuilt.
     */
    private var userNotes = ""
    /**
     * Id of the chosen sort option sent with each page request; empty means no sort key, and the
     * default option leaves it empty.
     */
    private var sortBy = ""
    private var sortAdapter: SortingAdapter? = null
    private var sortItemsList: ArrayList<SortingOptions>? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var slideDownAnimation: Animation? = null
    private var slideUpAnimation: Animation? = null
    /**
     * Index of the option flagged isDefault in the first non-empty sorting reply; -1 means not
     * found yet, and clearing the sort re-ticks this index.
     */
    private var defaultSelected = -1
    private var sortPosition = 0
    /**
     * Total row count as text, from the TotalRecords argument or from the first page reply; the
     * text "0" marks it as still unknown.
     */
    lateinit var totalRecords: String
    /**
     * Null means setList must build a new adapter and attach it; a sort change nulls it so the
     * cleared list gets a fresh adapter.
     */
    private var searchAdapter: QuickSearchListAdapter? = null

    /**
     * Kept on the companion, so every instance of this fragment and any code reading
     * QuickSearchFragment.searchList share one list; onViewCreated replaces it with an empty list.
     */
    companion object {
        var searchList: ArrayList<ArrayList<SearchListItem>> = arrayListOf()
        var searchParams: HashMap<String, Any?> = hashMapOf()
    }

    /**
     * SRC_IN keeps the image's alpha and replaces its pixel colors with the given color, so the
     * icon takes the theme color.
     */
    fun setViewColor(imageView: ImageView, color: Int) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private var toolbarHide = 0

    /**
     * Only sets a flag that onViewCreated reads, so it takes effect only when called before the
     * view is created.
     */
    fun hideToolbar() {
        toolbarHide = 1
    }

    /**
     * Only forwards to the default; sort picks are handled by the three-argument overload further
     * down.
     */
    override fun onAdapterItemClick(position: Int, subPosition: Int, data: SortingOptions, action: String) {
        super.onAdapterItemClick(position, subPosition, data, action)
    }

    override fun onItemSelected(vendorCert: VendorCertificates) {
        super.onItemSelected(vendorCert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_quickview, container, false)
    }

    /**
     * Builds the screen in a fixed order, views and grid first and argument data after, because
     * setList and the scroll listener need the RecyclerView, its layout manager and totalRecords
     * in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the shared list and the page so a new view never shows rows left over from an
        // earlier instance.
        searchList = arrayListOf()
        searchAdapter = null
        currentPage = start
        downloadIntent = Intent(activity, DocDownloadServiceJava::class.java)
        appBarFrag = view.findViewById(R.id.appBarFrag)
        stoneOptionLt = view.findViewById(R.id.stoneOptionLt)
        Utility.addStateListener(appBarFrag!!)
        gridSpacesItemDecoration = SpacesItemDecoration(spanCount, spacing, includeEdge)
        requireView().findViewById<RecyclerView>(R.id.searchView).addItemDecoration(gridSpacesItemDecoration)
        setHasOptionsMenu(true)
        setLayoutManager(spanCount)
        requireView().findViewById<RecyclerView>(R.id.searchView).setHasFixedSize(true)
        slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up)
        slideDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down)
        // Tablets show the parentItem layout; phones hide it.
        if (Utility.isTablet(mActivity)) {
            requireView().findViewById<LinearLayout>(R.id.parentItem).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.parentItem).visibility = View.GONE
        }
        // The shimmer runs until the first rows arrive, from the argument list below or from the
        // tag 5 reply, or until onFailure stops it.
        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).startShimmer()

        requireView().findViewById<LinearLayout>(R.id.buyLt).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.addLt).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.compareLt).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSortBy).setOnClickListener(this)
        // getString gives null when the key is missing and toString turns that into the text
        // "null", which the check below turns into "0".
        totalRecords = this.arguments?.getString("TotalRecords").toString()

        // Preloaded first page; it is removed from the arguments so a later view creation for this
        // fragment requests page 1 from the network instead.
        val list = this.arguments?.getSerializable("SearchResult")
        this.arguments?.remove("SearchResult")
        // Called while count still holds its starting value 1, so the labels read with (1) before
        // any row is ticked; if menuGlobal is still null the menu part is skipped.
        setCount()
        if (totalRecords == "null") {
            totalRecords = "0"
        }
        // Sorting options arrive as tag 24; the sort sheet cannot open until they do.
        DataHolder.getInstance().getSortingOptions(24, this)

        if (list != null) {
            // The arguments already carry totalRecords, so the scroll listener is installed right
            // away; the network path installs it in the tag 5 reply instead.
            setList(list as ArrayList<ArrayList<SearchListItem>>)
            setScrollListener()
            if (requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility==View.VISIBLE) {
                requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility = View.GONE
            }
        } else {
            getSearchData(currentPage)
        }

        if (toolbarHide == 1) {
            (requireView().findViewById<View>(R.id.placeHolderToolbar)).visibility = View.GONE
        }

        arrayListOf(
            requireView().findViewById<TextView>(R.id.add),
            requireView().findViewById<TextView>(R.id.buy),
            requireView().findViewById<TextView>(R.id.compare)
        ).let { BaseActivity.setTextViewTextColor(it) }

        // Icons are tinted only on API 23 and above; lower versions keep the drawable colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setViewColor((requireView().findViewById<ImageView>(R.id.imgCart)), Color.parseColor(BaseActivity.secondaryColorInverse))
            setViewColor((requireView().findViewById<ImageView>(R.id.imgBuy)), Color.parseColor(BaseActivity.secondaryColorInverse))
            setViewColor((requireView().findViewById<ImageView>(R.id.imgCompare)), Color.parseColor(BaseActivity.secondaryColorInverse))
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Applies the activity theme as soon as the fragment is attached, before its view is
        // inflated.
        mActivity.setTheme()
    }
    private fun setScrollListener() { // scroll listener where pagination will be triggered
        setScroll()
    }

    /**
     * Requests one page under tag 5. The map read from the Params argument has its paging and sort
     * keys overwritten on each call, so the same base search serves every page and sort change.
     * Nothing is sent when there are no arguments or no Params.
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
            if (arguments == null) return
            val args = this.arguments!!.getSerializable("Params")
            if (args != null) {
                val hashMap = (args as HashMap<String, Any?>)
                hashMap["count_only"] = "0"
                hashMap["page"] = page
                hashMap["pageSize"] = pageSize
                hashMap["sortBy"] = sortBy
                mActivity.showProgress(true)
                DataHolder.getInstance().getSearchData(5, hashMap, this)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends a page to the shared list. A null or empty page means no more rows, so loading is
     * cleared and the scroll listener stops asking; the first non-empty page creates and attaches
     * the adapter, later pages only notify it.
     */
    private fun setList(list: ArrayList<ArrayList<SearchListItem>>?) {
        try {
            if (list.isNullOrEmpty()) {
                loading = false
                return
            }
            searchList.addAll(list)
            if (searchAdapter == null) {
                searchAdapter = QuickSearchListAdapter(mActivity, searchList)
                requireView().findViewById<RecyclerView>(R.id.searchView).adapter = searchAdapter
            } else {
                searchAdapter!!.notifyDataSetChanged()
            }
            // The listener is set again after every page; the adapter reports row taps to
            // onItemSelected.
            searchAdapter!!.setOnItemSelectedListener(this)
            canBuy = searchList[0][0].canBuy
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every reply comes back here with the tag its request used: 5 page, 8 add to cart, 11 order,
     * 13 user password, 14 admin password, 21 cart count, 24 sorting options, 31 share links.
     * Progress is hidden first, even for tags that never showed it, and nothing else runs once the
     * fragment has lost its view.
     */
    override fun onSuccess(tag: Int, response: Response<*>?) {
        mActivity.hideProgress()
        if (!isAdded || view == null) return
        if (requireView().findViewById<ProgressBar>(R.id.pbPagination) != null) {
            requireView().findViewById<ProgressBar>(R.id.pbPagination).visibility = View.GONE
        }
        when (tag) {
            5 -> {
                val searchResponse = response?.body() as SearchList
                if (searchResponse.status == "1") {
                    setList(searchResponse.data)
                    if (requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility==View.VISIBLE) {
                        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).stopShimmer()
                        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility = View.GONE
                    }
                    // totalRecords is still "0" only when the first page came from the network, so
                    // the count is taken from this reply and the listener installed with it.
                    // Example: recordCount "30" lets paging continue until 30 rows are loaded.
                    if (totalRecords == "0") {
                        totalRecords = searchResponse.recordCount!!
                        setScrollListener()
                    }
                    // The cart count is refreshed after every successful page and answered under
                    // tag 21.
                    DataHolder.getInstance().cartCount(21, this)
                } else {
                    mActivity.showDialog(searchResponse.msg, true)
                }
            }
            8 -> {
                val baseResponse = response?.body() as BaseResponse
                if (baseResponse.status == "1") {
                    DataHolder.getInstance().cartCount(21, this)
                    mActivity.showToast(baseResponse.msg)
                    if (isBuying) {
                        startActivity(Intent(mActivity, CartActivity::class.java))
                    }
                } else {
                    mActivity.showDialog(baseResponse.msg, true)
                }
            }
            11 -> {
                val baseResponse = response?.body() as BaseResponse
                if (baseResponse.status == "1") {
                    // The order reply picks the next step: a user password check first, an admin
                    // password check straight away with the user id from this reply, or no check,
                    // in which case the order is complete.
                    if (baseResponse.data?.ask_user_password == 1) {
                        val hint = resources.getString(R.string.your_password)
                        showApprovalAlert(hint, false)
                    } else if (baseResponse.data?.ask_admin_password == 1) {
                        userId = baseResponse.data?.user_id ?: 0
                        val hint = resources.getString(R.string.admin_password)
                        showApprovalAlert(hint, true)
                    } else {
                        // The success screen gets the ticked rows from getJsonArray, so the ticks
                        // must still be set here; the host activity is then finished.
                        startActivity(
                            Intent(mActivity, OrderSuccessActivity::class.java)
                                .putExtra(OrderSuccessActivity.titleMsg, baseResponse.msg)
                                .putExtra(OrderSuccessActivity.orderMsg, baseResponse.data?.sub_title)
                                .putExtra(OrderSuccessActivity.orderList, getJsonArray().toString())
                                .putExtra(OrderSuccessActivity.manageButton, "1")
                        )
                        mActivity.finish()
                    }
                } else {
                    mActivity.showDialog(baseResponse.msg, true)
                }
            }
            13 -> {
                val baseResponse = response?.body() as BaseResponse
                if (baseResponse.status == "1") {
                    // The user id is stored before the admin check so validateAdminPassword can
                    // send it.
                    userId = baseResponse.data?.user_id ?: 0
                    approvalAlert.dismiss()
                    // Dismissing first lets the admin dialog take over approvalAlert. With no
                    // admin check the order is sent again with order_auth 1.
                    if (baseResponse.data != null && baseResponse.data!!.ask_admin_password == 1) {
                        showApprovalAlert(
                            getString(R.string.admin_password),
                            isAdmin = true
                        )
                    } else {
                        placeOrder(orderKey, 1)
                    }
                } else {
                    mActivity.showDialog(baseResponse.msg, true)
                }
            }
            14 -> {
                val baseResponse = response?.body() as BaseResponse
                if (baseResponse.status == "1") {
                    approvalAlert.dismiss()
                    // Admin password accepted: the order is sent again with order_auth 1.
                    placeOrder(orderKey, 1)
                } else {
                    mActivity.showDialog(baseResponse.msg, true)
                }
            }
            21 -> {
                val baseResponse = response?.body() as BaseResponse
                if (baseResponse.status == "1") {
                    // Stored on DataHolder so setupBadge can show it; a failed reply shows 0.
                    DataHolder.getInstance().cartCount = baseResponse.data!!.count
                } else {
                    DataHolder.getInstance().cartCount = "0"
                }
                mActivity.setupBadge()
            }
            24 -> {
                val baseResponse = response?.body() as Sorting
                if (baseResponse.status == "1") {
                    // A non-empty option list shows the sort control; an empty list or a failed
                    // reply hides it.
                    if (baseResponse.data != null && baseResponse.data!!.isNotEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility = View.VISIBLE
                        sortItemsList = baseResponse.data
                        //To manage the default selected radio button at the time of first time
                        if (defaultSelected < 0) {
                            // Example: options [a, b flagged isDefault "1", c] give
                            // defaultSelected 1 and only b ticked. The search still runs with an
                            // empty sortBy until an option is picked.
                            for (i in 0 until sortItemsList!!.size) {
                                if (sortItemsList!![i].isDefault == "1") {
                                    defaultSelected = i
                                    break
                                }
                            }
                            if (defaultSelected >= 0) {
                                sortItemsList!![defaultSelected].isChecked = true
                            }
                        }
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility = View.GONE
                }
            }
            31 -> {
                val baseResponse = response?.body() as BaseResponse
                if (baseResponse.status == "1") {
                    // Share links open the system share sheet; a failed reply or one without urls
                    // does nothing.
                    if (baseResponse.data != null && baseResponse.data!!.urls != null) {
                        Utility.shareContent(
                            mActivity, getString(R.string.share),
                            baseResponse.data!!.urls!!, baseResponse.data!!.subject
                        )
                    }
                }
            }
        }
    }

    /**
     * The badge is refreshed on each resume so cart changes made on other screens show up.
     */
    override fun onResume() {
        super.onResume()
        mActivity.setupBadge()

    }

    /**
     * Builds the password dialog on the shared approval layout. The user form shows username,
     * password and notes and sends a tag 13 check; the admin form shows only the password and
     * sends a tag 14 check with userId. The dialog replaces whatever approvalAlert held, so the
     * tag 13 and 14 replies dismiss this one.
     */
    private fun showApprovalAlert(edtHint: String, isAdmin: Boolean) {
        val builder = AlertDialog.Builder(mActivity, R.style.MaterialThemeDialog)
        // Get the layout inflater
        val inflater = LayoutInflater.from(mActivity)
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val promptsView = inflater.inflate(R.layout.alert_approval_required, null)
        promptsView.findViewById<Button>(R.id.placeOrderBtn)
            .setTextColor(Color.parseColor(BaseActivity.secondaryColorInverse))
        promptsView.findViewById<TextInputEditText>(R.id.edtPassword).hint = edtHint
        // The username is prefilled with the signed-in user's email and the cursor placed at its
        // end.
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername)
            .setText(DataHolder.getInstance().getUserData()?.userEmail)
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text?.let {
            promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setSelection(it.length)
        }
        // Notes typed earlier come back here, since validateUserPassword saved them before its
        // request.
        promptsView.findViewById<TextInputEditText>(R.id.edtNotes).setText(userNotes)

        if (!isAdmin) {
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

        promptsView.findViewById<ImageView>(R.id.imgClear).setOnClickListener {
            approvalAlert.dismiss()
        }

        // Validation stops at the first empty field, username in the user form and then password
        // in both forms; nothing is sent until both pass.
        promptsView.findViewById<Button>(R.id.placeOrderBtn).setOnClickListener {
            if (!isAdmin) { // if admin no need to enter username, notes
                if (promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text.toString().isEmpty()) {
                    promptsView.findViewById<TextInputEditText>(R.id.edtUsername).error =
                        getString(R.string.error_enter_username)
                    return@setOnClickListener
                }
            }
            if (promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString().isEmpty()) {
                promptsView.findViewById<TextInputEditText>(R.id.edtPassword).requestFocus()
                promptsView.findViewById<TextInputEditText>(R.id.edtPassword).error =
                    getString(R.string.error_enter_password)
                return@setOnClickListener
            }

            if (!isAdmin) {
                validateUserPassword(
                    promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString(),
                    promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text.toString(),
                    promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString()
                )
            } else {
                validateAdminPassword(promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString())
            }
        }

        // clears the entered notes
        promptsView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            promptsView.findViewById<TextInputEditText>(R.id.edtNotes).setText("")
        }

        builder.setCancelable(true)
        builder.setView(promptsView)

        approvalAlert = builder.create()
        // The keyboard opens with the dialog; the dismiss listener below closes it again.
        approvalAlert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        approvalAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // hides the keyboard opened for the dialog
        approvalAlert.setOnDismissListener {
            val inputManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(promptsView.windowToken, 0)
        }

        approvalAlert.show()
        BaseActivity.setTextViewColor(promptsView.findViewById(R.id.placeOrderBtn))
    }

    /**
     * Saves the notes before the network check so a rebuilt dialog shows them again, then sends
     * email and password under tag 13; the reply may ask for the admin check or repeat the order.
     */
    private fun validateUserPassword(password: String, email: String, notes: String) {
        userNotes = notes
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val hashMap = HashMap<String, Any?>()
        hashMap["password"] = password
        hashMap["email"] = email
        mActivity.showProgress(true)
        DataHolder.getInstance().validateUserPassword(13, hashMap, this)
    }

    /**
     * Sends the password together with the user id taken from an earlier reply, under tag 14; an
     * accepted reply repeats the order with order_auth 1.
     */
    private fun validateAdminPassword(password: String) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val hashMap = HashMap<String, Any?>()
        hashMap["password"] = password
        hashMap["user_id"] = userId
        mActivity.showProgress(true)
        DataHolder.getInstance().validateAdminPassword(14, hashMap, this)
    }

    /**
     * Failure path for every tagged request. It returns at once if the fragment is detached,
     * otherwise shows a generic error, gives back a pending page and stops the shimmer so the
     * screen is not left loading. Any exception here is dropped.
     */
    override fun onFailure(t: ResponseBody?) {
        try {
            if (!isAdded) return
            mActivity.hideProgress()
            mActivity.showDialog(getString(R.string.error_something_wrong), true)
            // A visible page spinner means a page request was pending, so the page number is
            // stepped back and the same page can be requested again.
            if (requireView().findViewById<ProgressBar>(R.id.pbPagination).visibility == View.VISIBLE) {
                requireView().findViewById<ProgressBar>(R.id.pbPagination).visibility = View.GONE
                currentPage--
            }

            if (requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer) != null && requireView().findViewById<ShimmerFrameLayout>(
                    R.id.flShimmer
                ).visibility == View.VISIBLE) {
                requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Handles taps from the result adapter, keyed by the tapped view's id and the row position. A
     * tap counts only when more than Constants.mClickTime has passed since the last one; the time
     * is stored after every tap, counted or not, so taps kept closer together are all ignored.
     * Early returns inside the branches skip that store.
     */
    override fun onItemSelected(viewType: Int, position: Int) {
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                pos = position
                when (viewType) {
                    // Cart add for the tapped row alone, as a single item.
                    R.id.addBtn, R.id.addLn -> {
                        isBuying = false
                        addCartItems(position, true)
                    }
                    // Opens the notes dialog for this row; the row is ticked only once the user
                    // confirms.
                    R.id.buyBtn, R.id.buyLn, R.id.view1 -> {
                        showOrderPlaceAlert(position)
                    }
                    // Adds the tapped row by its pair id as item type 2.
                    R.id.comparepairBtn -> {
                        isBuying = false
                        addCartPairItems(position, true)
                    }

                    // Rows with more than one item are shared by pair_id as type 2, other rows by
                    // ownership_id as type 1; the reply comes back as tag 31 with no progress
                    // shown.
                    R.id.ivShare -> {
                        val jsonArray = JSONArray()
                        if (searchList[position].size > 1) {
                            val jsonObject = JSONObject()
                            jsonObject.put("item_id", searchList[position][0].pair_id)
                            jsonObject.put("category_id", searchList[position][0].tscat_id)
                            jsonObject.put("item_type", "2")
                            jsonArray.put(jsonObject)
                        }else{
                            val jsonObject = JSONObject()
                            jsonObject.put("item_id", searchList[position][0].ownership_id)
                            jsonObject.put("category_id", searchList[position][0].tscat_id)
                            jsonObject.put("item_type", "1")
                            jsonArray.put(jsonObject)
                        }

                        val hashMap = HashMap<String, Any?>()
                        hashMap["items"] = jsonArray
                        DataHolder.getInstance().getsharestonelink(31, hashMap, this)
                    }
                    R.id.ivLabLogo -> {
                        if (!mActivity.isNetworkConnected()) {
                            mActivity.showDialog(getString(R.string.text_network_error), true)
                            return
                        }

                        // The certificate file name is the prefix string, the certificate value
                        // and .pdf; a file of that name already in Downloads is opened, otherwise
                        // the download service fetches it. Without storage permissions the request
                        // uses code 1002 and nothing is opened on this tap.
                        if (!TextUtils.isEmpty(searchList[position][0].pdf_url)) {
                            val fileName = getString(R.string.prefix_lab_cert) + searchList[position][0].certificate + ".pdf"
                            downloadIntent.putExtra("DOWNLOAD_LINK", searchList[position][0].pdf_url)
                            downloadIntent.putExtra("FILE_NAME", fileName)
                            val file = File(
                                Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS
                                ), fileName
                            )
                            if (PermissionsUtil.hasPermissions(
                                    mActivity,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            ) {
                                if (file.exists()) {
                                    launchFile(file)
                                } else {
                                    mActivity.startService(downloadIntent)
                                }
                            } else {
                                PermissionsUtil.askPermissions(
                                    mActivity, 1002,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            }

                        } else {
                            mActivity.showToast(getString(R.string.msg_cert_not_available))
                        }
                    }
                    // Ticking rows drives the bottom bar. The first tick while the bar is hidden
                    // shows it, marks the row and returns with count still 1. After that, count
                    // rises when the row's isChecked is true here and falls otherwise. Example: a
                    // second tick gives 2, unticking it gives 1, unticking the last gives 0, which
                    // is reset to 1 and hides the bar.
                    R.id.radioBtn -> {

                        if (stoneOptionLt != null && stoneOptionLt?.findViewById<LinearLayout>(R.id.compareLt) != null) {
                            stoneOptionLt?.findViewById<LinearLayout>(R.id.compareLt)?.visibility =
                                View.GONE
                        }

                        // With compare hidden only add and buy remain, so the weight sum is 2.
                        stoneOptionLt?.weightSum = 2F

                        if (stoneOptionLt!!.visibility != View.VISIBLE) {
                            stoneOptionLt?.visibility = View.VISIBLE
                            stoneOptionLt?.startAnimation(slideUpAnimation)
                            searchList[position][0].isChecked = true
                            return
                        } else {
                            if (stoneOptionLt?.visibility == View.VISIBLE) {
                                if (searchList[position][0].isChecked) {
                                    count++
                                } else {
                                    count--
                                }

                                if (count < 1) {
                                    count = 1
                                    stoneOptionLt?.startAnimation(slideDownAnimation)
                                    // INVISIBLE rather than GONE, and either way not VISIBLE, so
                                    // the next tick takes the first-tick path again.
                                    stoneOptionLt?.visibility = View.INVISIBLE
                                }
                                setCount()
                            }
                        }
                        searchAdapter?.notifyItemChanged(position)
                    }
                    else -> {
                        // Any other tap opens details: pair comparison for multi-item rows, stone
                        // detail for single rows.
                        val tscat_id = searchList[position][0].tscat_id
                        val ownership_id = searchList[position][0].ownership_id
                        val pairId = searchList[position][0].pair_id
                        if (searchList[position].size > 1)
                            startActivity(
                                Intent(
                                    mActivity,
                                    CompareDetailsActivity::class.java
                                ).putExtra("PAIR_ID", pairId).putExtra("CAT_ID", tscat_id).putExtra(OrderSuccessActivity.manageButton,"1")
                            )
                        else startActivity(
                            Intent(mActivity, StoneDetailActivity::class.java)
                                .putExtra("CAT_ID", tscat_id)
                                .putExtra("OWNERSHIP_ID", ownership_id).putExtra(OrderSuccessActivity.manageButton,"1")
                        )
                    }
                }
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Ticked rows as the bottom bar counts them; it starts at 1 because the first tick shows the
     * bar without incrementing. setCount prints it and compare needs exactly 2.
     */
    var count = 1
    /**
     * Reuses the approval layout as a notes dialog with username and password hidden. Confirming
     * needs non-empty notes, ticks the given row unless position is -1, sets isBuying and sends
     * the order with order_auth 0.
     */
    private fun showOrderPlaceAlert(position: Int) {
        val builder = AlertDialog.Builder(mActivity, R.style.MaterialThemeDialog)
        // Get the layout inflater
        val inflater = LayoutInflater.from(mActivity)
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val promptsView = inflater.inflate(R.layout.alert_approval_required, null)
        promptsView.findViewById<Button>(R.id.placeOrderBtn)
            .setTextColor(Color.parseColor(BaseActivity.secondaryColorInverse))
        promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.tilPassword).visibility = View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.VISIBLE
        promptsView.findViewById<TextView>(R.id.txtTitle).text =
            getString(R.string.add_comments)
        promptsView.findViewById<Button>(R.id.placeOrderBtn).text =
            getString(R.string.proceed)

        promptsView.findViewById<ImageView>(R.id.imgClear).setOnClickListener {
            approvalAlert.dismiss()
        }

        promptsView.findViewById<Button>(R.id.placeOrderBtn).setOnClickListener {
            userNotes = promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString()
            if (userNotes.isEmpty()) {
                mActivity.showToast(mActivity.resources.getString(R.string.comment_msg))
            } else {
                isBuying = true
                if (position != -1) {
                    searchList[position][0].isChecked = true
                }
                // The notes were stored in userNotes above, so placeOrder sends them as the memo.
                placeOrder(orderKey, 0)
                approvalAlert.dismiss()
            }
        }

        // clears the entered notes
        promptsView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            promptsView.findViewById<TextInputEditText>(R.id.edtNotes).setText("")
        }

        builder.setCancelable(true)
        builder.setView(promptsView)

        approvalAlert = builder.create()
        approvalAlert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        approvalAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // hides the keyboard opened for the dialog
        approvalAlert.setOnDismissListener {
            val inputManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(promptsView.windowToken, 0)
        }

        approvalAlert.show()
        BaseActivity.setTextViewColor(promptsView.findViewById(R.id.placeOrderBtn))
    }

    /**
     * Writes count into the add, buy and compare labels, e.g. Add (2). Once the menu exists, more
     * than one ticked row shows menu mode 3; otherwise the share item is hidden.
     */
    private fun setCount() {
        (requireView().findViewById<TextView>(R.id.add)).text = getString(R.string.add) + " (" + count + ")"
        (requireView().findViewById<TextView>(R.id.buy)).text = getString(R.string.buy) + " (" + count + ")"
        (requireView().findViewById<TextView>(R.id.compare)).text = getString(R.string.compare) + " (" + count + ")"
        if (menuGlobal != null) {
            if (count > 1) {
                mActivity.showMenuOptions(menuGlobal!!, 3)
            } else {
                menuGlobal?.let { hideMenu(it) }
            }
        }
    }

    /**
     * Builds the cart items: with isSingle only row pos as type 1 by ownership_id, otherwise every
     * ticked row as type 1. The list goes out as the items value under tag 8.
     */
    private fun addCartItems(pos: Int, isSingle: Boolean) {
        val jsonArray = JSONArray()
        if (!isSingle) {
            for (i in searchList.indices) {
                val jsonObject = JSONObject()
                if (searchList[i][0].isChecked) {
                    jsonObject.put("item_id", searchList[i][0].ownership_id)
                    jsonObject.put("category_id", searchList[i][0].tscat_id)
                    jsonObject.put("item_type", "1")
                    jsonArray.put(jsonObject)
                }
            }
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("item_id", searchList[pos][0].ownership_id)
            jsonObject.put("category_id", searchList[pos][0].tscat_id)
            jsonObject.put("item_type", "1")
            jsonArray.put(jsonObject)
        }
        val hashMap = HashMap<String, Any?>()
        hashMap["items"] = jsonArray

        addToCart(hashMap)
    }

    /**
     * Sends the items under tag 8 after the network check; the reply refreshes the cart count.
     */
    private fun addToCart(params: HashMap<String, Any?>) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        mActivity.showProgress(true)
        DataHolder.getInstance().addToCart(8, params, this)
    }

    /**
     * Sends every ticked row as the order, pairs as type 2 by pair_id and single rows as type 1 by
     * ownership_id, with order_auth (0 before any password check, 1 after), userId and the notes.
     * status 1 goes to getSummary under tag 12; any other status goes to placeOrder under tag 11.
     */
    private fun placeOrder(status: Int, auth: Int) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val jsonArray = JSONArray()
        for (i in searchList.indices) {

                val jsonObject = JSONObject()
                // A ticked row with more than one item is a pair; unticked rows add nothing.
                if (searchList[i][0].isChecked && searchList[i].size > 1) {
                    jsonObject.put("item_id", searchList[i][0].pair_id)
                    jsonObject.put("category_id", searchList[i][0].tscat_id)
                    jsonObject.put("item_type", "2")
                    jsonArray.put(jsonObject)
                } else if (searchList[i][0].isChecked) {
                    jsonObject.put("item_id", searchList[i][0].ownership_id)
                    jsonObject.put("category_id", searchList[i][0].tscat_id)
                    jsonObject.put("item_type", "1")
                    jsonArray.put(jsonObject)
                }

        }
        val hashMap = HashMap<String, Any?>()


        hashMap["items"] = jsonArray
        hashMap["order_auth"] = auth
        hashMap["user_id"] = userId
        hashMap["omemo_memo_note"] = userNotes

        mActivity.showProgress(true)
        if (status==1){
            DataHolder.getInstance().getSummary(12,status, hashMap, this)
        }else{
            DataHolder.getInstance().placeOrder(11, status, hashMap, this)
        }
    }

    /**
     * Same as addCartItems, but every item is sent by pair_id as type 2.
     */
    private fun addCartPairItems(pos: Int, isSingle: Boolean) {
        val jsonArray = JSONArray()
        if (!isSingle) {
            for (i in searchList.indices) {
                val jsonObject = JSONObject()
                if (searchList[i][0].isChecked) {
                    jsonObject.put("item_id", searchList[i][0].pair_id)
                    jsonObject.put("category_id", searchList[i][0].tscat_id)
                    jsonObject.put("item_type", "2")
                    jsonArray.put(jsonObject)
                }
            }
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("item_id", searchList[pos][0].pair_id)
            jsonObject.put("category_id", searchList[pos][0].tscat_id)
            jsonObject.put("item_type", "2")
            jsonArray.put(jsonObject)
        }
        val hashMap = HashMap<String, Any?>()
        hashMap["items"] = jsonArray
        addToCart(hashMap)
    }

    /**
     * Bottom bar and sort button clicks, under the same shared tap timing as row taps; exceptions
     * are dropped.
     */
    override fun onClick(v: View?) {
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                when (v?.id) {
                    R.id.buyLt -> {
                        // -1 tells the notes dialog not to tick a row, so the order uses rows
                        // already ticked.
                        showOrderPlaceAlert(-1)
                    }
                    R.id.compareLt -> {
                        // Compare needs exactly two ticked rows; they are passed as a JSON string
                        // in CompareList.
                        if (count != 2) {
                            mActivity.showToast(getString(R.string.error_compare_stones))
                            return
                        } else {
                            val jsonArray = JSONArray()
                            for (i in searchList.indices) {
                                val jsonObject = JSONObject()
                                if (searchList[i][0].isChecked) {
                                    jsonObject.put("item_id", searchList[i][0].ownership_id)
                                    jsonObject.put("category_id", searchList[i][0].tscat_id)
                                    jsonObject.put("item_type", "1")
                                    jsonArray.put(jsonObject)
                                }
                            }

                            val intent = Intent(mActivity, CompareDetailsActivity::class.java)
                            intent.putExtra("CompareList", jsonArray.toString())
                            startActivity(intent)
                        }
                    }
                    R.id.addLt -> {
                        isBuying = false
                        // Each checked row is sent with its own type, pair or single.
                        addToCart(hashMapOf<String, Any?>("items" to getJsonArray()))
                    }
                    R.id.tvSortBy->{
                        // sortItemsList stays null until a tag 24 reply with options arrives.
                        if (sortItemsList !=null){
                            showSortDialog()
                        }else{
                            mActivity.showToast(mActivity.resources.getString(R.string.error_something_wrong))
                        }

                    }
                }
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        } catch (ex: Exception) {

        }
    }

    /**
     * The menu is kept for setCount; share stays hidden until more than one row is ticked.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        mActivity.showMenuOptions(menu, 2)
        menuGlobal = menu
        hideMenu(menu)
    }

    /**
     * Extra document from the detail adapter, with the same open-or-download steps as the
     * certificate tap but the document's own link and file name; !! throws if fileName is null.
     */
    override fun onDocDownloadClick(doc: AdditionalDocs) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }

        downloadIntent.putExtra("DOWNLOAD_LINK", doc.downloadLink)
        downloadIntent.putExtra("FILE_NAME", doc.fileName)

        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ), doc.fileName!!
        )

        if (PermissionsUtil.hasPermissions(
                mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            if (file.exists()) {
                launchFile(file)
            } else {
                mActivity.startService(downloadIntent)
            }
        } else {
            PermissionsUtil.askPermissions(
                mActivity, 1002,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Opens a downloaded file in another app through a FileProvider content URI. The authority
     * packageName + ".provider" must match the provider declared in the manifest, or getUriForFile
     * throws. The MIME type comes from the extension, e.g. report.pdf gives application/pdf, and
     * the read grant lets the viewer open the URI.
     */
    private fun launchFile(file: File) {
        val openFile = Intent(Intent.ACTION_VIEW)
        val fileUri = FileProvider.getUriForFile(
            mActivity,
            mActivity.applicationContext.packageName + ".provider",
            file
        )
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        val mimeTypeFromFile = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        openFile.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
        openFile.setDataAndType(fileUri, mimeTypeFromFile)
        try {
            startActivity(openFile)
        } catch (ex: ActivityNotFoundException) {
            mActivity.showDialog(getString(R.string.msg_app_not_installed), true)
        }
    }

    /**
     * Always returns true, so every item counts as handled here; only itemShare does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.itemId == R.id.itemShare) {
            shareSelectedItems()
        }
        return true
    }

    /**
     * Share needs ticked rows, so it is hidden whenever count is 1 or less.
     */
    private fun hideMenu(menu: Menu) {
        menu.findItem(R.id.itemShare).isVisible = false
    }

    /**
     * Shares every ticked row, pairs by pair_id as type 2 and singles by ownership_id as type 1;
     * with none ticked, a dialog asks for one instead of sending a request.
     */
    private fun shareSelectedItems() {
        val jsonArray = JSONArray()
        for (i in searchList.indices) {
            val jsonObject = JSONObject()
            if (searchList[i][0].isChecked && searchList[i].size>1) {
                jsonObject.put("item_id", searchList[i][0].pair_id)
                jsonObject.put("category_id", searchList[i][0].tscat_id)
                jsonObject.put("item_type", "2")
                jsonArray.put(jsonObject)
            }else if (searchList[i][0].isChecked) {
                jsonObject.put("item_id", searchList[i][0].ownership_id)
                jsonObject.put("category_id", searchList[i][0].tscat_id)
                jsonObject.put("item_type", "1")
                jsonArray.put(jsonObject)
            }
        }
        if (jsonArray.length() > 0) {
            val map = hashMapOf<String, Any?>()
            map["items"] = jsonArray
            mActivity.showProgress(true)
            DataHolder.getInstance().getsharestonelink(31, map, this)
        } else {
            mActivity.showDialog(getString(R.string.error_select_atleast_one), true)
        }
    }

    /**
     * Ticked rows as order items, pairs as type 2 and singles as type 1; used by the add button
     * and passed to the success screen.
     */
    private fun getJsonArray(): JSONArray {
        val jsonArray = JSONArray()
        for (i in searchList.indices) {
            val jsonObject = JSONObject()
            if (searchList[i][0].isChecked && searchList[i].size>1) {
                jsonObject.put("item_id", searchList[i][0].pair_id)
                jsonObject.put("category_id", searchList[i][0].tscat_id)
                jsonObject.put("item_type", "2")
                jsonArray.put(jsonObject)
            }else if (searchList[i][0].isChecked) {
                jsonObject.put("item_id", searchList[i][0].ownership_id)
                jsonObject.put("category_id", searchList[i][0].tscat_id)
                jsonObject.put("item_type","1")
                jsonArray.put(jsonObject)
            }
        }
        return jsonArray
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, which lets setScroll cast it and read the
     * last visible position.
     */
    private fun setLayoutManager(spanCount: Int) {
        gridLayoutManager = GridLayoutManager(
            mActivity, spanCount
        )
        requireView().findViewById<RecyclerView>(R.id.searchView).layoutManager = gridLayoutManager
    }
    /**
     * Adds a scroll listener that shows a counter while scrolling and asks for the next page.
     * totalRecords is parsed once here; if it is not a number the exception is dropped and no
     * listener is added. Each call adds another listener.
     */
    private fun setScroll() {
        try {
            if (requireView().findViewById<RecyclerView>(R.id.searchView) != null && requireView().findViewById<RecyclerView>(
                    R.id.searchView
                ).layoutManager != null) {
                val llManager: LinearLayoutManager =
                    requireView().findViewById<RecyclerView>(R.id.searchView).layoutManager as LinearLayoutManager
                val totalCount = totalRecords.toInt()
                val llCounter = requireView().findViewById<RelativeLayout>(R.id.llCounter)
                requireView().findViewById<RecyclerView>(R.id.searchView).addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // the counter is shown only while the list is scrolling
                            llCounter?.visibility =
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) View.GONE else View.VISIBLE
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Example with 30 in total: page 1 gives 12 rows; at the last row 12 <
                            // 30 and 12 >= 1*12, so page 2 is asked. While it loads, 12 < 2*12
                            // blocks a second request; at 24 rows page 3 follows, and once 30 rows
                            // are in, 30 < 30 fails and paging stops.
                            val totalItemCount = llManager.itemCount
                            // requests the next page once the last loaded item is reached
                            if (loading && llManager.findLastVisibleItemPosition() >= totalItemCount - 1
                                && totalItemCount < totalCount && totalItemCount >= currentPage * pageSize
                            ) {
                                // Incremented before the request. onFailure, or getSearchData when
                                // offline, steps it back if the request fails.
                                currentPage++
                                requireView().findViewById<ProgressBar>(R.id.pbPagination).visibility = View.VISIBLE
                                getSearchData(currentPage)
                            }
                        }
                    }
                )
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Shows the sort options from the tag 24 reply in a bottom sheet; a pick arrives in
     * onAdapterItemClick. The clear action restores the default tick, empties sortBy and reloads
     * page 1, but only when a sort key was set.
     */
    private fun showSortDialog() {
        try {
            val bottomSheetLayout = layoutInflater.inflate(R.layout.dialog_sorting, null)
            bottomSheetDialog = BottomSheetDialog(mActivity)
            val sortingRbg = bottomSheetLayout.findViewById<RecyclerView>(R.id.rvSorting)
            bottomSheetLayout.findViewById<TextView>(R.id.clearSorting)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (sortBy.isNotEmpty()) {
                            sortBy =""
                            // The reset matches a sort pick: page 1, empty shared list, a new
                            // adapter on the next setList and paging enabled again.
                            currentPage = 1
                            searchList.clear()
                            searchAdapter = null
                            loading = true
                            sortItemsList!!.forEach{it.isChecked = false}
                            sortItemsList?.getOrNull(defaultSelected)?.isChecked = true
                            sortAdapter?.notifyDataSetChanged()
                            mActivity.showProgress(true)
                            getSearchData(currentPage)
                            setScrollListener()
                        }
                        bottomSheetDialog!!.dismiss()
                    }
                })
            requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility = View.VISIBLE
            sortAdapter = SortingAdapter(mActivity, sortItemsList!!, this)
            if (sortItemsList != null)
                sortingRbg.adapter = sortAdapter
            bottomSheetDialog?.setContentView(bottomSheetLayout)
            bottomSheetDialog?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Sort pick: only the chosen option stays ticked, its id becomes sortBy, and the list is
     * emptied and reloaded from page 1 in the new order.
     */
    override fun onAdapterItemClick(position: Int, data: SortingOptions, action: String) {
        try {
            sortPosition = position
            sortItemsList!!.forEach{
                it.isChecked = false
            }
            sortItemsList?.get(position)?.isChecked = true
            sortAdapter!!.notifyDataSetChanged()
            // sortBy takes the option id only if data is ticked after the loop above; otherwise
            // the request goes out with no sort key.
            sortBy = if(data.isChecked){
                data.id!!
            }else{
                ""
            }
            currentPage = 1
            searchList.clear()
            searchAdapter = null
            loading = true
            mActivity.showProgress(true)
            getSearchData(currentPage)
            setScrollListener()
            bottomSheetDialog?.dismiss()
        }catch (e:Exception){

        }
    }
}
