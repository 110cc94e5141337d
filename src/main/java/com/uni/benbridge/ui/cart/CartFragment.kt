/*
 * Shows the cart as a list of entries and tracks which entries the user has checked. It asks the
 * server for a price summary of the checked items and places orders, with an optional password
 * approval step. Each request goes through DataHolder with an integer tag, and onSuccess branches
 * on that tag, so the tag number is the link between a call and its handling. The state that calls
 * share lives in fields. cartList holds the loaded entries, oldCartList is a snapshot that carries
 * checks over a reload, userId and userNotes feed the order request, and pos is the last tapped
 * row. An order is first sent with order_auth 0 (tag 11). If the reply asks for a user password
 * (tag 13) or an admin password (tag 14), the order is sent again with order_auth 1 once that
 * check passes.
 */
package com.uni.benbridge.ui.cart

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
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
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.cart.CartData
import com.uni.benbridge.data.network.model.cart.CartItem
import com.uni.benbridge.data.network.model.place_order.SummaryData
import com.uni.benbridge.databinding.ActivityCartBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.ui.compare_stone.CompareDetailsActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.ui.stone_detail.StoneDetailActivity
import com.uni.benbridge.utils.DialogListener
import com.uni.benbridge.utils.Utility

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

/**
 * Adapter row taps, view clicks, network callbacks and dialog results for sharing all come back to
 * this one object through the interfaces it implements.
 */
class CartFragment : BaseFragment(), OnSelectItemListener, View.OnClickListener, ResponseHandler, DialogListener {


    private var menu: Menu? = null

    private lateinit var cartBinding: ActivityCartBinding
    private lateinit var adapter: CartListAdapter
    /**
     * The delete or clear-cart confirmation dialog. Tag 9 closes it if the reloaded cart is empty.
     */
    private var orderAlert: AlertDialog? = null
    /**
     * Holds whichever of the comments dialog or the password dialog was created last. The close
     * buttons and the tag 13 and 14 handlers dismiss it. Those tags can only be sent from the
     * password dialog, so the field is set by the time they arrive.
     */
    private lateinit var approvalAlert: AlertDialog
    private var slideUpAnimation: Animation? = null
    private var slideDownAnimation: Animation? = null
    /**
     * Each inner list is one cart entry. Index 0 carries the checked flag, the ids and the
     * category, and an inner list with more than one item is treated as a pair.
     */
    private lateinit var cartList: ArrayList<ArrayList<CartItem>>
    /**
     * Snapshot taken when a deletion is confirmed. updateList reads it on the next reload and then
     * resets it to an empty list.
     */
    private lateinit var oldCartList: ArrayList<ArrayList<CartItem>>
    /**
     * Set to 1 by hideToolbar and read only in onViewCreated.
     */
    private var toolbarHide = 0
    /**
     * Passed as the summary argument of placeOrder. Because it is 0, not typeSummary, the request
     * goes to the order endpoint with tag 11. No code in this class changes it.
     */
    private var typeOrder = 0
    /**
     * When placeOrder receives this value, it asks for the price summary with tag 12 instead of
     * placing an order.
     */
    private val typeSummary = 1
    /**
     * Records the id sent with the most recent removal request.
     */
    private var deleteId: String = ""
    /**
     * Filled from the user_id in tag 11 or tag 13 responses, and sent with the admin password
     * check and with the order.
     */
    private var userId: Int? = 0
    /**
     * The order comment. It is sent as omemo_memo_note and used to prefill the notes field of the
     * password dialog.
     */
    private var userNotes: String = ""
    /**
     * Adapter position of the last row tapped in onItemSelected. The delete confirmation reads it
     * to know which entry to remove.
     */
    private var pos: Int = -1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it.
        cartBinding = DataBindingUtil.inflate(inflater, R.layout.activity_cart, container, false)
        return cartBinding.root
    }

    /**
     * Has effect only if called before onViewCreated, the only place the flag is read.
     */
    fun hideToolbar() {
        toolbarHide = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts empty so that the first load has no earlier checks to restore.
        oldCartList = ArrayList()
        cartBinding.checkSelectAll.setOnClickListener(this)
        cartBinding.buyLt.setOnClickListener(this)
        cartBinding.btnLt.setBackgroundColor(Color.parseColor(BaseActivity.secondaryColor))
        cartBinding.summaryLt.setOnClickListener(this)
        cartBinding.txtClearAll.setOnClickListener(this)
        slideUpAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_up)
        slideDownAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down)
        // Without this call, onCreateOptionsMenu is not invoked and the menu and share item never
        // appear.
        setHasOptionsMenu(true)
        // The cart arrives asynchronously in onSuccess under tag 9. Styling below runs before that
        // response.
        getCartList()
        BaseActivity.setTextViewTextColor(arrayListOf(cartBinding.txtSummary, cartBinding.txtBuy))
        BaseActivity.setDrawableColor(
            cartBinding.txtSummary,
            R.drawable.ic_keyboard_arrow_up_black_24dp,
            3
        )
        // Maps only the enabled state to the secondary colour for the select-all checkbox tint.
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(
                Color.parseColor(
                    BaseActivity.secondaryColor
                )
            )
        )
        cartBinding.checkSelectAll.buttonTintList = colorStateList
        cartBinding.checkSelectAll.invalidate()
        if (toolbarHide == 1) {
            cartBinding.placeHolderToolbar.visibility = View.GONE
        }
    }

    /**
     * Applies the activity theme before onCreateView inflates the layout.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity.setTheme()
    }

    /**
     * When offline, it shows the network error and sends nothing. Otherwise it shows progress and
     * requests the cart with tag 9.
     */
    private fun getCartList() {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        mActivity.showProgress(true)
        DataHolder.instance.cartListing(9, this)
    }

    /**
     * The id is a pair_id or an ownership_id, chosen by showCartDeleteAlert. The reply is handled
     * under tag 10.
     */
    private fun deleteCartItem(ownerShipId: String) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        mActivity.showProgress(true)
        deleteId = ownerShipId
        DataHolder.instance.removeCartItem(10, ownerShipId, this)
    }

    /**
     * Removes everything from the cart. The reply under tag 16 reloads the list and refreshes the
     * count.
     */
    private fun clearCart() {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        mActivity.showProgress(true)
        DataHolder.instance.clearCart(16, this)
    }

    /**
     * Notes are stored before the network check, so they are kept even when the request is not
     * sent. The email and password go to the server under tag 13.
     */
    private fun validateUserPassword(password: String, email: String, notes: String) {
        userNotes = notes
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val hashMap = HashMap<String, Any>()
        hashMap["password"] = password
        hashMap["email"] = email
        mActivity.showProgress(true)
        DataHolder.instance.validateUserPassword(13, hashMap, this)
    }

    /**
     * Sends the admin password together with the userId taken from an earlier tag 11 or tag 13
     * response. The reply comes under tag 14.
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
        DataHolder.instance.validateAdminPassword(14, hashMap, this)
    }

    /**
     * Builds a new adapter on every load, passing the current selected count. getSelectedCount
     * reads the field, which is the same list that tag 9 passes in here.
     */
    private fun setCartAdapter(cartList: ArrayList<ArrayList<CartItem>>) {
        if (!cartList.isEmpty()) {
            cartBinding.parentLt.visibility = View.VISIBLE
            adapter = CartListAdapter(mActivity, cartList, getSelectedCount())
            adapter.setOnItemSelectedListener(this)
            cartBinding.cartView.adapter = adapter
            cartBinding.cartView.layoutManager = LinearLayoutManager(mActivity)
            updateUI()
        } else {
            // Only shows the no-data text. The other panels keep whatever visibility they had.
            cartBinding.txtNoData.visibility = View.VISIBLE
        }
    }

    /**
     * Progress is hidden first. Responses that arrive after the fragment is detached are then
     * dropped before any view is touched. Each branch casts the body to the type that request
     * returns.
     */
    override fun onSuccess(tag: Int, response: Response<*>?) {
        mActivity.hideProgress()
        if (!isAdded) return
        when (tag) {
            9 -> {
                val cartData: CartData = response?.body() as CartData
                if (cartData.status == "1") {
                    // A successful load also refreshes the cart count (tag 21), which sets the
                    // select-all label and the badge.
                    DataHolder.instance.cartCount(21, this)
                    cartList = ArrayList()
                    if (cartData.data != null && cartData.data!!.isNotEmpty()) {
                        // updateList runs before the adapter is built, so restored checks show in
                        // the rows and in the counts.
                        cartList = cartData.data as ArrayList<ArrayList<CartItem>>
                        updateList()
                        setCartAdapter(cartList)
                    } else {
                        cartBinding.parentLt.visibility = View.GONE
                        cartBinding.btnLt.visibility = View.GONE
                        cartBinding.txtNoData.visibility = View.VISIBLE
                        // An empty cart closes any confirmation dialog that is still open, hides
                        // the list and buttons, and hides the menu options.
                        if (orderAlert != null) {
                            if (orderAlert?.isShowing!!) {
                                orderAlert?.dismiss()
                            }
                        }
                        // menu is the one kept by onCreateOptionsMenu; it is null until the menu is made.
                        menu?.let { mActivity.hideMenuOptions(it) }
                    }
                    return
                } else {
                    mActivity.showDialog(cartData.msg, true)
                }
            }
            10 -> {
                // Tag 10, removal of a single item. Success reloads the list. The count refresh
                // below runs whether or not the removal worked.
                val baseResponse: BaseResponse = response?.body() as BaseResponse
                if (baseResponse.status == "1") {
                    getCartList()
                    mActivity.showToast(baseResponse.msg)

                } else {
                    mActivity.showDialog(baseResponse.msg, true)
                }

                DataHolder.instance.cartCount(21, this)

            }
            // Tag 11, order response. The server may ask for a user password first, otherwise for
            // an admin password. If it asks for neither, the order is done. For example,
            // ask_user_password 0 with ask_admin_password 1 stores user_id and opens the manager
            // dialog.
            11 -> {
                val baseResponse: BaseResponse = response?.body() as BaseResponse
                if (baseResponse.status == "1") {
                    if (baseResponse.data?.ask_user_password == 1) {
                        val ownerShipPass: String = getString(R.string.your_password)
                        showApprovalAlert(ownerShipPass, false)
                    } else {
                        if (baseResponse.data?.ask_admin_password == 1) {
                            userId = baseResponse.data?.user_id ?: 0
                            val masterPass: String = getString(R.string.admin_password)
                            showApprovalAlert(masterPass, true)
                        } else {
                            // The success screen receives the checked items as a JSON string,
                            // built from the current checks by getJsonArray.
                            val intent: Intent =
                                Intent(mActivity, OrderSuccessActivity::class.java).putExtra(
                                    "TitleMsg",
                                    baseResponse.msg
                                ).putExtra(
                                    "OrderMsg",
                                    baseResponse.data?.sub_title
                                ).putExtra(OrderSuccessActivity.orderList, getJsonArray().toString())
                                .putExtra(OrderSuccessActivity.manageButton, "1")
                            startActivity(intent)
                        }

                    }
                } else {
                    mActivity.showDialog(baseResponse.msg, true)
                }

            }
            12 -> {
                // Tag 12, summary response. The summary panel shows the rows and total for the
                // checked items.
                val summaryData: SummaryData = response?.body() as SummaryData
                if (summaryData.status == "1") {
                    setCartSummary(summaryData)
                } else {
                    mActivity.showDialog(summaryData.msg, true)
                }
            }
            16 -> {
                // Tag 16, clear-cart response. Like tag 10, the count is refreshed whatever the
                // status.
                val baseResponse: BaseResponse = response?.body() as BaseResponse
                if (baseResponse.status == "1") {
                    getCartList()
                } else {
                    mActivity.showDialog(baseResponse.msg, true)
                }

                DataHolder.instance.cartCount(21, this)
            }
            13 -> {
                // Tag 13, user password accepted. The user id is kept. The order then needs either
                // an admin password or a resend with order_auth 1.
                val baseResponse: BaseResponse = response?.body() as BaseResponse
                if (baseResponse.status == "1") {
                    userId = baseResponse.data?.user_id ?: 0
                    approvalAlert.dismiss()
                    if (baseResponse.data?.ask_admin_password == 1) {
                        val masterPass: String = getString(R.string.admin_password)
                        showApprovalAlert(masterPass, true)
                    } else {
                        placeOrder(typeOrder, 1)
                    }

                } else {
                    mActivity.showDialog(baseResponse.msg, true)
                }

            }
            14 -> {

                // Tag 14, admin password accepted. The order is sent again with order_auth 1.
                val baseResponse: BaseResponse = response?.body() as BaseResponse
                if (baseResponse.status == "1") {
                    approvalAlert.dismiss()
                    placeOrder(typeOrder, 1)
                } else {
                    mActivity.showDialog(baseResponse.msg, true)
                }

            }
            21 -> {
                // Tag 21, cart count. A failed status sets the count to "0". The literal word
                // "count" in the select_all string is replaced by the number, so a count of "4"
                // puts 4 in that spot.
                val cartData: BaseResponse = response?.body() as BaseResponse
                if (cartData.status == "1") {
                    DataHolder.instance.cartCount = cartData.data!!.count
                } else {
                    DataHolder.instance.cartCount = "0"
                }
                cartBinding.checkSelectAll.text =
                    getString(R.string.select_all).replace("count", DataHolder.instance.cartCount)
                mActivity.setupBadge()
            }
            31 -> {
                // Tag 31, share links. Only a status of "1" with non-null data and urls opens the
                // share sheet. Any other reply shows nothing.
                val cartData: BaseResponse = response?.body() as BaseResponse
                if (cartData.status == "1") {
                    if (cartData.data != null) {
                        val urls = cartData.data?.urls
                        if (urls != null) {
                            Utility.shareContent(
                                mActivity,
                                getString(R.string.share),
                                urls,
                                cartData.data?.subject
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A failure on a detached fragment is ignored. Otherwise progress is cleared and a generic
     * error is shown, whatever the tag.
     */
    override fun onFailure(t: ResponseBody?) {
        if (!isAdded) return
        mActivity.hideProgress()
        mActivity.showDialog(getString(R.string.error_something_wrong), true)
    }

    override fun onItemSelected(viewType: Int, position: Int) {
        // Taps within Constants.mClickTime of the last recorded tap are ignored. The time is
        // recorded after every call, including ignored ones, so rapid taps keep extending the
        // quiet period.
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                pos = position
                when (viewType) {
                    R.id.checkItem -> {
                        // Only the first item of an entry carries the flag, so toggling it selects
                        // the whole pair. A new summary is requested and the counts and buttons
                        // are refreshed.
                        cartList[position][0].isChecked = !cartList[position][0].isChecked
                        placeOrder(typeSummary, 0)
                        updateUI()
                    }
                    R.id.ivDelete -> {
                        val msg: String = getString(R.string.remove_item_alert)
                        showCartDeleteAlert(false, msg)
                    }
                    else -> {
                        // A tap on the row body opens the pair comparison screen for an entry with
                        // more than one item, and the single stone detail screen otherwise.
                        if (cartList[pos].size > 1) {
                            val intent = Intent(
                                mActivity,
                                CompareDetailsActivity::class.java
                            ).putExtra(
                                "PAIR_ID",
                                cartList[pos][0].pair_id
                            )
                                .putExtra(
                                    "CAT_ID",
                                    cartList[position][0].tscat_id
                                ).putExtra(OrderSuccessActivity.manageButton, "1")
                            startActivity(intent)
                        } else {
                            val intent = Intent(
                                mActivity,
                                StoneDetailActivity::class.java
                            ).putExtra(
                                "CAT_ID",
                                cartList[position][0].tscat_id
                            )
                                .putExtra(
                                    "OWNERSHIP_ID",
                                    cartList[position][0].ownership_id
                                ).putExtra(OrderSuccessActivity.manageButton, "1")
                            startActivity(intent)
                        }
                    }
                }
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        } catch (e: Exception) {

        }
    }

    /**
     * Shows the buy and summary bar only while something is checked, and hides the summary card
     * when nothing is. Select-all is ticked only when the selected count equals the total. For
     * example, one pair and one single give a total of 3, so checking only the pair gives 2 and
     * select-all stays unticked.
     */
    private fun updateUI() {
        val selectedCount = getSelectedCount()
        if (selectedCount > 0) {
            cartBinding.btnLt.visibility = View.VISIBLE
            cartBinding.txtSummary.text = getString(R.string.summary) + " (" + selectedCount + ")"
        } else {
            cartBinding.btnLt.visibility = View.GONE
            cartBinding.bottomSheet.findViewById<RelativeLayout>(R.id.summaryCardLt).visibility =
                View.GONE
            cartBinding.txtSummary.text = getString(R.string.summary)
        }
        cartBinding.checkSelectAll.isChecked = selectedCount == getTotalCount()

    }

    // A checked pair counts as two stones
    private fun getSelectedCount(): Int {
        // Only index 0 of each entry is read. For example, a checked pair, a checked single and an
        // unchecked single give 2 + 1 = 3.
        var selectedCount = 0
        for (socketInfo in cartList) {
            if (socketInfo[0]!!.isChecked) {
                selectedCount++
                if (socketInfo.size > 1) selectedCount++
            }
        }
        return selectedCount
    }

    private fun getTotalCount(): Int {
        // Counted on the same scale as getSelectedCount: one per entry plus one more per pair. Two
        // singles and one pair give 3 + 1 = 4.
        var pairCount = cartList.size
        for (ns in cartList) {
            if (ns.size > 1)
                pairCount++
        }

        return pairCount
    }

    // Carries the checked state from the previous list over to the reloaded one
    private fun updateList() {
        // Entries are matched on the ownership_id or pair_id of the first item, and a match only
        // turns a check on, never off. For example, if a checked pair survives a deletion, its new
        // entry with the same pair_id comes back checked.
        for (list in oldCartList) {
            for (i in 0 until cartList.size) {
                if ((list[0]!!.ownership_id != null && list[0]!!.ownership_id == cartList[i][0]!!.ownership_id)
                    || (list[0]!!.pair_id != null && list[0]!!.pair_id == cartList[i][0]!!.pair_id)
                ) {
                    if (list[0]!!.isChecked) {
                        cartList[i][0]!!.isChecked = true
                    }
                }
            }
        }
        // Reset so that a later reload with no deletion does not apply stale checks again.
        oldCartList = ArrayList()
    }

    override fun onClick(v: View?) {
        try {
            // The same debounce as onItemSelected, sharing Constants.mLastClickTime.
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                when (v?.id) {
                    R.id.checkSelectAll -> {
                        // By the time onClick runs, the checkbox has already toggled itself, so
                        // isChecked is the state the user wants.
                        checkUncheckAll(cartBinding.checkSelectAll.isChecked)
                        // The check flags changed outside the adapter, so every row is redrawn.
                        adapter.notifyDataSetChanged()
                        placeOrder(typeSummary, 0)
                    }
                    R.id.txtClearAll -> {
                        val msg: String = getString(R.string.clear_cart_alert)
                        showCartDeleteAlert(true, msg)
                    }
                    R.id.buyLt -> {
                        showOrderPlaceAlert()
                    }
                    R.id.summaryLt -> {
                        // Toggles the summary card. An open card gets the up arrow and slides down
                        // out of view. A hidden card is shown, slides up and gets the down arrow.
                        if (cartBinding.bottomSheet.findViewById<RelativeLayout>(R.id.summaryCardLt).visibility == View.VISIBLE) {
                            BaseActivity.setDrawableColor(
                                cartBinding.txtSummary,
                                R.drawable.ic_keyboard_arrow_up_black_24dp,
                                3
                            )
                            cartBinding.bottomSheet.findViewById<RelativeLayout>(R.id.summaryCardLt)
                                .startAnimation(slideDownAnimation)
                            cartBinding.bottomSheet.findViewById<RelativeLayout>(R.id.summaryCardLt).visibility =
                                View.GONE
                        } else {
                            cartBinding.bottomSheet.findViewById<RelativeLayout>(R.id.summaryCardLt).visibility =
                                View.VISIBLE
                            cartBinding.bottomSheet.findViewById<RelativeLayout>(R.id.summaryCardLt)
                                .startAnimation(slideUpAnimation)
                            BaseActivity.setDrawableColor(
                                cartBinding.txtSummary,
                                R.drawable.ic_keyboard_arrow_down_black_24dp,
                                3
                            )
                        }
                    }
                }
            } else if (v?.id == R.id.checkSelectAll) {
                // A suppressed tap has still toggled the checkbox, so the toggle is undone.
                cartBinding.checkSelectAll.isChecked = !cartBinding.checkSelectAll.isChecked
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        } catch (e: Exception) {

        }
    }


    /**
     * Sets the flag on the first item of every non-empty entry, then refreshes the counts and
     * buttons.
     */
    private fun checkUncheckAll(check: Boolean) {
        try {
            cartBinding.checkSelectAll.isChecked = check
            for (i in 0 until cartList.size) {
                if (cartList[i].size > 0)
                    cartList[i][0].isChecked = check
            }
            updateUI()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If data or its summary is null, the adapter becomes null and the summary list is cleared.
     */
    private fun setCartSummary(details: SummaryData) {
        val summary = cartBinding.bottomSheet.findViewById<RecyclerView>(R.id.summaryView)
        val summaryViewAdapter = details.data?.summary?.let { SummaryListAdapter(mActivity, it) }
        summary.adapter = summaryViewAdapter

        val totalTxt = cartBinding.bottomSheet.findViewById<TextView>(R.id.totalValue)
        totalTxt.text = details.data?.totalStonePrice
        // The buy button shows the same total that appears in the summary card.
        cartBinding.txtBuy.text =
            getString(R.string.buy_now) + " (" + details.data?.totalStonePrice + ")"
    }

    /**
     * Reuses the approval layout with the username and password fields hidden, so only a comment
     * is asked for. The dialog is stored in approvalAlert so that its close button can dismiss it.
     */
    private fun showOrderPlaceAlert() {
        val orderPlaceBuilder = AlertDialog.Builder(
            mActivity,
            R.style.MaterialThemeDialog
        )

        val promptsView: View = LayoutInflater.from(mActivity)
            .inflate(R.layout.alert_approval_required, null)
        promptsView.findViewById<Button>(R.id.placeOrderBtn).setTextColor(
            Color.parseColor(
                BaseActivity.secondaryColorInverse
            )
        )

        promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.tilPassword).visibility = View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.VISIBLE
        promptsView.findViewById<TextView>(R.id.txtTitle).text = getString(R.string.add_comments)
        promptsView.findViewById<Button>(R.id.placeOrderBtn).text = getString(R.string.proceed)
        promptsView.findViewById<ImageView>(R.id.imgClear).setOnClickListener {
            approvalAlert.dismiss()
        }

        promptsView.findViewById<Button>(R.id.placeOrderBtn).setOnClickListener {
            userNotes = promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString()
            if (userNotes.isEmpty()) {
                mActivity.showToast(resources.getString(R.string.comment_msg))
            } else {
                // First order attempt, sent with order_auth 0. The server's reply under tag 11
                // decides whether a password is needed.
                placeOrder(typeOrder, 0)
                approvalAlert.dismiss()
            }

        }

        promptsView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            promptsView.findViewById<TextInputEditText>(R.id.edtNotes).setText("")
        }

        orderPlaceBuilder.setCancelable(true)
        orderPlaceBuilder.setView(promptsView)
        approvalAlert = orderPlaceBuilder.create()
        // The keyboard opens with the dialog. The dismiss listener hides it using the prompt
        // view's window token.
        approvalAlert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        approvalAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        approvalAlert.setOnDismissListener {
            val inputManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(promptsView.windowToken, 0)
        }
        approvalAlert.show()
        // The button colour is applied after show.
        BaseActivity.setTextViewColor(promptsView.findViewById<Button>(R.id.placeOrderBtn))
    }

    /**
     * On "yes", the current list is saved as oldCartList before the request, so checks can be
     * restored after the reload. A pair is removed by pair_id and a single by ownership_id. A null
     * id sends no request.
     */
    private fun showCartDeleteAlert(isClearCart: Boolean, msg: String) {
        val orderewCartAlert = AlertDialog.Builder(
            mActivity,
            R.style.MaterialThemeDialog
        )
        orderewCartAlert.setTitle(getString(R.string.message))
        orderewCartAlert.setMessage(msg)
        orderewCartAlert.setCancelable(true)
        orderewCartAlert.setPositiveButton(
            getString(R.string.yes)
        ) { di, i ->
            oldCartList = cartList
            if (isClearCart) {
                clearCart()
            } else {
                if (cartList[pos].size > 1) {
                    cartList[pos][0].pair_id?.let { deleteCartItem(it) }
                } else
                    cartList[pos][0].ownership_id?.let { deleteCartItem(it) }
            }

        }

        orderewCartAlert.setNegativeButton(
            getString(R.string.no)
        ) { dialog, _ ->
            dialog.dismiss()
        }
        orderAlert = orderewCartAlert.create()
        orderAlert?.show()

    }

    /**
     * In user mode, the dialog shows username, password and notes, and verifies with tag 13. In
     * admin mode, it shows only the password and verifies with tag 14. Input is checked in order:
     * username (user mode only), then password, then notes (user mode only). The first empty field
     * sets its error and stops.
     */
    private fun showApprovalAlert(edtHint: String, isAdmin: Boolean) {
        val approvalAlertBuilder = AlertDialog.Builder(
            mActivity,
            R.style.MaterialThemeDialog
        )

        val promptsView: View = LayoutInflater.from(mActivity)
            .inflate(R.layout.alert_approval_required, null)

        promptsView.findViewById<Button>(R.id.placeOrderBtn).setTextColor(
            Color.parseColor(
                BaseActivity.secondaryColorInverse
            )
        )
        promptsView.findViewById<TextInputEditText>(R.id.edtPassword).hint = edtHint
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername)
            .setText(DataHolder.instance.getUserData()?.userEmail)
        // This local pos is the length of the prefilled email, used to put the cursor at the end.
        // It is not the field holding the tapped row.
        var pos = promptsView.findViewById<TextInputEditText>(R.id.edtUsername)
            .getText()?.length;
        if (pos != null) {
            promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setSelection(pos)
        }
        // Prefilled from userNotes, so a comment typed in the earlier comments dialog carries
        // over.
        promptsView.findViewById<TextInputEditText>(R.id.edtNotes)
            .setText(userNotes.toString())
        if (!isAdmin) {
            promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.VISIBLE
            promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.VISIBLE
            promptsView.findViewById<TextView>(R.id.txtTitle).text =
                getString(R.string.user_authentication)
            promptsView.findViewById<TextInputEditText>(R.id.edtUsername).requestFocus()
            promptsView.findViewById<Button>(R.id.placeOrderBtn).text =
                getString(R.string.verify)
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

        promptsView.findViewById<Button>(R.id.placeOrderBtn).setOnClickListener {
            if (!isAdmin) {
                if (promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text.toString()
                        .isEmpty()
                ) {
                    promptsView.findViewById<TextInputEditText>(R.id.edtUsername)
                        .error = getString(R.string.error_enter_username)
                    return@setOnClickListener
                }
            }

            if (promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString()
                    .isEmpty()
            ) {
                promptsView.findViewById<TextInputEditText>(R.id.edtPassword).requestFocus()
                // The password toggle is switched off while the error is set. The text watcher
                // below turns it back on at the next edit.
                promptsView.findViewById<TextInputLayout>(R.id.tilPassword)
                    .isPasswordVisibilityToggleEnabled = false
                promptsView.findViewById<TextInputEditText>(R.id.edtPassword)
                    .error = getString(R.string.error_enter_password)
                return@setOnClickListener
            }

            if (!isAdmin) {
                if (promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString()
                        .isEmpty()
                ) {
                    promptsView.findViewById<TextInputEditText>(R.id.edtNotes).requestFocus()
                    promptsView.findViewById<TextInputEditText>(R.id.edtNotes)
                        .error = getString(R.string.comment_msg)
                    return@setOnClickListener
                }
            }

            if (!isAdmin) {
                // if user verify,get user notes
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

        promptsView.findViewById<TextInputEditText>(R.id.edtPassword)
            .addTextChangedListener(onTextChanged = { _, _, _, _ ->
                promptsView.findViewById<TextInputLayout>(R.id.tilPassword)
                    .isPasswordVisibilityToggleEnabled = true
            })
        promptsView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            promptsView.findViewById<TextInputEditText>(R.id.edtNotes).setText("")
        }

        approvalAlertBuilder.setCancelable(true)
        approvalAlertBuilder.setView(promptsView)
        approvalAlert = approvalAlertBuilder.create()
        approvalAlert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        approvalAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        approvalAlert.setOnDismissListener {
            val inputManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(promptsView.windowToken, 0)
        }
        approvalAlert.show()
        BaseActivity.setTextViewColor(promptsView.findViewById<Button>(R.id.placeOrderBtn))
    }

    /**
     * Sends one JSON object per checked entry. A pair uses pair_id with item_type "2" and a single
     * uses ownership_id with item_type "1". For example, a checked pair p1 and a checked single o5
     * give two objects. When nothing is checked, no request is sent and no message is shown.
     */
    private fun placeOrder(summary: Int, orderAuth: Int) {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        val jsonArray = JSONArray()
        for (i in 0 until cartList.size) {
            val jsonObject = JSONObject()
            if (cartList[i][0]!!.isChecked && cartList[i].size > 1) {
                jsonObject.put("item_id", cartList[i][0]!!.pair_id)
                jsonObject.put("category_id", cartList[i][0]!!.tscat_id)
                jsonObject.put("item_type", "2")
                jsonArray.put(jsonObject)
            } else if (cartList[i][0]!!.isChecked) {
                jsonObject.put("item_id", cartList[i][0]!!.ownership_id)
                jsonObject.put("category_id", cartList[i][0]!!.tscat_id)
                jsonObject.put("item_type", "1")
                jsonArray.put(jsonObject)
            }
        }

        val hashMap = HashMap<String, Any?>()
        hashMap["items"] = jsonArray
        hashMap["order_auth"] = orderAuth
        hashMap["user_id"] = userId
        hashMap["omemo_memo_note"] = userNotes

        if (jsonArray.length() != 0) {
            mActivity.showProgress(true)
            // Tag 12 for the summary, tag 11 for the order. The same items, auth, user and notes
            // map goes to both.
            if (summary == typeSummary) {
                DataHolder.instance.getSummary(12, summary, hashMap, this)
            } else {
                DataHolder.instance.placeOrder(11, summary, hashMap, this)
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Kept so that tag 9 can hide the options when the cart comes back empty.
        this.menu = menu
        mActivity.showMenuOptions(menu, 3)
        mActivity.showMenuOptions(menu, 2)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share item goes through Utility.shareOrAskBrokerValues with this fragment as the
        // dialog listener. True is returned for every item.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.itemShare -> {
                Utility.shareOrAskBrokerValues(mActivity, this) { shareSelectedItems(null) }
            }
        }
        return true
    }

    /**
     * Extra parameters are copied first and then items is set, so the checked list always wins
     * over a key named items. The reply is handled under tag 31.
     */
    private fun shareSelectedItems(param: HashMap<String, Any>?) {
        val jsonArray: JSONArray = getJsonArray()
        if (jsonArray.length() > 0) {
            val hashMap = HashMap<String, Any>()
            if (param != null)
                hashMap.putAll(param)
            hashMap["items"] = jsonArray
            mActivity.showProgress(true)
            DataHolder.instance.getsharestonelink(31, hashMap, this)
        } else {
            mActivity.showDialog(getString(R.string.error_select_atleast_one), true)
        }
    }

    /**
     * Builds the same item shape as placeOrder. It is used for the order success screen and for
     * sharing.
     */
    private fun getJsonArray(): JSONArray {
        val jsonArray = JSONArray()
        try {
            for (i in 0 until cartList.size) {
                if (cartList[i][0]!!.isChecked && cartList[i].size > 1) {
                    val jsonObject = JSONObject()
                    jsonObject.put("item_id", cartList[i][0]!!.pair_id)
                    jsonObject.put("category_id", cartList[i][0]!!.tscat_id)
                    jsonObject.put("item_type", "2")
                    jsonArray.put(jsonObject)
                } else if (cartList[i][0]!!.isChecked) {
                    val jsonObject = JSONObject()
                    jsonObject.put("item_id", cartList[i][0]!!.ownership_id)
                    jsonObject.put("category_id", cartList[i][0]!!.tscat_id)
                    jsonObject.put("item_type", "1")
                    jsonArray.put(jsonObject)
                }
            }
        } catch (ignored: Exception) {

        }
        return jsonArray
    }

    /**
     * Values entered in the share dialog are passed on as extra request parameters.
     */
    override fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {
        shareSelectedItems(data)
    }
}
