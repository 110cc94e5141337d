/*
 * Shows two diamonds side by side, either as a comparison built from a list of items passed in the
 * launch intent or as the details of one pair named by pair and category ids, and lets the user
 * add a stone to the cart, order it, share it and download its certificates. Every server call
 * goes through DataHolder with an integer tag, and the answer comes back to onSuccess, which
 * branches on that tag. Tag 18 stores pairDetails, and setPairDetails then fills both columns from
 * per-stone lists indexed 0 and 1. Ordering starts with a notes dialog; the place-order answer may
 * then ask for a user password and then an admin password, and each passed check leads back to
 * placeOrder with order_auth 1. Shared fields carry state between these steps: buyPosition and
 * userNotes between dialogs and requests, userId between responses, and downloadIntent between a
 * download tap and the permission callback.
 */
package com.uni.benbridge.ui.compare_stone

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.pair_detail.AdditionalDocs
import com.uni.benbridge.data.network.model.pair_detail.PairDetailData
import com.uni.benbridge.data.network.model.pair_detail.PairDetailsResponse
import com.uni.benbridge.data.network.model.pair_detail.PairRecyclerData
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates
import com.uni.benbridge.data.network.model.stone_detail.SingleStoneMedia
import com.uni.benbridge.databinding.ActivityCompareBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.cart.CartActivity
import com.uni.benbridge.ui.cart.OrderSuccessActivity
import com.uni.benbridge.ui.compare_stone.compare_stone_media.CompareStoneMediaActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.ui.search.VendorCertificatesPairAdapter
import com.uni.benbridge.ui.stone_detail.StoneSubDetailAdapter
import com.uni.benbridge.utils.DialogListener
import com.uni.benbridge.utils.DocDownloadServiceJava
import com.uni.benbridge.utils.PermissionsUtil
import com.uni.benbridge.utils.SquaredImageView
import com.uni.benbridge.utils.Utility
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Serves as its own network callback (onSuccess, onFailure), document download listener, row
 * expand callback, dialog data listener and certificate selection listener, so each adapter and
 * helper it creates gets this activity back as the receiver.
 */
class CompareDetailsActivity : BaseActivity(), View.OnClickListener, ResponseHandler,
    StoneSubDetailAdapter.AdditionalDocDownloadListener, CompareDetailsAdapter.PairDetailsExpandCallback,
    DialogListener,
    OnSelectItemListener {
    /**
     * The add-to-cart buttons set this to false, and a confirmed order dialog sets it to true. A
     * successful add-to-cart answer (tag 8) opens CartActivity only while it is true.
     */
    private var isBuying = false
    /**
     * Created once in onCreate and reused for every download. DOWNLOAD_LINK and FILE_NAME are
     * overwritten before each start, so after a permission grant, onRequestPermissionsResult
     * downloads whichever file was chosen last.
     */
    private lateinit var downloadIntent : Intent
    private lateinit var orderAlert: AlertDialog
    /**
     * Holds whichever dialog showApprovalAlert or showOrderPlaceAlert built last. The answers to
     * tags 13 and 14 dismiss it, so it must be assigned before those requests go out.
     */
    private lateinit var approvalAlert: AlertDialog
    private lateinit var binding: ActivityCompareBinding
    /**
     * Starts at 0 and is replaced by the user_id from a place-order answer (tag 11) or a user
     * password answer (tag 13). It is sent with the admin password check and with every order.
     */
    private var userId: Int?=0
    /**
     * Kept across dialogs, so the approval dialog opens with the notes typed in the order dialog,
     * and placeOrder sends it as omemo_memo_note.
     */
    private var userNotes=""
    /**
     * This private field is never reassigned in this class, so placeOrder always receives 0 as
     * summary and takes the place-order branch (tag 11), not the summary one.
     */
    private var orderKey=0
    /**
     * Column of the stone being ordered, 0 or 1. It is set when the order dialog is confirmed and
     * read by placeOrder, shareSelectedItems and getJsonArray, so sharing before any order uses
     * column 0.
     */
    private var buyPosition=0
    /**
     * Set only on a successful tag 18 answer. Each per-stone list in it is indexed by column, 0
     * for the first stone and 1 for the second.
     */
    private lateinit var pairDetails : PairDetailData
    private lateinit var adapter: CompareDetailsAdapter
    /**
     * Outer index is the column and inner index the certificate. onItemSelected reads it with the
     * same two indices.
     */
    var vendorCertList : ArrayList<ArrayList<VendorCertificates>>?=null
    lateinit var certAdapter: VendorCertificatesPairAdapter

    /**
     * The PAIR_ID extra chooses the mode. When it is empty, the screen compares the items in
     * COMPARE_LIST. Otherwise it loads one pair, and FROM_MEMO switches to the memo endpoint and
     * hides the stone actions row. All three requests use tag 18.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compare)
        setTheme()
        showBackBtn(true,findViewById(R.id.base_activity_toolbar),findViewById(R.id.companyLogo))
        // Default backgrounds. setPairDetails replaces them when the server sends a company theme
        // color for that column.
        binding.btnFirstBuy.background = getDrawable(R.drawable.btn_bg)
        binding.btnSecondBuy.background = getDrawable(R.drawable.btn_bg)
        setTextViewColor(binding.txtFirstBuy)
        setTextViewColor(binding.txtSecondBuy)
        downloadIntent = Intent(this, DocDownloadServiceJava::class.java)
        if (intent.getStringExtra(PAIR_ID).isNullOrEmpty()){
            findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.compare)
            addToCompare()
        }else{
            findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.diamond_details)
            if (intent.hasExtra(FROM_MEMO)){
                findViewById<LinearLayout>(R.id.llStoneActions).visibility = View.GONE
                getPairDetailsMemo()
            }else{
                findViewById<LinearLayout>(R.id.llStoneActions).visibility = View.VISIBLE
                getPairDetails()
            }

        }
        setTextViewPrimaryColor(findViewById(R.id.toolbar_title))
        setTextViewSecondaryColor(binding.cartFirstBtn)
        setTextViewSecondaryColor(binding.cartSecondBtn)
        binding.addCartFirstBtn.background = getDrawable(R.drawable.trans_btn_bg)
        binding.addCartSecondBtn.background = getDrawable(R.drawable.trans_btn_bg)
        // secondaryColor must already be set in BaseActivity's companion, or the `!!` throws while
        // the screen is being built.
        setDrawableColor(binding.cartFirstBtn, R.drawable.ic_cart, 1, BaseActivity.Companion.secondaryColor!!)
        setDrawableColor(binding.cartSecondBtn, R.drawable.ic_cart, 1, BaseActivity.Companion.secondaryColor!!)
        setDrawableColor(binding.txtFirstBuy, R.drawable.ic_buy_arrow, 1)
        setDrawableColor(binding.txtSecondBuy, R.drawable.ic_buy_arrow, 1)

    }
    /**
     * Each branch casts the body to the response type its tag expects. Status "1" means success,
     * and any other status shows the server's msg.
     */
    override fun onSuccess(tag: Int, response: Response<*>?) {
        super.onSuccess(tag, response)
        when (tag) {
            // pair details, also used for the compare request
            18 -> {
                val result = response?.body() as PairDetailsResponse
                if (result.status == "1") {
                    // The progress indicator is shown again here; setPairDetails hides it when it
                    // finishes or fails.
                    showProgress(true)
                    pairDetails = result.data
                    setPairDetails()
                }else if (result.status == "3") {
                    // Status "3" gets the not-found dialog. Any other non-success status gets the
                    // plain dialog.
                    showNotFoundDialog(result.msg, false)
                }else{
                    showDialog(result.msg, true)
                }
                // The cart count (tag 21) is requested after every tag 18 answer, whatever its
                // status, so the badge stays current.
                DataHolder.getInstance().cartCount(21,this)
            }
            // cart count
            21 -> {
                val result = response?.body() as BaseResponse
                if (result.status == "1") {
                    val data = result.data
                    // A successful count answer must carry data, or the `!!` throws. Any failed
                    // status resets the count to "0" before the badge is redrawn.
                    DataHolder.getInstance().cartCount = data!!.count
                }else{
                    DataHolder.getInstance().cartCount = "0"
                }
                setupBadge()
            }
            // add to cart
            8 ->{
                val result = response?.body() as BaseResponse
                if (result.status == "1") {
                    // A successful add refreshes the cart count through tag 21 before any
                    // navigation.
                    DataHolder.getInstance().cartCount(21,this)
                    showToast(result.msg)
                    if (isBuying){
                        startActivity(Intent(this, CartActivity::class.java))
                    }
                }else{
                    showDialog(result.msg, true)
                }
            }
            // place order
            11 -> {
                val result = response?.body() as BaseResponse
                if (result.status == "1") {
                    val data = result.data
                    // The server chooses the next step. ask_user_password opens the user check
                    // (tag 13). ask_admin_password opens the manager check (tag 14) and keeps
                    // user_id for it. Otherwise the order is done and the success screen opens.
                    if (data?.ask_user_password==1){
                        showApprovalAlert(getString(R.string.your_password),false)
                    }else if (data?.ask_admin_password==1){
                        userId = result.data?.user_id ?: 0
                        showApprovalAlert(getString(R.string.admin_password),true)
                    }else{
                        // The success screen's item list comes from getJsonArray, which rebuilds
                        // the ordered item from buyPosition and the second button column's
                        // visibility.
                        val intent=Intent(this, OrderSuccessActivity::class.java).putExtra(
                            OrderSuccessActivity.titleMsg,result.msg)
                            .putExtra(OrderSuccessActivity.orderMsg,result.data?.sub_title)
                            .putExtra(OrderSuccessActivity.orderList,getJsonArray().toString())
                        // manageButton is passed on only when this activity's own launch intent
                        // carried it.
                        if (this.intent.hasExtra(OrderSuccessActivity.manageButton)){
                            intent.putExtra(OrderSuccessActivity.manageButton,"1")
                        }
                        startActivity(intent)
                    }
                }else{
                    showDialog(result.msg, true)
                }
            }
            // user password check
            13 ->{
                val result = response?.body() as BaseResponse
                if (result.status == "1") {
                    // The verified user's id replaces userId before the dialog closes, so a
                    // following admin check or order carries it.
                    userId = result.data?.user_id ?: 0
                    approvalAlert.dismiss()
                    if (result.data?.ask_admin_password==1){
                        showApprovalAlert(getString(R.string.admin_password),true)
                    }else{
                        // With no admin step required, the order is sent again with order_auth 1.
                        placeOrder(orderKey,1)
                    }
                }else{
                    showDialog(result.msg, true)
                }
            }
            // admin password check
            14 ->{
                val result = response?.body() as BaseResponse
                if (result.status == "1") {
                    approvalAlert.dismiss()
                    // The manager password was accepted, so the order is retried with order_auth 1
                    // and the current userId.
                    placeOrder(orderKey,1)
                }else{
                    showDialog(result.msg, true)
                }
            }
            // share link
            31 ->{
                val result = response?.body() as BaseResponse
                if (result.status == "1") {
                    // Sharing starts only on status "1" with a non-null urls list. Any other
                    // answer does nothing here.
                    val shareLinkData = result.data
                    if (shareLinkData != null) {
                        shareLinkData.urls?.let {
                            Utility.shareContent(this,
                                getString(R.string.share),
                                it
                                , result.data?.subject)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the credential dialog on the same layout the order dialog uses. When isAdmin is false
     * it shows username, password and notes and verifies the user (tag 13). When true it shows
     * only the password field and verifies a manager (tag 14). Each call builds a new dialog and
     * stores it in approvalAlert.
     */
    private fun showApprovalAlert(edtHint : String, isAdmin : Boolean) {
        setBackgrounds()
        val alertDialogBuilder = AlertDialog.Builder(this,R.style.MaterialThemeDialog)
        val inflater = LayoutInflater.from(this)
        val promptsView = inflater.inflate(R.layout.alert_approval_required, null)
        promptsView.findViewById<Button>(R.id.placeOrderBtn).setTextColor(Color.parseColor(BaseActivity.secondaryColorInverse))
        val etPassword = promptsView.findViewById<TextInputEditText>(R.id.edtPassword)
        etPassword.hint=edtHint
        val etUserName = promptsView.findViewById<TextInputEditText>(R.id.edtUsername)
        // The username field starts with the signed-in user's email, with the cursor at its end.
        // The notes field starts with the notes from the order dialog.
        etUserName.setText(DataHolder.getInstance().getUserData()?.userEmail)
        etUserName.text?.let { etUserName.setSelection(it.length) }

        val etNotes = promptsView.findViewById<TextInputEditText>(R.id.edtNotes)
        etNotes.setText(userNotes)
        if (!isAdmin){
            promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.VISIBLE
            promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.VISIBLE
            promptsView.findViewById<TextView>(R.id.txtTitle).text = getString(R.string.user_authentication)
            promptsView.findViewById<TextInputEditText>(R.id.edtUsername).requestFocus()
            promptsView.findViewById<Button>(R.id.placeOrderBtn).text = getString(R.string.verify)
        }else{
            promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.GONE
            promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.GONE
            promptsView.findViewById<TextView>(R.id.txtTitle).text = getString(R.string.manager_authentication)
            promptsView.findViewById<TextInputEditText>(R.id.edtPassword).requestFocus()
            promptsView.findViewById<Button>(R.id.placeOrderBtn).text = getString(R.string.placeOrder)
        }

        promptsView.findViewById<ImageView>(R.id.imgClear).setOnClickListener {
            approvalAlert.dismiss()
        }
        promptsView.findViewById<Button>(R.id.placeOrderBtn).setOnClickListener {
            // Fields are checked in order: username, password, then notes. The first empty one
            // gets an error and stops the submit, so at most one error appears per tap.
            if (!isAdmin) {
                if (promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text.toString().isEmpty()) {
                    promptsView.findViewById<TextInputEditText>(R.id.edtUsername).error = getString(R.string.error_enter_username)
                } else if (promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString().isEmpty()) {
                    promptsView.findViewById<TextInputEditText>(R.id.edtPassword).requestFocus()
                    promptsView.findViewById<TextInputLayout>(R.id.tilPassword).setPasswordVisibilityToggleEnabled(false)
                    promptsView.findViewById<TextInputEditText>(R.id.edtPassword).error = getString(R.string.error_enter_password)
                } else if (promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString().isEmpty()) {
                    promptsView.findViewById<TextInputEditText>(R.id.edtNotes).requestFocus()
                    promptsView.findViewById<TextInputEditText>(R.id.edtNotes).error = getString(R.string.comment_msg)
                }else{
                    val password = promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString()
                    val email = promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text.toString()
                    val notes = promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString()
                    validateUserPassword(password,email,notes)
                }
            }else{
                if (promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString().isEmpty()) {
                    promptsView.findViewById<TextInputEditText>(R.id.edtPassword).requestFocus()
                    promptsView.findViewById<TextInputLayout>(R.id.tilPassword).setPasswordVisibilityToggleEnabled(false)
                    promptsView.findViewById<TextInputEditText>(R.id.edtPassword).error = getString(R.string.error_enter_password)
                } else{
                    val password = promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString()
                    validateAdminPassword(password)
                }
            }

        }
        // the visibility toggle is turned off while the password error shows
        promptsView.findViewById<TextInputEditText>(R.id.edtPassword).addTextChangedListener {
            promptsView.findViewById<TextInputLayout>(R.id.tilPassword).setPasswordVisibilityToggleEnabled(true)
        }
        // The delete icon empties only the username field.
        promptsView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setText("")
        }


        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setView(promptsView)
        // Reassigned before show(), so the close icon and the tag 13 and 14 handlers dismiss this
        // dialog and not an older one.
        approvalAlert = alertDialogBuilder.create()
        // The keyboard is forced open with the dialog, and the dismiss listener below closes it
        // again using the dialog view's window token.
        approvalAlert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        approvalAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        approvalAlert.setOnDismissListener {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(promptsView.windowToken, 0)
        }
        approvalAlert.show()

        setTextViewColor(promptsView.findViewById(R.id.placeOrderBtn))
    }
    /**
     * The notes are stored before the network check, so they are kept even when the request is not
     * sent. Only password and email go into the request.
     */
    private fun validateUserPassword(password : String , email : String, notes :String){
        userNotes=notes
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        val requestMap = HashMap<String,Any>()
        requestMap["password"] = password
        requestMap["email"] = email
        showProgress(true)
        DataHolder.getInstance().validateUserPassword(13,requestMap,this)
    }
    /**
     * Sends userId as returned by an earlier tag 11 or tag 13 answer, next to the manager's
     * password.
     */
    private fun validateAdminPassword(password : String){
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        val requestMap = HashMap<String,Any>()
        requestMap["password"] = password
        requestMap["user_id"] = userId!!
        showProgress(true)
        DataHolder.getInstance().validateAdminPassword(14,requestMap,this)
    }
    /**
     * The progress indicator is shown before the request map is built. It is hidden by
     * setPairDetails or onFailure.
     */
    private fun addToCompare() {
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        showProgress(true)
        val requestMap = HashMap<String,Any>()
        val list: Serializable
        // COMPARE_LIST is parsed from its toString() text as a JSON array, and JSONArray throws
        // JSONException if it is not one. Without it (the toolbar's compare item) the list is
        // empty and the server's answer is shown.
        list = intent.getSerializableExtra(COMPARE_LIST) ?: "[]"
        val jsonArray = JSONArray(list.toString())
        requestMap["items"] = jsonArray

        DataHolder.getInstance().addToCompare(18,requestMap,this)
    }
    /**
     * In pair mode both CAT_ID and PAIR_ID must be present. PAIR_ID was checked non-empty in
     * onCreate, and CAT_ID is only asserted non-null here.
     */
    private fun getPairDetails() {
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        showProgress(true)
        DataHolder.getInstance().pairDetail(18,intent.getStringExtra(CAT_ID)!!,
            intent.getStringExtra(PAIR_ID)!!,this)
    }
    /**
     * Same extras and the same tag as getPairDetails, but calls the memo endpoint. It is chosen
     * when FROM_MEMO is present.
     */
    private fun getPairDetailsMemo() {
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        showProgress(true)
        DataHolder.getInstance().getPairDetailsMemo(18,intent.getStringExtra(CAT_ID)!!,
            intent.getStringExtra(PAIR_ID)!!,this)
    }
    /**
     * Called for a failed request of any tag, so it cannot tell which call failed and shows one
     * generic message.
     */
    override fun onFailure(t: ResponseBody?) {
        hideProgress()
        showDialog(getString(R.string.error_something_wrong), true)
    }
    /**
     * Fills both stone columns from pairDetails; every per-stone list is indexed 0 and 1. An
     * exception skips every step after it here; the progress is still hidden.
     */
    private fun setPairDetails() {
        try {
            setPairMedia()
            val strStoneId = pairDetails.stoneId
            // The ID row is shown if either stone has an ID, and both entries are read, so the
            // list needs two elements. For example, ["A1", null] shows "A1" in the first column
            // and nothing in the second.
            if (!strStoneId.isNullOrEmpty() && (!strStoneId[0].isNullOrEmpty() || !strStoneId[1].isNullOrEmpty())){
                binding.tvStoneID1.text = strStoneId[0]
                binding.tvStoneID2.text = strStoneId[1]
            }else{
                binding.lnStoneId.visibility = View.GONE
            }


            val detailsLayoutManager = LinearLayoutManager(this)
            binding.rvPairDetails.layoutManager = detailsLayoutManager
            // The adapter gets five or six sections from preparePairData. onExpandCollapse later
            // changes those same row objects.
            adapter = CompareDetailsAdapter(this,preparePairData())
            binding.rvPairDetails.adapter = adapter
            binding.rlPairStone.visibility = View.VISIBLE
            binding.rvPairDetails.setHasFixedSize(true)
            val productLabCertNo = pairDetails.productLabCertificateNumber
            if (!productLabCertNo.isNullOrEmpty() && productLabCertNo.size>0){

                if (productLabCertNo[0].isNullOrEmpty()){
                    binding.tvLabID1.visibility = View.GONE
                }else{
                    binding.tvLabID1.visibility = View.VISIBLE
                    // A lab number gets a leading "<u>" only when its column has a non-empty PDF
                    // link, so Html.fromHtml underlines it as tappable. For example, number "123"
                    // with a PDF becomes "<u>123", shown underlined. The click handler downloads
                    // only in that same case.
                    val strCert = if (pairDetails.labPdf?.size!! > 0 && !pairDetails.labPdf?.get(0).isNullOrEmpty() ){
                        "<u>" + productLabCertNo[0]
                    }else{
                        productLabCertNo[0]
                    }
                    binding.tvLabID1.text = Html.fromHtml(strCert)
                }

                if (productLabCertNo[1].isNullOrEmpty()){
                    binding.tvLabID2.visibility = View.GONE
                }else{
                    binding.tvLabID2.visibility = View.VISIBLE

                    val strCert = if (pairDetails.labPdf?.size!! > 1 && !pairDetails.labPdf?.get(1).isNullOrEmpty() ){
                        "<u>" + productLabCertNo[1]
                    }else{
                        productLabCertNo[1]
                    }
                    binding.tvLabID2.text = Html.fromHtml(strCert)
                }
                // The lab row and its divider are hidden when neither column shows a number.
                if (binding.tvLabID1.visibility == View.GONE && binding.tvLabID2.visibility == View.GONE){
                    binding.lnLabId.visibility = View.GONE
                    binding.viewLabId.visibility = View.GONE
                }
            }else{
                binding.lnLabId.visibility = View.GONE
                binding.viewLabId.visibility = View.GONE
            }

            val productLabLogo = pairDetails.labLogo
            // Without a logo list the logo row and its divider are hidden. With one, both entries
            // are read and each non-null URL is loaded.
            if (productLabLogo == null){
                binding.relLabLogo.visibility = View.GONE
                binding.viewLabLogo.visibility = View.GONE
            }else{
                productLabLogo[0]?.let { Utility.loadImage(this, it, false, binding.ivLab1) }
                productLabLogo[1]?.let { Utility.loadImage(this, it, false, binding.ivLab2) }
            }
            // In pair mode the second button column is hidden. Later, placeOrder, addToCartStone,
            // shareSelectedItems and getJsonArray read that visibility to send the whole pair as
            // item_type "2".
            if (!intent.getStringExtra(PAIR_ID).isNullOrEmpty()){
                binding.lnSecondBtn.visibility = View.GONE
                binding.viewBtwBtn.visibility = View.GONE
            }

            // A stone whose ownStone entry is "1" gets a buy button at half opacity that is not
            // clickable. Any other value restores full opacity and clickability.
            if (pairDetails.ownStone?.get(0)=="1"){
                binding.btnFirstBuy.alpha=.5f
                binding.btnFirstBuy.isClickable=false
            }else{
                binding.btnFirstBuy.alpha=1f
                binding.btnFirstBuy.isClickable=true
            }
            if (pairDetails.ownStone?.get(1)=="1"){
                binding.btnSecondBuy.alpha=.5f
                binding.btnSecondBuy.isClickable=false
            }else{
                binding.btnSecondBuy.alpha=1f
                binding.btnSecondBuy.isClickable=true
            }
            val companyThemeColor= pairDetails.companyThemeColor
            // Each column's non-empty color, such as "#1A2B3C", tints that column's buy and cart
            // buttons and its cart icon. Color.parseColor throws IllegalArgumentException on an
            // unreadable string, and the catch below then ends the method.
            if (!companyThemeColor.isNullOrEmpty() && companyThemeColor.size > 0){

                if (!companyThemeColor[0].isNullOrEmpty()){
                    setViewColor(R.drawable.btn_bg_alrosa, Color.parseColor(companyThemeColor[0]))
                    binding.btnFirstBuy.background = getDrawable(R.drawable.btn_bg_alrosa)
                    setViewColor(R.drawable.trans_btn_bg_alrosa, Color.parseColor(companyThemeColor[0]))
                    binding.addCartFirstBtn.background = getDrawable(R.drawable.trans_btn_bg_alrosa)
                    binding.cartFirstBtn.setTextColor(Color.parseColor(companyThemeColor[0]))
                    setDrawableColor(binding.cartFirstBtn, R.drawable.ic_cart, 1, companyThemeColor[0]!!)
                }
                if (!companyThemeColor[1].isNullOrEmpty()){
                    setViewColor(R.drawable.btn_bg_alrosa, Color.parseColor(companyThemeColor[1]))
                    binding.btnSecondBuy.background = getDrawable(R.drawable.btn_bg_alrosa)
                    setViewColor(R.drawable.trans_btn_bg_alrosa, Color.parseColor(companyThemeColor[1]))
                    binding.addCartSecondBtn.background = getDrawable(R.drawable.trans_btn_bg_alrosa)
                    binding.cartSecondBtn.setTextColor(Color.parseColor(companyThemeColor[1]))
                    setDrawableColor(binding.cartSecondBtn, R.drawable.ic_cart, 1, companyThemeColor[1]!!)
                }

            }
            val vendorCertificates = pairDetails.vendorCertificates
            if (vendorCertificates!=null && vendorCertificates.size > 0){
                // The section label is the first certificate's label from the first column that
                // has any. The section stays hidden when both columns are empty.
                if (vendorCertificates[0].size > 0 || vendorCertificates[1].size > 0){
                    if (vendorCertificates[0].size > 0)
                        binding.vendorLabel.text = vendorCertificates[0][0].label
                    else if (vendorCertificates[1].size > 0)
                        binding.vendorLabel.text = vendorCertificates[1][0].label

                    binding.lnVendorCert.visibility = View.VISIBLE
                    // Stored so that onItemSelected can find the tapped certificate using the same
                    // indices the adapter reports.
                    vendorCertList = vendorCertificates
                    certAdapter = VendorCertificatesPairAdapter(this, vendorCertificates, this, false)
                    binding.recCertificates.layoutManager = LinearLayoutManager(this)
                    binding.recCertificates.adapter = certAdapter
                    binding.recCertificates.visibility = View.VISIBLE
                }else{
                    binding.lnVendorCert.visibility = View.GONE
                }
            }else{
                binding.lnVendorCert.visibility = View.GONE
            }
            hideProgress()
        } catch (e: Exception) {
            e.printStackTrace()
            hideProgress()
        }
    }
    /**
     * For each column one media view is chosen in priority order: 360 vision, then a video frame,
     * then a still image. Each view is visible only when the higher-priority ones are hidden. For
     * example, column 0 with no vision but a video shows vvStone1Rl and loads a frame into
     * vvStone1.
     */
    private fun setPairMedia() {
        try {
            val mediaVision = pairDetails.mediaVision
            val mediaVideo = pairDetails.mediaVideo
            val mediaImage = pairDetails.mediaImage

            binding.wvStone1.visibility = if (mediaVision.size>0 && mediaVision[0].size>0) View.VISIBLE else View.GONE
            binding.wvStone2.visibility = if (mediaVision.size>1 && mediaVision[1].size>0) View.VISIBLE else View.GONE
            binding.vvStone1Rl.visibility = if (mediaVideo.size>0 && mediaVideo[0].size>0 && binding.wvStone1.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            binding.vvStone2Rl.visibility = if (mediaVideo.size>1 && mediaVideo[1].size>0 && binding.wvStone2.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            binding.ivStone1.visibility = if (mediaImage.size>0 && mediaImage[0].size>0 && binding.wvStone1.visibility != View.VISIBLE
                && binding.vvStone1Rl.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            binding.ivStone2.visibility = if (mediaImage.size>1 && mediaImage[1].size>0 && binding.wvStone2.visibility != View.VISIBLE
                && binding.vvStone2Rl.visibility  != View.VISIBLE) View.VISIBLE else View.GONE
            // When all three lists are empty, both image views show whatever they already hold and
            // the button that opens the full media screen is hidden.
            if (mediaVision.size==0 && mediaVideo.size == 0 && mediaImage.size == 0){
                binding.ivLoadMedia.visibility = View.GONE
                binding.ivStone1.visibility = View.VISIBLE
                binding.ivStone2.visibility = View.VISIBLE
            } else {
                var shouldShowImage1 = false
                var shouldShowImage2 = false
                if (mediaVision.size>0 && mediaVision[0].size>0){
                    Utility.loadVision360(this, binding.wvStone1, mediaVision[0][0])
                }else if (mediaVideo.size>0 && mediaVideo[0].size>0){
                    MyAsyncTask(binding.vvStone1).execute(mediaVideo[0][0])
                }else if (mediaImage.size>0 && mediaImage[0].size>0){
                    Utility.loadImage(this, mediaImage[0][0], true, binding.ivStone1)
                }
                if (mediaVision.size>1 && mediaVision[1].size>0){
                    Utility.loadVision360(this, binding.wvStone2, mediaVision[1][0])
                } else if (mediaVideo.size>1 && mediaVideo[1].size>0){
                    MyAsyncTask(binding.vvStone2).execute(mediaVideo[1][0])
                }else if (mediaImage.size>1 && mediaImage[1].size>0){
                    Utility.loadImage(this, mediaImage[1][0], true, binding.ivStone2)
                }
                // A column with no media of any kind still gets its image view. The media button
                // is hidden only when both columns fell back like this. With mediaImage holding
                // only column 0, the second column falls back and the button stays.
                if (binding.wvStone1.visibility != View.VISIBLE  && binding.vvStone1Rl.visibility != View.VISIBLE && binding.ivStone1.visibility != View.VISIBLE) {
                    binding.ivStone1.visibility=View.VISIBLE
                    shouldShowImage1 = true
                }
                if (binding.wvStone2.visibility != View.VISIBLE  && binding.vvStone2Rl.visibility != View.VISIBLE && binding.ivStone2.visibility != View.VISIBLE) {
                    binding.ivStone2.visibility=View.VISIBLE
                    shouldShowImage2 = true
                }
                if (shouldShowImage1 && shouldShowImage2) {
                    binding.ivLoadMedia.visibility = View.GONE
                }

            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
    /**
     * Rows in fixed order: basic info (viewType 0, no header, expanded from the start), details
     * (2), parameters (1), inclusions (4), comments (3), and optionally additional documents (5).
     */
    private fun preparePairData() : ArrayList<PairRecyclerData>{
        val list = ArrayList<PairRecyclerData>()
        val firstModel = PairRecyclerData()
        firstModel.header = ""
        firstModel.isExpand = true
        firstModel.viewType = 0
        firstModel.basicInfo = pairDetails.basicInfo
        val secondModel = PairRecyclerData()
        secondModel.header = getString(R.string.header_detail)
        secondModel.viewType = 2
        secondModel.detailInfo = pairDetails.detailInfo
        val thirdModel = PairRecyclerData()
        thirdModel.header = getString(R.string.header_param)
        thirdModel.paramImage = pairDetails.parameterImage
        thirdModel.viewType = 1
        thirdModel.paramInfo = pairDetails.parameters
        val fourthModel = PairRecyclerData()
        fourthModel.header = getString(R.string.header_inclusion)
        fourthModel.viewType = 4
        fourthModel.inclusionImage = pairDetails.inclusionImage
        fourthModel.inclusionInfo = pairDetails.inclusion
        val fifthModel = PairRecyclerData()
        fifthModel.header = getString(R.string.header_comments)
        fifthModel.viewType = 3
        fifthModel.commentsInfo = pairDetails.comments
        val sixthModel = PairRecyclerData()
        sixthModel.viewType = 5
        sixthModel.header = getString(R.string.header_additional_docs)
        sixthModel.additionalDocs = pairDetails.additionDocs

        list.add(firstModel)
        list.add(secondModel)
        list.add(thirdModel)
        list.add(fourthModel)
        list.add(fifthModel)
        val additionDocs =pairDetails.additionDocs
        // The documents row is added only when the list exists, its first column is not null, and
        // either column has entries. For example, [[], [doc]] adds the row through the second
        // check.
        if (additionDocs != null && additionDocs[0] != null){
            if (additionDocs[0]!!.size > 0){
                list.add(sixthModel)
            }else if (additionDocs[1]!!.size > 0){
                list.add(sixthModel)
            }
        }
        return list
    }
    /**
     * The row object is the same one held in the adapter's list, so flipping its flag and
     * redrawing that position is enough. Scrolling keeps the row in view.
     */
    override fun onExpandCollapse(position: Int, data: PairRecyclerData) {
        data.isExpand = !data.isExpand
        adapter.notifyItemChanged(position)
        binding.rvPairDetails.scrollToPosition(position)
    }

    companion object{
        /**
         * Intent extra keys used by callers to launch this screen.
         */
        const val CAT_ID="CAT_ID"
        const val PAIR_ID="PAIR_ID"
        const val COMPARE_LIST="CompareList"
        const val FROM_MEMO="FROM_MEMO"

        // Shows a frame of the video in the given SquaredImageView
        class MyAsyncTask(view: View) : AsyncTask<String, String, Bitmap?>() {
            /**
             * Holds the view weakly, so the task does not keep the view alive while the frame is
             * extracted. onPostExecute casts it to SquaredImageView.
             */
            var view: WeakReference<View> = WeakReference(view)

            /**
             * Any exception during extraction is swallowed and the result stays null.
             */
            override fun doInBackground(vararg params: String): Bitmap? {
                var bitmap: Bitmap? = null
                try {
                    if (params[0] != null) {
                        bitmap = Utility.retrieveVideoFrameFromVideo(params[0])
                    }
                } catch (e: Exception) {
                }
                return bitmap
            }

            /**
             * A null frame, or a view that has already been collected, leaves the image unchanged.
             */
            override fun onPostExecute(result: Bitmap?) {
                if (result != null) {
                    (view.get() as SquaredImageView?)?.setImageBitmap(result)
                }
            }
        }
    }

    /**
     * Taps within Constants.mClickTime of the previous one are ignored. The timestamp is updated
     * even for ignored taps, so rapid taps keep postponing action: with a value of 1000, taps at
     * 0, 600 and 1200 act only on the first. Any exception, such as pairDetails not yet loaded, is
     * swallowed and the timestamp is left unchanged.
     */
    override fun onClick(v: View) {
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                when (v.id) {
                    // Each play icon opens that column's first video URL.
                    R.id.ivPlayMedia1 -> startActivity(Intent(this, SingleStoneMedia::class.java)
                        .putExtra("STONE_MEDIA",pairDetails.mediaVideo[0][0]).putExtra("TITLE","Video"))
                    R.id.ivPlayMedia2 -> startActivity(Intent(this, SingleStoneMedia::class.java)
                        .putExtra("STONE_MEDIA",pairDetails.mediaVideo[1][0]).putExtra("TITLE","Video"))
                    R.id.ivLoadMedia -> {
                        val mediaIntent = Intent(this, CompareStoneMediaActivity::class.java)
                        // The media screen gets the whole pair data plus the lab numbers to use as
                        // stone names.
                        mediaIntent.putExtra("STONE_MEDIA",pairDetails)
                        mediaIntent.putExtra("STONE_NAMES",pairDetails.productLabCertificateNumber as Serializable?)
                        startActivity(mediaIntent)
                    }
                    // The add-to-cart buttons clear isBuying first, so a successful add stays on
                    // this screen.
                    R.id.addCartFirstBtn ->{
                        isBuying = false
                        addToCartStone(0)
                    }
                    R.id.addCartSecondBtn ->{
                        isBuying = false
                        addToCartStone(1)
                    }
                    // Buying first opens the notes dialog. The order is sent only after notes are
                    // entered.
                    R.id.btnFirstBuy -> showOrderPlaceAlert(0)
                    R.id.btnSecondBuy -> showOrderPlaceAlert(1)
                    R.id.tvLabID1 ->{
                        if (!isNetworkConnected()) {
                            showDialog(getString(R.string.text_network_error), true)
                            return
                        }
                        // Downloads only when this column has a PDF link. The file name is the lab
                        // certificate prefix plus the lab number plus ".pdf", so lab number "123"
                        // gives the prefix followed by "123.pdf". The extras are set before the
                        // permission check so that the permission callback can use them.
                        if (!pairDetails.labPdf?.get(0).isNullOrEmpty()){
                            val fileName = getString(R.string.prefix_lab_cert) +
                                    pairDetails.productLabCertificateNumber?.get(0)+".pdf"
                            downloadIntent.putExtra("DOWNLOAD_LINK",pairDetails.labPdf?.get(0))
                            downloadIntent.putExtra("FILE_NAME",fileName)
                            downloadCertificate(fileName)
                        }
                    }
                    R.id.tvLabID2 -> {
                        if (!isNetworkConnected()) {
                            showDialog(getString(R.string.text_network_error), true)
                            return
                        }
                        if (!pairDetails.labPdf?.get(1).isNullOrEmpty()){
                            val fileName = getString(R.string.prefix_lab_cert) +
                                    pairDetails.productLabCertificateNumber?.get(1)+".pdf"
                            downloadIntent.putExtra("DOWNLOAD_LINK",pairDetails.labPdf?.get(1))
                            downloadIntent.putExtra("FILE_NAME",fileName)
                            downloadCertificate(fileName)
                        }
                    }
                }
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        } catch (ignored: Exception) {
        }
    }
    /**
     * Reuses the approval layout with the username and password hidden, keeping only the notes
     * field. Confirming with non-empty notes stores the column in buyPosition and places the order
     * with order_auth 0.
     */
    private fun showOrderPlaceAlert(position: Int) {
        val alertDialogBuilder = AlertDialog.Builder(this,R.style.MaterialThemeDialog)
        val inflater = LayoutInflater.from(this)
        val promptsView = inflater.inflate(R.layout.alert_approval_required, null)

        promptsView.findViewById<Button>(R.id.placeOrderBtn).setTextColor(Color.parseColor(
            BaseActivity.secondaryColorInverse))
        promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.tilPassword).visibility = View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.VISIBLE
        promptsView.findViewById<TextView>(R.id.txtTitle).text = getString(R.string.add_comments)
        promptsView.findViewById<Button>(R.id.placeOrderBtn).text = getString(R.string.proceed)


        // approvalAlert is assigned to this dialog before it is shown, so the close icon dismisses
        // this one.
        promptsView.findViewById<ImageView>(R.id.imgClear).setOnClickListener {
            approvalAlert.dismiss()
        }
        promptsView.findViewById<Button>(R.id.placeOrderBtn).setOnClickListener {
            val etNotes = promptsView.findViewById<TextInputEditText>(R.id.edtNotes)
            userNotes = etNotes.text.toString()
            if (userNotes.isEmpty()){
                showToast(resources.getString(R.string.comment_msg))
            }else {
                isBuying = true
                buyPosition = position
                // The request goes out before the dialog closes. Its answer (tag 11) may open the
                // credential dialog, which replaces approvalAlert.
                placeOrder(orderKey,0)
                approvalAlert.dismiss()
            }
        }
        promptsView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setText("")
        }


        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setView(promptsView)
        approvalAlert = alertDialogBuilder.create()
        approvalAlert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        approvalAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        approvalAlert.setOnDismissListener {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(promptsView.windowToken, 0)
        }
        approvalAlert.show()

        setTextViewColor(promptsView.findViewById(R.id.placeOrderBtn))
    }
    /**
     * summary picks the endpoint: 1 asks for a summary (tag 12), anything else places the order
     * (tag 11). orderAuth is 0 on the first try and 1 after the password checks pass. The request
     * carries one item plus userId and userNotes.
     */
    fun placeOrder(summary : Int,orderAuth : Int) {
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        val mainArray = JSONArray()
        val mainObj = JSONObject()
        // In pair mode the item is the pair from the launch intent, and it is sent as type "2"
        // when the second button column is hidden. In compare mode it is the stone in column
        // buyPosition, sent as type "1".
        if (!intent.getStringExtra(PAIR_ID).isNullOrEmpty()) {
            mainObj.put("item_id", intent.getStringExtra(PAIR_ID))
            mainObj.put("category_id", intent.getStringExtra(CAT_ID))
            if (binding.lnSecondBtn.visibility == View.GONE) {
                mainObj.put("item_type", "2")
            } else {
                mainObj.put("item_type", "1")
            }
        } else {
            mainObj.put("item_id", pairDetails.ownershipId?.get(buyPosition))
            mainObj.put("category_id", pairDetails.tscatId?.get(buyPosition))
            mainObj.put("item_type", "1")
        }
        mainArray.put(mainObj)
        val requestMap = HashMap<String, Any>()
        requestMap["items"] = mainArray
        requestMap["order_auth"] = orderAuth
        requestMap["user_id"] = userId!!
        requestMap["omemo_memo_note"] = userNotes
        showProgress(true)
        if (summary==1)
            DataHolder.getInstance().getSummary(12, summary, requestMap, this)
        else
            DataHolder.getInstance().placeOrder(11, summary,requestMap, this)
    }
    private fun addToCartStone(pos : Int) {
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        val mainArray = JSONArray()
        val mainObj = JSONObject()

        // The first button in pair mode adds the whole pair (type "2", pairId). Every other case
        // adds one stone by ownership id. The category always comes from column pos; compare mode
        // with pos 1 sends ownershipId[1] and tscatId[1].
        if (pos==0 && binding.lnSecondBtn.visibility == View.GONE){
            mainObj.put("item_id", pairDetails.pairId)
            mainObj.put("item_type", "2")
        }else{
            mainObj.put("item_id", pairDetails.ownershipId?.get(pos))
            mainObj.put("item_type", "1")
        }
        mainObj.put("category_id", pairDetails.tscatId?.get(pos))
        mainArray.put(mainObj)

        val requestMap = HashMap<String, Any>()
        requestMap["items"] = mainArray
        addToCart(requestMap)
    }
    /**
     * Looks for the file by name in the public Downloads folder. If permissions are granted, an
     * existing file is opened and a missing one is downloaded by the service. Without permissions
     * it asks with request code 1002, and a grant starts the service directly without checking for
     * the file again.
     */
    private fun downloadCertificate(fileName : String) {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            fileName
        )
        if (PermissionsUtil.hasPermissions(
                this, "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            if (file.exists()) {
                Utility.launchFile(this, file)
            }else {
                startService(downloadIntent)
            }
        }else{
            PermissionsUtil.askPermissions(
                this, 1002,
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
    }
    /**
     * Only the first result is checked, and a grant starts the download for request 1002. A
     * denial, or an empty result from a cancelled request, shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                1002 -> {
                    startService(downloadIntent)
                }

            }
        } else {
            showToast(getString(R.string.permission_denied))
        }
    }
    /**
     * Same flow as downloadCertificate, but the link and file name come from the tapped document.
     * fileName must not be null, or the `!!` throws when the File is built.
     */
    override fun onDocDownloadClick(doc: AdditionalDocs) {
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        val fileName = doc.fileName
        downloadIntent.putExtra("DOWNLOAD_LINK",doc.downloadLink)
        downloadIntent.putExtra("FILE_NAME",doc.fileName)
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            fileName!!
        )
        if (PermissionsUtil.hasPermissions(
                this, "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            if (file.exists()) {
                Utility.launchFile(this, file)
            } else {
                startService(downloadIntent)
            }
        }else{
            PermissionsUtil.askPermissions(
                this, 1002,
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
    }

    /**
     * Android calls this instead of recreating the activity only for changes the activity handles
     * itself. Landscape hides the action bar and reloads both 360 views; portrait shows the bar
     * again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            supportActionBar!!.hide()
            val mediaVision = pairDetails.mediaVision
            if (mediaVision.size>0 && mediaVision[0].size>0) Utility.loadVision360(this, binding.wvStone1, mediaVision[0][0])
            if (mediaVision.size>1 && mediaVision[1].size>0) Utility.loadVision360(this, binding.wvStone2, mediaVision[1][0])
        } else {
            supportActionBar!!.show()
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Menu option 1 is shown in both modes and option 3 only in pair mode. Option 2 is added
        // below for every mode.
        if (intent.getStringExtra(PAIR_ID).isNullOrEmpty()) showMenuOptions(menu, 1)
        else {
            showMenuOptions(menu, 1)
            showMenuOptions(menu, 3)
        }
        showMenuOptions(menu, 2)
        return true
    }
    /**
     * Redraws the cart badge from DataHolder's stored count, which may have changed on another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        setupBadge()
    }
    /**
     * Uses the same timing check as onClick. For share, the lambda sends the link request with no
     * extra fields, and the dialog path comes back through onDialogReturnData with the entered
     * values.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                super.onOptionsItemSelected(item)
                when (item.itemId) {
                    R.id.itemShare -> Utility.shareOrAskBrokerValues(this, this) { shareSelectedItems(null) }

                }
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        } catch (ignored: Exception) {
        }
        return true
    }
    /**
     * Dialog data is copied in first, so any "items" key in it is replaced by the built list. The
     * category comes from tscatId[buyPosition].
     */
    private fun shareSelectedItems(param: HashMap<String, Any>?) {
        val mainArray = JSONArray()
        val mainObj = JSONObject()
        // A hidden second button column means pair mode, so the whole pair is shared. Otherwise
        // the stone in column buyPosition is shared. The answer arrives as tag 31.
        if (binding.lnSecondBtn.visibility == View.GONE){
            mainObj.put("item_id", pairDetails.pairId)
            mainObj.put("item_type", "2")
        }else{
            mainObj.put("item_id", pairDetails.ownershipId!![buyPosition])
            mainObj.put("item_type", "1")
        }
        mainObj.put("category_id", pairDetails.tscatId!![buyPosition])
        mainArray.put(mainObj)
        val requestMap = HashMap<String, Any>()
        if (param != null) {
            requestMap.putAll(param)
        }
        requestMap["items"] = mainArray
        showProgress(true)
        DataHolder.getInstance().getsharestonelink(31, requestMap, this)
    }
    /**
     * Builds the same single item that placeOrder sent, for the order success screen. It uses
     * pairId in pair mode and ownershipId[buyPosition] otherwise, with tscatId[buyPosition] as the
     * category.
     */
    private fun getJsonArray() : JSONArray{
        val jsonArray = JSONArray()
        val jsonObject=JSONObject()
        if (binding.lnSecondBtn.visibility == View.GONE){
            jsonObject.put("item_type","2")
            jsonObject.put("item_id",pairDetails.pairId)
        }else{
            jsonObject.put("item_type","1")
            jsonObject.put("item_id",pairDetails.ownershipId!![buyPosition])
        }
        jsonObject.put("category_id",pairDetails.tscatId!![buyPosition])
        jsonArray.put(jsonObject)
        return jsonArray
    }
    /**
     * Receives the values entered in the share dialog and passes them on as extra request fields.
     */
    override fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {
        shareSelectedItems(data)
    }

    /**
     * The adapter reports the column as viewType and the certificate index as position. For
     * example, viewType 1 with position 0 opens the second stone's first certificate.
     */
    override fun onItemSelected(viewType: Int, position: Int) {
        val data = vendorCertList!![viewType][position]
        Utility.showCertificateInfoPopUp(this, data)
    }
}
