/*
 * Shows a paged list of search results in which each row holds either one stone or a pair, and
 * lets the user check rows to add to the cart, buy, compare, share, open certificates and change
 * the sort order. Every request goes through DataHolder with a numeric tag, and the reply comes
 * back to onSuccess, which switches on that tag: 5 search page, 8 add to cart, 11 order, 13 and 14
 * password checks, 21 cart count, 24 sort options, 31 share link. Selection lives in isChecked on
 * the first item of each row in the companion searchList. The field count tracks selections and
 * drives the bottom bar labels and the share menu. Buying runs from the notes dialog to
 * placeOrder; the order reply may ask for the user's password, then the admin's, and each accepted
 * password places the order again with auth 1.
 */
package com.uni.benbridge.ui.pair_stone_listing

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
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
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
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
import com.uni.benbridge.utils.DialogListener
import com.uni.benbridge.utils.DocDownloadServiceJava
import com.uni.benbridge.utils.GenericAdapterCallback
import com.uni.benbridge.utils.PermissionsUtil
import com.uni.benbridge.utils.Utility

import java.io.File

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

/**
 * Also serves as the listener for row clicks, bottom bar clicks, document downloads, sort option
 * picks and the broker dialog, so most callbacks below land back in this one fragment.
 */
class PairStoneListingFragment : BaseFragment(), ResponseHandler,
                                 OnSelectItemListener, View.OnClickListener,
                                 StoneSubDetailAdapter.AdditionalDocDownloadListener,
                                 GenericAdapterCallback<SortingOptions>,
                                 DialogListener {

    /**
     * Holds whichever dialog was shown last, either the notes dialog or a password dialog. The tag
     * 13 and 14 replies dismiss it, so it must have been created by showOrderPlaceAlert or
     * showApprovalAlert before those replies arrive.
     */
    private lateinit var approvalAlert: AlertDialog
    private var spacing = 16
    private var includeEdge = true

    /**
     * Built on the first non-empty page and set back to null whenever the list is reset, so the
     * next setList attaches a fresh adapter instead of notifying a stale one.
     */
    private var searchAdapter: PairStoneListAdapter? = null
    private var sortAdapter: SortingAdapter? = null
    /**
     * Number of checked rows as tracked by radio taps. It starts at 1 because the first tap only
     * reveals the bottom bar, and it feeds the "Add (n)", "Buy (n)" and "Compare (n)" labels, the
     * share menu and the compare rule that needs exactly 2.
     */
    var count = 1
    private lateinit var slideUpAnimation: Animation
    private lateinit var slideDownAnimation: Animation
    /**
     * Filled from the "TotalRecords" argument. A missing argument arrives as the text "null" and
     * is turned into "0", which makes the first search reply supply the count. setScroll parses it
     * with toInt.
     */
    lateinit var totalRecords: String
    private val pageStart = 1
    var currentPage = 1
    /**
     * Sent as pageSize with every search request, so each scroll page asks for twelve more rows.
     */
    private val pageSize = 12
    /**
     * Becomes false once a page arrives empty, and is set back to true on every sort reset.
     */
    var loading = true
    /**
     * A single service intent reused for every download; its DOWNLOAD_LINK and FILE_NAME extras
     * are overwritten before each start.
     */
    private lateinit var downloadIntent: Intent
    /**
     * Set to true only when the notes dialog proceeds and set to false by the add-to-cart paths. A
     * tag 8 success opens the cart only while it is true.
     */
    private var isBuying = false
    /**
     * User id taken from the order or user-password reply. It is sent with the admin password
     * check and with the order, and it stays 0 until a reply sets it.
     */
    private var userId: Int? = 0
    /**
     * Comment text from the notes dialog. It is prefilled into the password dialog and sent as
     * omemo_memo_note when the order is placed.
     */
    private var userNotes = ""
    /**
     * Stays 0 throughout this class, so placeOrder(orderKey, …) always takes the tag 11 order
     * branch rather than the summary branch.
     */
    private var orderKey = 0
    private var orderAlert: AlertDialog? = null
    private var sortBy = ""
    /**
     * Copied from the first item of the first row each time setList appends a page.
     */
    private var canBuy: String? = "0"
    private var appBarFrag: AppBarLayout? = null
    private var sortItemsList: ArrayList<SortingOptions>? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * -1 means the sort option has not yet been chosen from the tag 24 reply. Only in that state
     * does the reply pick the saved or default option; an emptied sortBy puts it back to -1.
     */
    private var defaultSelected = -1
    /**
     * Index of the checked entry in sortItemsList. It is cleared and rechecked when the user picks
     * another option or clears the sort.
     */
    private var sortPosition = 0
    /**
     * Set in onCreateOptionsMenu. Before that, setCount updates only the labels and leaves the
     * share item alone.
     */
    private var menuGlobal: Menu? = null
    /**
     * 1 when sharing starts from a row's share icon and 0 when it starts from the toolbar;
     * onDialogReturnData uses it to choose which share method receives the broker values.
     */
    private var singleShare = 0
    /**
     * Row index of the last accepted row click. shareSingleItem reads it later, after the broker
     * dialog returns.
     */
    private var pos = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_recyclerview, container,
            false)
    }

    /**
     * Resets the shared list, wires the bottom bar, then either shows preloaded results or fetches
     * page 1. In both cases it also asks for the sort options.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The companion list outlives instances, so it is emptied here before any page is
        // appended, and the adapter is dropped so setList builds a new one.
        searchList = ArrayList()
        searchAdapter = null
        downloadIntent = Intent(requireActivity(), DocDownloadServiceJava::class.java)
        appBarFrag = view.findViewById(R.id.appBarFrag)
        Utility.addStateListener(appBarFrag!!)
        setHasOptionsMenu(true)
        requireView().findViewById<RecyclerView>(R.id.searchView).layoutManager =
            LinearLayoutManager(mActivity.baseContext)
        // A null result from the store or a missing key throws at the !! here. An empty saved
        // value makes the tag 24 reply fall back to the option marked as default.
        sortBy = DataHolder.instance.getStore(mActivity)?.getString("SORT_ORDER_ID")!!
        requireView().findViewById<RecyclerView>(R.id.searchView).setHasFixedSize(true)
        slideUpAnimation =
            AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_up)
        slideDownAnimation =
            AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_down)

        // The parentItem header row is shown only on tablets.
        if (Utility.isTablet(mActivity)) {
            requireView().findViewById<LinearLayout>(R.id.parentItem).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.parentItem).visibility =
                View.GONE
        }
        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer)
            .startShimmer()

        requireView().findViewById<LinearLayout>(R.id.buyLt)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.addLt)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.compareLt)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSortBy)
            .setOnClickListener(this)

        // The string template turns a missing argument into the text "null", which is replaced by
        // "0" just below.
        totalRecords = "${arguments?.getString("TotalRecords")}"
        val searchResult =
            arguments?.getSerializable("SearchResult") as ArrayList<ArrayList<SearchListItem>?>?
        arguments?.remove("SearchResult")
        // Runs before the menu exists, so at this point it only sets the three bottom labels.
        setCount()
        if (totalRecords == "null") {
            totalRecords = "0"
        }
        getSortingOptions()
        // With preloaded results, the first request is skipped. The shimmer is stopped here, and
        // the scroll listener is attached at once using the count that came with the arguments.
        if (searchResult != null) {
            if (arguments != null
                && arguments?.getSerializable("Params") != null
            ) {
                searchParams = arguments?.getSerializable("Params")
                        as HashMap<String, Any?>
            }
            setList(searchResult as ArrayList<ArrayList<SearchListItem>>)
            if (requireView().findViewById<ShimmerFrameLayout?>(R.id.flShimmer)?.visibility == View.VISIBLE) {
                requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer)
                    .stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer)
                    .visibility = View.GONE
            }
            setScrollListener()
        }
        else {
            // currentPage is 1 here. The scroll listener is attached later, in the tag 5 reply,
            // once totalRecords is taken from the response.
            getSearchData(currentPage)
        }
        BaseActivity.setTextViewTextColor(arrayListOf<TextView>(
            requireView().findViewById(R.id.add),
            requireView().findViewById(R.id.buy),
            requireView().findViewById(R.id.compare)))
        // The three icon tints are applied only on API 23 and above; older devices keep the icons'
        // own colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setViewColor(requireView().findViewById<ImageView>(R.id.imgCart), Color.parseColor(BaseActivity.secondaryColorInverse))
            setViewColor(requireView().findViewById<ImageView>(R.id.imgBuy), Color.parseColor(BaseActivity.secondaryColorInverse))
            setViewColor(requireView().findViewById<ImageView>(R.id.imgCompare), Color.parseColor(BaseActivity.secondaryColorInverse))
        }
    }

    /**
     * SRC_IN replaces every visible pixel of the icon with the colour while keeping the icon's
     * alpha, so the shape stays and only its colour changes.
     */
    fun setViewColor(imageView: ImageView, color: Int) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * The activity theme is applied on attach, ahead of onCreateView inflating the layout.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity.setTheme()
    }


    /**
     * Only forwards to setScroll; it is the entry point that the load and sort paths call.
     */
    private fun setScrollListener() {
        setScroll()
    }


    /**
     * Builds and sends the search for one page. The reply arrives as tag 5 in onSuccess, and its
     * rows are appended rather than replacing the list.
     */
    fun getSearchData(page: Int) {
        try {
            // When offline, no request is sent and no progress is shown, so the shimmer keeps
            // running on a first load.
            if (!mActivity.isNetworkConnected()) {
                mActivity.showDialog(getString(R.string.text_network_error),
                    true)
                return
            }

            // When the fragment was opened with a Params argument, that map replaces the shared
            // searchParams on every page; without it, whatever map the companion already holds is
            // reused.
            if (arguments != null
                && arguments?.getSerializable("Params") != null
            ) {
                searchParams = arguments?.getSerializable("Params")
                        as HashMap<String, Any?>
            }
            // The paging and sort keys are written last, so they override any values of the same
            // name carried in Params.
            searchParams["stone_search_type"] = "2"
            searchParams["count_only"] = "0"
            searchParams["page"] = page
            searchParams["pageSize"] = pageSize
            searchParams["sortBy"] = sortBy
            mActivity.showProgress(true)
            DataHolder.instance.getSearchData(5,
                searchParams, this)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Appends one page of rows. An empty page marks the end of the results by clearing loading and
     * leaves the adapter untouched.
     */
    private fun setList(data: ArrayList<ArrayList<SearchListItem>>) {
        try {
            if (data.isEmpty()) {
                loading = false
            }
            else {
                searchList.addAll(data)
                // The first non-empty page creates and attaches the adapter over the shared list.
                // Later pages only notify it, because it already holds a reference to that same
                // list.
                if (searchAdapter == null) {
                    searchAdapter =
                        PairStoneListAdapter(mActivity, searchList)
                    requireView().findViewById<RecyclerView>(R.id.searchView).adapter =
                        searchAdapter
                }
                else {
                    searchAdapter?.notifyDataSetChanged()
                }
                searchAdapter!!.setOnItemSelectedListener(this)
                // If the first row has no items, this index throws after the rows are already
                // appended; the catch below swallows it and canBuy keeps its old value.
                canBuy = searchList[0][0].canBuy

            }
        }
        catch (e: Exception) {
        }
    }


    /**
     * Dispatches every successful reply by its tag. hideProgress runs first, so the progress is
     * cleared even when the fragment has since left the screen and the rest is skipped.
     */
    override fun onSuccess(tag: Int, response: Response<*>?) {
        mActivity.hideProgress()
        if (!isAdded || view == null) {
            return
        }
        // The pagination spinner is hidden after every reply, whatever its tag.
        if (requireView().findViewById<ProgressBar>(R.id.pbPagination)
            != null) {
            requireView().findViewById<ProgressBar>(R.id.pbPagination)
                .visibility = View.GONE
        }
        when (tag) {
            5 -> {
                val data = response?.body() as SearchList
                // After the sort is cleared, sortBy is empty, so the option choice is reset and
                // the options are fetched again. Their reply then picks the default option and
                // saves it.
                if (sortBy.isEmpty()) {
                    defaultSelected = -1
                    getSortingOptions()
                }
                if (data.status == "1") {
                    if (data.data != null
                        && data.data is ArrayList<*>
                    ) {
                        requireView().findViewById<TextView>(R.id.tvNoRecords).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility =
                            View.VISIBLE
                        setList(data.data!!)
                        // Still "0" only when no count came with the arguments. The first page
                        // then supplies recordCount, and the scroll listener is attached with it.
                        // A count that came with the arguments means the listener was already
                        // attached in onViewCreated.
                        if (totalRecords == "0") {
                            totalRecords = data.recordCount!!
                            setScrollListener()
                        }

                    }
                    else {
                        // A null or non-list data shows "no records" only for the first page; an
                        // empty later page leaves the rows on screen.
                        if (currentPage == 1) {
                            requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.tvNoRecords).visibility =
                                View.VISIBLE
                        }

                    }
                    if (requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer)?.visibility == View.VISIBLE) {
                        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer)
                            .stopShimmer()
                        requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility =
                            View.GONE
                    }
                    // The cart badge count is refreshed after each successful search page, and the
                    // reply comes back as tag 21.
                    DataHolder.instance.cartCount(21, this)
                }
                else {
                    mActivity.showDialog(data.msg, true)
                }
            }

            // Add-to-cart reply. On success the badge count is refetched, and the cart screen
            // opens only if the request came from the buy path.
            8 -> {
                val data = response?.body() as BaseResponse
                if (data.status == "1") {
                    DataHolder.instance.cartCount(21, this)
                    mActivity.showToast(data.msg)
                    if (isBuying) {
                        startActivity(Intent(mActivity,
                            CartActivity::class.java))
                    }
                }
                else {
                    mActivity.showDialog(data.msg, true)
                }
            }

            // Order reply. It has three outcomes: ask the user's password, ask the admin password
            // with the returned user id, or open the success screen with the message, subtitle and
            // the checked items in getJsonArray's form.
            11 -> {
                val data = response?.body() as BaseResponse
                if (data.status == "1") {
                    if (data.data?.ask_user_password==1) {
                        showApprovalAlert(getString(R.string.your_password), false)
                    } else if(data.data?.ask_admin_password==1) {
                        userId = data.data?.user_id ?: 0
                        showApprovalAlert(getString(R.string.admin_password), true)
                    }else {

                        startActivity(
                            Intent(mActivity, OrderSuccessActivity::class.java)
                                .putExtra(OrderSuccessActivity.titleMsg, data.msg)
                                .putExtra(
                                    OrderSuccessActivity.orderMsg,
                                    data.data?.sub_title
                                )
                                .putExtra(
                                    OrderSuccessActivity.orderList,
                                    getJsonArray().toString()
                                )
                        )
                    }
                }
                else {
                    mActivity.showDialog(data.msg, true)
                }
            }

            // Stores the cart count for the badge; a failure status writes "0" so the badge does
            // not keep an old number.
            21 -> {
                val data = response?.body() as BaseResponse
                if (data.status == "1") {
                    DataHolder.instance.cartCount = data.data!!.count
                }
                else {
                    DataHolder.instance.cartCount = "0"
                }
                mActivity.setupBadge()
            }

            // Sort options reply. A non-empty list shows the sort bar and, when no option has been
            // chosen yet, checks the saved or default one.
            24 -> {
                val sortingResponse = response?.body() as Sorting
                if (sortingResponse.status == "1") {
                    if (sortingResponse.data != null
                        && sortingResponse.data?.size!! > 0
                    ) {
                        requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility =
                            View.VISIBLE
                        sortItemsList = sortingResponse.data
                        // The option is chosen only once per reset: the saved one (sortBy), or with
                        // none saved the one with isDefault "1". If none matches, the item at the
                        // previous sortPosition is checked but sortBy keeps its value.
                        if (defaultSelected < 0) {
                            for (i in 0 until sortItemsList!!.size) {
                                if (sortBy.isEmpty() && sortItemsList!![i].isDefault == "1" || sortItemsList!![i].id == sortBy) {
                                    defaultSelected = i
                                    sortPosition = i
                                    sortBy = sortItemsList!![defaultSelected].id!!
                                    break
                                }
                            }
                            // Example: options with ids a, b and c, nothing saved, and b marked
                            // isDefault "1". The loop stops at index 1, so b is checked, sortBy
                            // becomes "b", and "b" is saved. With no match, the value saved is
                            // whatever sortBy already held.
                            sortItemsList!![sortPosition].isChecked = true
                            DataHolder.instance.getStore(mActivity)
                                ?.saveString("SORT_ORDER_ID", sortBy)
                        }
                    }
                    else {
                        requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility =
                            View.GONE
                    }
                }
                else {
                    requireView().findViewById<LinearLayout>(R.id.llSwitchView).visibility =
                        View.GONE
                }
            }

            // User password accepted. The returned user id is kept and the dialog closed, then
            // either the admin password is requested or the order goes out again with auth 1.
            13->{
                val data = response?.body() as BaseResponse
                if (data.status == "1") {
                    userId = data.data?.user_id ?: 0
                    approvalAlert.dismiss()
                    if(data.data?.ask_admin_password==1){
                        showApprovalAlert(getString(R.string.admin_password), true)
                    }else{
                        placeOrder(orderKey, 1)
                    }


                }
                else {
                    mActivity.showDialog(data.msg, true)
                }
            }

            // Admin password accepted, so the order is sent again with auth 1 using the userId and
            // notes already held.
            14->{
                val data = response?.body() as BaseResponse
                if (data.status == "1") {
                    approvalAlert.dismiss()
                    placeOrder(orderKey, 1)
                }
                else {
                    mActivity.showDialog(data.msg, true)
                }
            }

            // Share link reply. The share sheet opens only when urls are present, and a failure
            // status is ignored without a message.
            31 -> {
                val data = response?.body() as BaseResponse
                if (data.status == "1") {
                    data.data?.urls?.let {
                        Utility.shareContent(mActivity, getString(R.string.share), it, data.data?.subject)
                    }
                }
            }
        }
    }


    /**
     * Has no tag, so every failed request gets the same handling: one error dialog and, if the
     * first load is still pending, the shimmer is stopped. Unlike onSuccess, it returns before
     * hiding the progress when the fragment is not attached.
     */
    override fun onFailure(t: ResponseBody?) {
        try {
            if (!isAdded) {
                return
            }
            mActivity.hideProgress()
            mActivity.showDialog(getString(R.string.error_something_wrong),
                true)
            if (requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer) != null
                && requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility == View.VISIBLE) {
                requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer)
                    .stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer).visibility =
                    View.GONE
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A certificate tap on a row opens the vendor certificate popup.
     */
    override fun onItemSelected(vendorCert: VendorCertificates) {
        Utility.showCertificateInfoPopUp(mActivity,vendorCert)
    }

    /**
     * Handles taps inside a row, keyed by the id of the tapped view. A tap within
     * Constants.mClickTime of the last one is ignored; the shared timestamp is also used by
     * onClick.
     */
    override fun onItemSelected(viewType: Int, position: Int) {
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                // Stored for shareSingleItem, which runs only after the broker dialog returns.
                pos = position
                when (viewType) {
                    R.id.addBtn -> {
                        isBuying = false
                        // Adds only the first stone of the row as a single item, even when the row
                        // is a pair.
                        addCartItems(position, true)
                    }

                    // adds the whole pair to the cart
                    R.id.addPairLn -> {
                        isBuying = false
                        addCartPairItems(position, true)
                    }

                    // Both buy ids open the notes dialog for this row. The row is marked checked
                    // only when the user presses proceed there.
                    R.id.buyBtn, R.id.buyPairLn -> {
                        showOrderPlaceAlert(position)
                    }

                    // Opens or downloads the lab certificate of the row's first stone. It needs a
                    // network connection and a non-empty pdf_url.
                    R.id.ivLabLogo -> {
                        if (!mActivity.isNetworkConnected()) {
                            mActivity.showDialog(getString(R.string.text_network_error),
                                true)
                            return
                        }

                        if (!TextUtils.isEmpty(searchList[position][0].pdf_url)) {

                            // The file name is the certificate prefix string plus the certificate
                            // number plus ".pdf", and the same name is looked up in the public
                            // Downloads folder.
                            val label =
                                (getString(R.string.prefix_lab_cert) + searchList[position][0].certificate + ".pdf")
                            downloadIntent.putExtra(
                                "DOWNLOAD_LINK",
                                searchList[position][0].pdf_url
                            )
                            downloadIntent.putExtra(
                                "FILE_NAME",
                                label
                            )
                            val file =
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS
                                    ), label
                                )
                            // Without storage permissions it only asks for them with request code
                            // 1002. Nothing is downloaded, so the user has to tap again after
                            // granting.
                            if (!PermissionsUtil.hasPermissions(
                                    mActivity,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            ) {
                                PermissionsUtil.askPermissions(
                                    mActivity as AppCompatActivity,
                                    1002,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            } else {
                                // An existing file of that name is opened directly; otherwise the
                                // download service is started with the extras set above.
                                if (!file.exists()) {
                                    mActivity.startService(downloadIntent)

                                } else {
                                    launchFile(file)
                                }
                            }
                        } else {
                            mActivity.showToast(getString(R.string.msg_cert_not_available))
                        }
                    }

                    // Shows, updates or hides the bottom bar as rows are checked. For a pair row,
                    // the bar is cut to two weighted slots and compare is hidden.
                    R.id.radioBtn -> {
                        if (searchList[position].size > 1) {
                            requireView().findViewById<LinearLayout>(R.id.stoneOptionLt)
                                .weightSum = 2.0f
                            requireView().findViewById<LinearLayout>(R.id.stoneOptionLt)
                                .findViewById<LinearLayout>(R.id.compareLt).visibility =
                                View.GONE
                        }
                        // The first tap while the bar is hidden only reveals it and marks the row,
                        // leaving count at 1. The early return also skips the click time update
                        // below.
                        if (requireView().findViewById<LinearLayout>(R.id.stoneOptionLt).visibility != View.VISIBLE) {
                            requireView().findViewById<LinearLayout>(R.id.stoneOptionLt).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.stoneOptionLt)
                                .startAnimation(slideUpAnimation)
                            searchList[position][0].isChecked = true
                            return
                        } else if (requireView().findViewById<LinearLayout>(R.id.stoneOptionLt).visibility == View.VISIBLE) {
                            // Reads the row's isChecked as it stands when the callback arrives.
                            // Example: with the bar open and count 1, checking a second row makes
                            // 2, and unchecking both gives 0, which is raised back to 1 and slides
                            // the bar away.
                            if (searchList[position][0].isChecked) {
                                count++
                            } else {
                                count--
                            }
                            if (count < 1) {
                                count = 1
                                requireView().findViewById<LinearLayout>(R.id.stoneOptionLt)
                                    .startAnimation(slideDownAnimation)
                                requireView().findViewById<LinearLayout>(R.id.stoneOptionLt).visibility =
                                    View.INVISIBLE
                            }
                            setCount()
                        }
                        searchAdapter?.notifyItemChanged(position)
                    }

                    // The row's own share icon; singleShare = 1 sends the broker values to
                    // shareSingleItem.
                    R.id.ivShare -> {
                        singleShare = 1
                        Utility.shareOrAskBrokerValues(mActivity, this) { shareSingleItem(null) }
                    }

                    else -> {
                        // Any other tap opens details. A pair row opens the compare screen by
                        // pair_id, and a single row opens the stone detail by ownership_id.
                        if (searchList[position].size > 1) {
                            startActivity(
                                Intent(mActivity, CompareDetailsActivity::class.java)
                                    .putExtra("PAIR_ID", searchList[pos][0].pair_id)
                                    .putExtra("CAT_ID", searchList[pos][0].tscat_id)
                            )
                        } else {
                            startActivity(
                                Intent(mActivity, StoneDetailActivity::class.java).putExtra(
                                    "CAT_ID",
                                    searchList[position][0].tscat_id
                                ).putExtra(
                                    "OWNERSHIP_ID",
                                    searchList[position][0].ownership_id
                                )
                            )
                        }
                    }
                }
            }
            // Runs after every call that reaches it, so rejected taps also restart the debounce
            // window.
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        }
        catch (e: Exception) {
        }
    }

    /**
     * Writes count into the three bottom labels as "Add (n)" and so on, and shows the share menu
     * only for n above 1. Example: n = 1 hides itemShare, and n = 2 calls showMenuOptions with 3.
     */
    private fun setCount() {
        try {
            // If the layout has no add label, nothing is updated. Calls made before the view
            // exists throw in requireView and are swallowed by the catch.
            if (requireView().findViewById<TextView>(R.id.add) != null) {
                requireView().findViewById<TextView>(R.id.add)
                    .text = getString(R.string.add) + " (" + count + ")"
                requireView().findViewById<TextView>(R.id.buy)
                    .text = getString(R.string.buy) + " (" + count + ")"
                requireView().findViewById<TextView>(R.id.compare)
                    .text = getString(R.string.compare) + " (" + count + ")"

                if (menuGlobal != null) {
                    if (count > 1) {
                        mActivity.showMenuOptions(menuGlobal!!, 3)
                    }
                    else {
                        hideMenu(menuGlobal!!)
                    }
                }

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hides only the share item; the other menu items keep their visibility.
     */
    private fun hideMenu(menu: Menu) {
        menu.findItem(R.id.itemShare).isVisible = false
    }


    /**
     * isSingle true sends the given row's first stone; false sends the first stone of every
     * checked row. Each goes as ownership_id with item_type "1", and the request is sent through
     * addToCart.
     */
    private fun addCartItems(pos: Int, isSingle: Boolean) {
        val array = JSONArray()
        if (!isSingle) {
            for (i in 0 until searchList.size) {
                val jsonObject = JSONObject()
                if (searchList[i][0].isChecked) {
                    jsonObject.put("item_id", searchList[i][0].ownership_id)
                    jsonObject.put("category_id", searchList[i][0].tscat_id)
                    jsonObject.put("item_type", "1")
                    array.put(jsonObject)
                }
            }
        }
        else {
            val jsonObject = JSONObject()
            jsonObject.put("item_id", searchList[pos][0].ownership_id)
            jsonObject.put("category_id", searchList[pos][0].tscat_id)
            jsonObject.put("item_type", "1")
            array.put(jsonObject)
        }

        val jsonBody: HashMap<String?, Any> = HashMap()
        jsonBody["items"] = array
        addToCart(jsonBody)

    }


    /**
     * Sends the items as tag 8. When offline it shows the network dialog and sends nothing.
     */
    private fun addToCart(param: HashMap<String?, Any>) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error),
                true)
            return
        }
        mActivity.showProgress(true)
        DataHolder.instance.addToCart(8, param, this)
    }

    /**
     * type picks the request: 1 asks for a summary under tag 12, and any other value places the
     * order under tag 11. auth is 0 on the first attempt and 1 after a password check succeeds.
     */
    private fun placeOrder(type: Int, auth: Int) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error),
                true)
            return
        }
        // Checked pair rows go by pair_id with item_type "2", and checked single rows by
        // ownership_id with item_type "1", the same shape that getJsonArray builds.
        val array = JSONArray()
        for (i in 0 until searchList.size) {
            val jsonObject = JSONObject()
            if (searchList[i][0].isChecked && searchList[i].size > 1) {
                jsonObject.put("item_id", searchList[i][0].pair_id)
                jsonObject.put("category_id", searchList[i][0].tscat_id)
                jsonObject.put("item_type", "2")
                array.put(jsonObject)

            }
            else if (searchList[i][0].isChecked) {
                jsonObject.put("item_id", searchList[i][0].ownership_id)
                jsonObject.put("category_id", searchList[i][0].tscat_id)
                jsonObject.put("item_type", "1")
                array.put(jsonObject)
            }
        }
        val params: HashMap<String?, Any?> = HashMap()
        params["items"] = array
        params["order_auth"] = auth
        // userId is still 0 unless an earlier order or password reply supplied one.
        params["user_id"] = userId
        params["omemo_memo_note"] = userNotes
        mActivity.showProgress(true)
        if (type == 1) {
            DataHolder.instance.getSummary(12,
                type, params, this)
        }
        else {
            DataHolder.instance.placeOrder(11, type,
                params, this)
        }
    }

    /**
     * Same as addCartItems but sends pair_id with item_type "2", so the whole pair is added.
     */
    private fun addCartPairItems(pos: Int, isSingle: Boolean) {
        val array = JSONArray()
        if (!isSingle) {
            for (i in 0 until searchList.size) {
                val jsonObject = JSONObject()
                if (searchList[i][0].isChecked) {
                    jsonObject.put("item_id", searchList[i][0].pair_id)
                    jsonObject.put("category_id", searchList[i][0].tscat_id)
                    jsonObject.put("item_type", "2")
                    array.put(jsonObject)
                }
            }
        }
        else {
            val jsonObject = JSONObject()
            jsonObject.put("item_id", searchList[pos][0].pair_id)
            jsonObject.put("category_id", searchList[pos][0].tscat_id)
            jsonObject.put("item_type", "2")
            array.put(jsonObject)

        }

        val jsonBody: HashMap<String?, Any> = HashMap()
        jsonBody["items"] = array
        addToCart(jsonBody)

    }

    /**
     * Bottom bar and sort label clicks. They use the same debounce as row taps and share its
     * timestamp.
     */
    override fun onClick(v: View?) {
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                when (v?.id) {
                    R.id.buyLt -> {
                        // -1 means no single row is forced on; the order covers exactly the rows
                        // already checked.
                        showOrderPlaceAlert(-1)
                    }

                    R.id.addLt -> {
                        isBuying = false
                        // Each checked row goes out as a pair or a single stone, in the same
                        // shape as getJsonArray.
                        val jsonBody: HashMap<String?, Any> = HashMap()
                        jsonBody["items"] = getJsonArray()
                        addToCart(jsonBody)
                    }

                    R.id.compareLt -> {
                        // Compare needs exactly two selections. Each checked row contributes its
                        // first stone's ownership_id, and the list travels to the compare screen
                        // as a JSON string.
                        if (count != 2) {
                            mActivity.showToast(getString(R.string.error_compare_stones))
                            return
                        }
                        val array =
                            JSONArray()
                        for (i in 0 until searchList.size) {
                            val jsonObject =
                                JSONObject()
                            if (searchList[i][0].isChecked) {
                                jsonObject.put(
                                    "item_id",
                                    searchList[i][0].ownership_id
                                )
                                jsonObject.put(
                                    "category_id",
                                    searchList[i][0].tscat_id
                                )
                                jsonObject.put("item_type", "1")
                                array.put(jsonObject)
                            }
                        }
                        val intent =
                            Intent(mActivity, CompareDetailsActivity::class.java)
                        intent.putExtra("CompareList", array.toString())
                        startActivity(intent)
                    }

                    // Builds the same two-stone list as compareLt and opens the same screen.
                    R.id.viewPairLn -> {
                        if (count != 2) {
                            mActivity.showToast(getString(R.string.error_compare_stones))
                            return
                        }
                        val array =
                            JSONArray()
                        for (i in 0 until searchList.size) {
                            val jsonObject =
                                JSONObject()
                            if (searchList[i][0].isChecked) {
                                jsonObject.put(
                                    "item_id",
                                    searchList[i][0].ownership_id
                                )
                                jsonObject.put(
                                    "category_id",
                                    searchList[i][0].tscat_id
                                )
                                jsonObject.put("item_type", "1")
                                array.put(jsonObject)
                            }
                        }
                        val intent =
                            Intent(mActivity, CompareDetailsActivity::class.java)
                        intent.putExtra("CompareList", array.toString())
                        startActivity(intent)
                    }
                    R.id.tvSortBy -> {
                        showSortDialog()
                    }
                }
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        }
        catch (e: Exception) {
        }

    }


    /**
     * Keeps the menu so setCount can show or hide the share item later. Labels and share
     * visibility are refreshed here only while the activity's expanded flag is false.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        mActivity.showMenuOptions(menu, 2)
        menuGlobal = menu
        if (!mActivity.expanded) {
            setCount()
        }
    }

    /**
     * Same permission and download flow as the lab certificate, using the document's link and
     * name. A null fileName throws at the !!.
     */
    override fun onDocDownloadClick(doc: AdditionalDocs) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        downloadIntent.putExtra("DOWNLOAD_LINK", doc.downloadLink)
        downloadIntent.putExtra("FILE_NAME", doc.fileName)
        val file = File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS), doc.fileName!!)
        if (!PermissionsUtil.hasPermissions(mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsUtil.askPermissions(
                mActivity as AppCompatActivity,
                1002,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        else {
            if (!file.exists()) {
                mActivity.startService(downloadIntent)
            }
            else {
                launchFile(file)
            }
        }
    }

    /**
     * Opens a downloaded file in another app through a content URI, since the Downloads folder
     * path is not handed out as a raw file URI.
     */
    private fun launchFile(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)

        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared by the app. FileProvider throws IllegalArgumentException for a file outside the
        // paths that provider exposes.
        val contentUri: Uri = FileProvider.getUriForFile(mActivity,
            mActivity.applicationContext.packageName + ".provider",
            file)

        // The extension is read from the file URI string; an unknown extension gives a null MIME
        // type and leaves the type unset.
        val extension =
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file)
                .toString())
        val mimeType =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read this one content URI.
        intent.flags =
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.setDataAndType(contentUri, mimeType)

        try {
            startActivity(intent)
        }
        catch (e: ActivityNotFoundException) {
            mActivity.showDialog(getString(R.string.msg_app_not_installed),
                true)
        }

    }

    /**
     * Returns true for every item, so no menu item is passed on after this fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.itemShare -> {
                // singleShare = 0 makes the broker dialog result go to shareSelectedItems.
                singleShare = 0
                Utility.shareOrAskBrokerValues(mActivity, this) { shareSelectedItems(null) }
            }
        }
        return true
    }

    /**
     * Builds the checked items like getJsonArray, merges any broker values, and requests a share
     * link under tag 31. With nothing checked it shows an error instead of sending.
     */
    private fun shareSelectedItems(data: HashMap<String, Any>?) {
        val array = JSONArray()
        for (i in 0 until searchList.size) {
            val jsonObject = JSONObject()
            if (searchList[i][0].isChecked && searchList[i].size > 1) {
                jsonObject.put("item_id", searchList[i][0].pair_id)
                jsonObject.put("category_id", searchList[i][0].tscat_id)
                jsonObject.put("item_type", "2")
                array.put(jsonObject)

            }
            else if (searchList[i][0].isChecked) {
                jsonObject.put("item_id", searchList[i][0].ownership_id)
                jsonObject.put("category_id", searchList[i][0].tscat_id)
                jsonObject.put("item_type", "1")
                array.put(jsonObject)
            }
        }
        if (array.length() > 0) {
            val map: HashMap<String?, Any?> = HashMap()
            if (data != null) {
                map.putAll(data)
            }
            // Written after the merge, so an "items" key in the broker data is replaced by the
            // selected items.
            map["items"] = array
            mActivity.showProgress(true)
            DataHolder.instance.getsharestonelink(
                31,
                map,
                this
            )
        } else {
            mActivity.showDialog(getString(R.string.error_select_atleast_one), true)
        }
    }

    /**
     * Describes every checked row for the order success screen and the add-to-cart button. A row
     * with more than one item goes as its pair_id with type "2", otherwise as ownership_id with
     * type "1"; unchecked rows are left out.
     */
    private fun getJsonArray(): JSONArray {
        val array = JSONArray()
        for (i in 0 until searchList.size) {
            val jsonObject = JSONObject()
            if (searchList[i][0].isChecked && searchList[i].size > 1) {
                jsonObject.put("item_id", searchList[i][0].pair_id)
                jsonObject.put("category_id", searchList[i][0].tscat_id)
                jsonObject.put("item_type", "2")
                array.put(jsonObject)

            }
            else if (searchList[i][0].isChecked) {
                jsonObject.put("item_id", searchList[i][0].ownership_id)
                jsonObject.put("category_id", searchList[i][0].tscat_id)
                jsonObject.put("item_type", "1")
                array.put(jsonObject)
            }
        }
        return array
    }

    /**
     * Shows the notes dialog that comes before every order, reusing the approval layout with the
     * username and password hidden. pos is -1 for the bottom bar or a row index for a row's buy
     * button.
     */
    private fun showOrderPlaceAlert(pos: Int) {
        val builder =
            AlertDialog.Builder(mActivity, R.style.MaterialThemeDialog)
        val promptsView =
            LayoutInflater.from(mActivity)
                .inflate(R.layout.alert_approval_required, null)
        promptsView.findViewById<Button>(R.id.placeOrderBtn).setTextColor(
            Color.parseColor(
                BaseActivity.secondaryColorInverse
            )
        )
        promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility =
            View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.tilPassword).visibility =
            View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility =
            View.VISIBLE
        promptsView.findViewById<TextView>(R.id.txtTitle).text =
            getString(R.string.add_comments)
        promptsView.findViewById<Button>(R.id.placeOrderBtn).text =
            getString(R.string.proceed)
        promptsView.findViewById<ImageView>(R.id.imgClear)
            .setOnClickListener { approvalAlert.dismiss() }
        promptsView.findViewById<Button>(R.id.placeOrderBtn)
            .setOnClickListener {
                // A comment is required; with an empty field the dialog stays open and only a
                // toast is shown.
                userNotes =
                    promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString()
                if (userNotes.isEmpty()) {
                    mActivity.showToast(resources.getString(R.string.comment_msg))
                    return@setOnClickListener
                }
                isBuying = true
                if (pos != -1) {
                    // Marks the row checked without changing count, so a row bought from its own
                    // button is included in the order items.
                    searchList[pos][0].isChecked = true
                }
                placeOrder(orderKey, 0)
                approvalAlert.dismiss()
            }
        promptsView.findViewById<ImageView>(R.id.ivDelete)
            .setOnClickListener(PairStoneListingFragmentOrderClearUsernameListener(promptsView))

        builder.setCancelable(true)
        builder.setView(promptsView)
        // Replaces approvalAlert, so the close icon and later dismiss calls act on this dialog.
        approvalAlert = builder.create()
        val resultantPane =
            approvalAlert.getWindow()
        resultantPane?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        resultantPane?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        approvalAlert.setOnDismissListener(
            PairStoneListingFragmentOrderDismissListener(
                promptsView
            )
        )
        approvalAlert.show()
        val btnApproval = promptsView.findViewById<Button>(R.id.placeOrderBtn)
        BaseActivity.setTextViewColor(btnApproval)
    }

    /**
     * Password dialog on the same layout. As user (isAdmin false) it shows the email prefilled,
     * the password and the notes, and verifies under tag 13. As admin it shows only the password
     * and verifies under tag 14 with the held userId.
     */
    private fun showApprovalAlert(edtHint: String, isAdmin:Boolean) {
        val builder =
            AlertDialog.Builder(mActivity, R.style.MaterialThemeDialog)
        val promptsView =
            LayoutInflater.from(mActivity)
                .inflate(R.layout.alert_approval_required, null)
        promptsView.findViewById<Button>(R.id.placeOrderBtn).setTextColor(
            Color.parseColor(
                BaseActivity.secondaryColorInverse
            )
        )
        promptsView.findViewById<TextInputEditText>(R.id.edtPassword).hint =
            edtHint
        // The username field is prefilled with the stored user's email and the cursor is placed
        // after it.
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername)
            .setText(DataHolder.instance.getUserData()?.userEmail)
        val etext: Int? =
            promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text?.length
        if (etext != null) {
            promptsView.findViewById<TextInputEditText>(R.id.edtUsername)
                .setSelection(etext)
        }
        // Carries over the comment already typed in the notes dialog.
        promptsView.findViewById<TextInputEditText>(R.id.edtNotes)
            .setText(userNotes)

        if(!isAdmin) {
            promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility =
                View.VISIBLE
            promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility =
                View.VISIBLE
            promptsView.findViewById<TextView>(R.id.txtTitle).text = getString(R.string.user_authentication)

            promptsView.findViewById<TextInputEditText>(R.id.edtUsername).requestFocus()
            promptsView.findViewById<Button>(R.id.placeOrderBtn).text = getString(R.string.verify)
        } else{
            promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility =
                View.GONE
            promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility =
                View.GONE
            promptsView.findViewById<TextView>(R.id.txtTitle).text = getString(R.string.manager_authentication)
            promptsView.findViewById<TextInputEditText>(R.id.edtPassword).requestFocus()
            promptsView.findViewById<Button>(R.id.placeOrderBtn).text = getString(R.string.placeOrder)
        }
        promptsView.findViewById<ImageView>(R.id.imgClear)
            .setOnClickListener { approvalAlert.dismiss() }
        promptsView.findViewById<Button>(R.id.placeOrderBtn)
            .setOnClickListener {
                // The fields are checked in order: username (user only), then password, then notes
                // (user only). The first empty one gets an error and stops the submit.
                if(!isAdmin) {
                    if (promptsView.findViewById<TextInputEditText>(R.id.edtUsername)
                        .text.toString().isEmpty()
                    ) {
                        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).error =
                            getString(R.string.error_enter_username)
                        return@setOnClickListener
                    }
                }
                if (promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString().isEmpty()) {
                    promptsView.findViewById<TextInputEditText>(R.id.edtPassword)
                        .requestFocus()
                    // The visibility toggle is turned off when the empty-password error is shown.
                    promptsView.findViewById<TextInputLayout>(R.id.tilPassword).isPasswordVisibilityToggleEnabled =
                        false
                    promptsView.findViewById<TextInputEditText>(R.id.edtPassword).error =
                        getString(R.string.error_enter_password)
                    return@setOnClickListener
                }
                if (!isAdmin) {
                    val userNotes = promptsView.findViewById<TextInputEditText>(R.id.edtNotes)
                    if (userNotes.text.toString().isEmpty()) {
                        promptsView.findViewById<TextInputEditText>(R.id.edtNotes)
                            .requestFocus()
                        promptsView.findViewById<TextInputEditText>(R.id.edtNotes).error =
                            getString(R.string.comment_msg)
                        return@setOnClickListener
                    }
                }

                if(!isAdmin) {
                    validateUserPassword(
                        promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString(),
                        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text.toString(),
                        promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString()
                    )
                }else{
                    validateAdminPassword(
                        promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString()
                    )

                }

            }
        promptsView.findViewById<TextInputEditText>(R.id.edtPassword)
            .addTextChangedListener(PairStoneListingFragmentPasswordWatcher(promptsView))
        promptsView.findViewById<ImageView>(R.id.ivDelete)
            .setOnClickListener(PairStoneListingFragmentApprovalClearUsernameListener(promptsView))

        builder.setCancelable(true)
        builder.setView(promptsView)
        approvalAlert = builder.create()
        val resultantPane =
            approvalAlert.getWindow()
        resultantPane?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        resultantPane?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        approvalAlert.setOnDismissListener(PairStoneListingFragmentApprovalDismissListener(promptsView))
        approvalAlert.show()

        val btnApproval = promptsView.findViewById<Button>(R.id.placeOrderBtn)
        BaseActivity.setTextViewColor(btnApproval)
    }


    /**
     * Stores the notes before the connection check, so they are kept for the order even when this
     * request is not sent. The reply arrives as tag 13.
     */
    private fun validateUserPassword(password: String, email: String, notes: String) {
        userNotes = notes
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val params: HashMap<String, Any?> = HashMap()
        params["password"] = password
        params["email"] = email

        mActivity.showProgress(true)
        DataHolder.instance.validateUserPassword(13, params, this)
    }

    /**
     * Sends the admin password with the userId returned by the earlier reply; the reply arrives as
     * tag 14.
     */
    private fun validateAdminPassword(password: String) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val params: HashMap<String, Any?> = HashMap()
        params["password"] = password
        params["user_id"] = userId
        mActivity.showProgress(true)
        DataHolder.instance.validateAdminPassword(14, params, this)
    }

    /**
     * The badge is refreshed from the stored count each time the screen returns, without a new
     * request.
     */
    override fun onResume() {
        super.onResume()
        mActivity.setupBadge()
    }

    /**
     * Attaches the paging scroll listener with the total record count and the counter view. A
     * totalRecords that is not a number throws in toInt; the catch swallows it and no listener is
     * attached.
     */
    private fun setScroll() {
        try {
            // Cleared first, so repeated calls after a reload or sort change leave a single
            // PairStoneListingFragmentScrollListener.
            requireView().findViewById<RecyclerView>(R.id.searchView)
                .clearOnScrollListeners()
            if (requireView().findViewById<RecyclerView>(R.id.searchView) != null
                && requireView().findViewById<RecyclerView>(R.id.searchView).layoutManager != null) {
                val layoutManager =
                    requireView().findViewById<RecyclerView>(R.id.searchView).layoutManager as LinearLayoutManager?
                requireView().findViewById<RecyclerView>(R.id.searchView)
                    .addOnScrollListener(
                        PairStoneListingFragmentScrollListener(
                            this,
                            layoutManager!!,
                            totalRecords.toInt(),
                            requireView().findViewById<RelativeLayout>(R.id.llCounter),
                            layoutManager
                        )
                    )
            }
        }
        catch (e: Exception) {
        }
    }


    /**
     * Requests the sort options under tag 24 without showing progress; the search itself does not
     * wait for them.
     */
    private fun getSortingOptions() {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        DataHolder.instance.getSortingOptions(24, this)
    }


    /**
     * Opens the sort sheet over sortItemsList. If the options never loaded, the !! throws, the
     * catch swallows it and no sheet appears.
     */
    private fun showSortDialog() {
        try {
            val view = layoutInflater.inflate(R.layout.dialog_sorting, null)

            bottomSheetDialog = BottomSheetDialog(mActivity)
            val listView = view.findViewById<RecyclerView>(R.id.rvSorting)
            view.findViewById<TextView>(R.id.clearSorting)
                .setOnClickListener {
                    // Clearing does something only when a sort is set. It removes the saved id,
                    // resets paging, the list and the adapter, rechecks the default entry when
                    // defaultSelected is a valid index, and reloads page 1. The empty sortBy then
                    // makes the tag 5 reply fetch the options again.
                    if (sortBy.isNotEmpty()) {
                        sortBy = ""
                        DataHolder.instance.getStore(mActivity)?.clear("SORT_ORDER_ID")
                        currentPage = 1
                        searchList.clear()
                        searchAdapter = null
                        loading = true
                        sortItemsList?.get(sortPosition)?.isChecked = false
                        sortItemsList?.getOrNull(defaultSelected)?.isChecked = true
                        sortAdapter?.notifyDataSetChanged()
                        mActivity.showProgress(true)
                        currentPage = pageStart
                        // A new list object is assigned here, so the next setList creates a new
                        // adapter over it.
                        searchList = ArrayList()
                        getSearchData(currentPage)
                        setScrollListener()
                    }
                    bottomSheetDialog!!.dismiss()
                }

            sortAdapter = SortingAdapter(mActivity, sortItemsList!!, this)
            listView.adapter = sortAdapter

            bottomSheetDialog!!.setContentView(view)

            bottomSheetDialog!!.show()
        }
        catch (ex: Exception) {
        }
    }

    /**
     * The variant with a sub index is left to the interface's default handling.
     */
    override fun onAdapterItemClick(index: Int,
                                    subIndex: Int,
                                    data: SortingOptions,
                                    type: String) {
        super.onAdapterItemClick(index, subIndex, data, type)
    }

    /**
     * Single choice: every option is unchecked, then the picked one is checked. sortBy follows
     * data.isChecked, so an unchecked data clears the sort. The choice is saved, and page 1 is
     * reloaded from an empty list.
     */
    override fun onAdapterItemClick(selectedPos: Int,
                                    data: SortingOptions,
                                    type: String) {
        try {
            sortPosition = selectedPos
            for (option in sortItemsList!!) {
                option.isChecked = false
            }

            sortItemsList?.get(selectedPos)?.isChecked = true
            sortAdapter!!.notifyDataSetChanged()
            sortBy = if (data.isChecked) data.id!! else ""
            DataHolder.instance.getStore(mActivity)
                ?.saveString("SORT_ORDER_ID", sortBy)
            currentPage = 1
            searchList.clear()
            searchAdapter = null
            loading = true
            mActivity.showProgress(true)
            getSearchData(currentPage)
            setScrollListener()
            bottomSheetDialog?.dismiss()
        }
        catch (e: Exception) {
        }
    }

    /**
     * Receives the broker dialog values and sends them to the share method chosen by singleShare.
     */
    override fun onDialogReturnData(dialog: DialogInterface,
                                    data: HashMap<String, Any>) {
        if (singleShare == 0) {
            shareSelectedItems(data)
        }
        else {
            shareSingleItem(data)
        }
    }

    override fun onDialogPositiveClick(dialog: DialogInterface,
                                       which: Int) {
        super.onDialogPositiveClick(dialog, which)
    }

    /**
     * Shares the row at pos: a row with more than one item as its pair_id with type "2", otherwise
     * as ownership_id with type "1", together with any broker values, under tag 31.
     */
    private fun shareSingleItem(param: HashMap<String, Any>?) {
        val array = JSONArray()
        if (searchList[pos].size > 1) {
            val jsonObject = JSONObject()
            jsonObject.put("item_id", searchList[pos][0].pair_id)
            jsonObject.put("category_id", searchList[pos][0].tscat_id)
            jsonObject.put("item_type", "2")
            array.put(jsonObject)
        }
        else {
            val jsonObject = JSONObject()
            jsonObject.put("item_id", searchList[pos][0].ownership_id)
            jsonObject.put("category_id", searchList[pos][0].tscat_id)
            jsonObject.put("item_type", "1")
            array.put(jsonObject)
        }
        val map: HashMap<String?, Any?> = HashMap()
        if (param != null) {
            map.putAll(param)
        }
        map["items"] = array
        mActivity.showProgress(true)
        DataHolder.instance.getsharestonelink(
            31,
            map,
            this
        )
    }
    /**
     * Shared by every instance and by any code that reads the companion. onViewCreated empties
     * searchList, while searchParams keeps its last values until a Params argument replaces it.
     */
    companion object {
        var searchList = ArrayList<ArrayList<SearchListItem>>()
        var searchParams = HashMap<String, Any?>()
    }
}
