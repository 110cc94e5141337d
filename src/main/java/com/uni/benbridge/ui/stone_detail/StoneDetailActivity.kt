/*
 * Shows one stone's details, fetched by the category and ownership ids in the launching intent,
 * and runs the cart, buy, share and document-download actions from that screen. Every network call
 * goes through DataHolder with this activity as the ResponseHandler. onSuccess then branches on
 * the integer tag each call was sent with. A successful details reply (tag 6) fills stoneDetails,
 * which then feeds the media slider, the sectioned recycler built by prepareStoneData, the
 * certificate row and the vendor certificate grid. Buying runs as a chain: a notes dialog places
 * the order, and the server's reply may ask for a user password and then an admin password before
 * the order is sent again with order_auth 1. Download taps share one downloadIntent, whose extras
 * are set just before the code either starts the download service or asks for storage permission.
 */
package com.uni.benbridge.ui.stone_detail

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.pair_detail.AdditionalDocs
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates
import com.uni.benbridge.data.network.model.stone_detail.BasicInfoItem
import com.uni.benbridge.data.network.model.stone_detail.CompanyInfo
import com.uni.benbridge.data.network.model.stone_detail.MediaURL
import com.uni.benbridge.data.network.model.stone_detail.StoneDetailData
import com.uni.benbridge.data.network.model.stone_detail.StoneDetails
import com.uni.benbridge.data.network.model.stone_detail.StoneRecyclerData
import com.uni.benbridge.databinding.ActivityStoneDetailsBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.cart.CartActivity
import com.uni.benbridge.ui.cart.OrderSuccessActivity
import com.uni.benbridge.ui.listeners.OnSelectItemListener
import com.uni.benbridge.ui.search.VendorCertificatesAdapter
import com.uni.benbridge.utils.CustomSliderAdapter
import com.uni.benbridge.utils.DialogListener
import com.uni.benbridge.utils.DocDownloadServiceJava
import com.uni.benbridge.utils.PermissionsUtil
import com.uni.benbridge.utils.Utility
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import java.io.File

class StoneDetailActivity : BaseActivity(), ResponseHandler, StoneSubDetailAdapter.AdditionalDocDownloadListener, StoneDetailAdapter.DetailsExpandCallback,
    View.OnClickListener, CustomSliderAdapter.SliderCallback, DialogListener, OnSelectItemListener {
    /**
     * Keys for the launching intent's extras. Both loaders read CatId and OwnerShipId with !!. For
     * FromMemo only its presence is checked, never its value, and it selects the memo variant and
     * hides the buttons.
     */
    companion object {
        const val CatId = "CAT_ID"
        const val OwnerShipId = "OWNERSHIP_ID"
        const val FromMemo = "FROM_MEMO"
    }

    /**
     * Number of slider pages and the page now shown. The arrow handlers wrap currentPos between 0
     * and totalSlides - 1, and onPageSelected keeps it in step with swipes.
     */
    private var totalSlides = 0
    private var currentPos = 0
    private lateinit var stoneBinding: ActivityStoneDetailsBinding
    /**
     * Reused for every download. Its DOWNLOAD_LINK and FILE_NAME extras are overwritten on each
     * tap, and they are still set when onRequestPermissionsResult later starts the service.
     */
    private lateinit var downloadIntent: Intent
    /**
     * Set only when a tag 6 reply has status "1". Every later handler that reads it assumes that
     * reply has already arrived.
     */
    private lateinit var stoneDetails: StoneDetailData
    private lateinit var adapter: StoneDetailAdapter
    /**
     * Holds whichever dialog was created last, the order-notes dialog or a password dialog. Each
     * new dialog replaces it, so every dismiss call acts on the most recent one.
     */
    private lateinit var approvalAlert: AlertDialog
    private var orderAlert: AlertDialog? = null
    /**
     * Passed as the first argument of placeOrder, where 1 selects the summary request and any
     * other value selects the order request.
     */
    private var orderKey = 0
    /**
     * Filled from the user_id of a tag 11 or tag 13 reply. Both the admin password check and the
     * order request send it as user_id.
     */
    private var userId: Int? = 0
    /**
     * Holds the notes typed in either dialog. It is kept between dialogs so the password dialog
     * opens with them prefilled, and it is sent with the order as omemo_memo_note.
     */
    private var userNotes = ""
    /**
     * Set to true only when the notes dialog proceeds, and cleared by the cart button. A
     * successful tag 8 reply opens the cart screen only while this is true.
     */
    private var isBuying = false
    lateinit var certAdapter: VendorCertificatesAdapter
    /**
     * Kept so that the position-based onItemSelected can look up the tapped certificate.
     */
    var vendorCertList : ArrayList<VendorCertificates>?=null


    /**
     * The layout must be bound before any view lookup. The FromMemo extra decides whether the
     * buy/cart bar is hidden and which details endpoint is called. The colour calls run after the
     * request is issued, and secondaryColor must already be non-null at that point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stoneBinding = DataBindingUtil.setContentView(this, R.layout.activity_stone_details)
        setTheme()
         showBackBtn(true, stoneBinding.toolbarLt.findViewById<Toolbar>(R.id.base_activity_toolbar), stoneBinding.toolbarLt.findViewById<ImageView>(R.id.companyLogo))

        val toolbarTitle = stoneBinding.toolbarLt.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = getString(R.string.diamond_details)

        stoneBinding.tvCertNo.setOnClickListener(this)
        downloadIntent = Intent(this, DocDownloadServiceJava::class.java)
        stoneBinding.ivPrev.setOnClickListener(this)
        stoneBinding.ivNext.setOnClickListener(this)
        stoneBinding.addCartBtn.setOnClickListener(this)
        stoneBinding.buyBtn.setOnClickListener(this)
        stoneBinding.buyBtn.background = getDrawable(R.drawable.btn_bg)
        stoneBinding.addCartBtn.background = getDrawable(R.drawable.trans_btn_bg)
        // Only the presence of FromMemo is checked, so any value it carries takes the memo path.
        if (intent.hasExtra(FromMemo)) {
            findViewById<LinearLayout>(R.id.btnLt).visibility = View.GONE
            getSingleStoneDetailsForMemo()
        } else {
            findViewById<LinearLayout>(R.id.btnLt).visibility = View.VISIBLE
            getSingleStoneDetails()
        }
        setTextViewColor(stoneBinding.buyBtn)
        setTextViewSecondaryColor(stoneBinding.addCartBtn)
        setTextViewPrimaryColor(stoneBinding.toolbarLt.findViewById(R.id.toolbar_title))
        stoneBinding.pivStone.setSelectedColor(Color.parseColor(secondaryColor))
        setDrawableColor(stoneBinding.addCartBtn, R.drawable.ic_cart, 1, secondaryColor!!)
        setDrawableColor(stoneBinding.buyBtn, R.drawable.ic_buy_arrow, 1)

    }

    /**
     * Read from the intent by the loaders and sent as item_id/category_id by the cart and order
     * requests. Sharing and the success screen use stoneDetails' own ids instead.
     */
    private var catId: String = String()
    private var ownershipId: String = String()


    /**
     * Loads the details with tag 6. When offline, it shows the network dialog and sends nothing.
     * If the CatId or OwnerShipId extra is missing, !! throws and the catch ends the call with no
     * request and no progress shown.
     */
    private fun getSingleStoneDetails() {
        try {
            if (isNetworkConnected().not()) {
                showDialog(getString(R.string.text_network_error), true)
                return
            }
            catId = intent.getStringExtra(CatId)!!
            ownershipId = intent.getStringExtra(OwnerShipId)!!
            showProgress(true)
            DataHolder.getInstance().getSingleStoneDetails(6, catId, ownershipId, this)
        } catch (e: Exception) {
        }
    }

    /**
     * Works like getSingleStoneDetails but calls the memo endpoint. Its reply is handled by the
     * same tag 6 branch in onSuccess.
     */
    private fun getSingleStoneDetailsForMemo() {
        try {
            if (isNetworkConnected().not()) {
                showDialog(getString(R.string.text_network_error), true)
                return
            }
            catId = intent.getStringExtra(CatId)!!
            ownershipId = intent.getStringExtra(OwnerShipId)!!
            showProgress(true)
            DataHolder.getInstance().getSingleStoneDetailsMemo(6, catId, ownershipId, this)
        } catch (e: Exception) {
        }
    }

    /**
     * Routes each successful reply by the tag its request was sent with. Each branch casts the
     * body to the type that request returns, so a null body makes the cast throw.
     */
    override fun onSuccess(tag: Int, response: Response<*>?) {
        super.onSuccess(tag, response)
        when (tag) {
            6 -> {
                // Status "3" opens the not-found dialog, "1" carries the data, and any other
                // status is shown as an error.
                val stoneResponse = response?.body() as StoneDetails
                when (stoneResponse.status) {
                    "3" -> {
                        showNotFoundDialog(stoneResponse.msg, false)
                    }
                    "1" -> {
                        // Progress is shown again here and is hidden at the end of
                        // setStoneDetails, once all views are filled.
                        showProgress(true)
                        stoneBinding.rlStone.visibility = View.VISIBLE
                        stoneDetails = stoneResponse.data
                        setStoneDetails()
                    }
                    else -> {
                        showDialog(stoneResponse.msg, true)
                    }
                }
                // Runs after every tag 6 reply, including the not-found and error statuses, so the
                // cart badge is refreshed even when no stone is shown.
                DataHolder.getInstance().cartCount(21, this)
            }
            // Reply to addToCart. After a successful add the cart count is fetched again, and the
            // cart screen opens only when isBuying is set.
            8 -> {
                val cartResponse = response?.body() as BaseResponse
                if (cartResponse.status == "1") {
                    showToast(cartResponse.msg)
                    DataHolder.getInstance().cartCount(21, this)
                    if (isBuying) {
                        startActivity(Intent(this, CartActivity::class.java))
                    }
                } else {
                    showDialog(cartResponse.msg, true)
                }
            }
            // Reply to the order request. A success status can still ask for the user's password
            // or for an admin password. The user check wins when both flags are 1, and the success
            // screen opens only when neither flag is set.
            11 -> {
                val baseResponse = response?.body() as BaseResponse
                when (baseResponse.status) {
                    "1" -> {
                        when {
                            baseResponse.data?.ask_user_password == 1 -> {
                                showApprovalAlert(getString(R.string.your_password), false)
                            }
                            baseResponse.data?.ask_admin_password == 1 -> {
                                // The admin check later sends this id, so it must be stored before
                                // the admin dialog can submit.
                                userId = baseResponse.data?.user_id
                                showApprovalAlert(getString(R.string.admin_password), true)
                            }
                            else -> {
                                // The success screen gets the message, the subtitle and a one-item
                                // JSON array for this stone. manageButton is forwarded as "1" only
                                // when this activity was itself started with that extra.
                                val successItent = Intent(this, OrderSuccessActivity::class.java).
                                putExtra(OrderSuccessActivity.titleMsg, baseResponse.msg).
                                putExtra(OrderSuccessActivity.orderMsg, baseResponse.data?.sub_title).
                                putExtra(OrderSuccessActivity.orderList, getJsonArray().toString())
                                if(intent.hasExtra(OrderSuccessActivity.manageButton)){
                                    successItent.putExtra(OrderSuccessActivity.manageButton,"1")
                                }
                                startActivity(successItent)
                            }
                        }
                    }
                    else -> {
                        showDialog(baseResponse.msg, true)
                    }
                }
            }
            // Stores the cart count in DataHolder, falling back to "0" on a non-success status,
            // then redraws the badge from the stored value.
            21 -> {
                val cartCountResponse = response?.body() as BaseResponse
                if (cartCountResponse.status == "1") {
                    DataHolder.getInstance().cartCount = cartCountResponse.data!!.count
                } else {
                    DataHolder.getInstance().cartCount = "0"
                }
                setupBadge()
            }
            // Reply to the share-link request. Content is shared only when the status is "1" and
            // urls is non-null; otherwise nothing visible happens.
            31 -> {
                val response = response?.body() as BaseResponse
                if (response.status == "1")
                    if (response.data != null && response.data!!.urls != null) {
                        Utility.shareContent(this@StoneDetailActivity, getString(R.string.share), response.data!!.urls!!, response.data?.subject)
                    }
            }
            // Reply to the user password check. The returned user_id replaces userId. Then either
            // the admin dialog follows or the order is sent again with order_auth 1.
            13 -> {
                val response = response?.body() as BaseResponse
                when (response.status) {
                    "1" -> {
                        userId = response.data?.user_id
                        approvalAlert.dismiss()
                        if (response.data != null && response.data?.ask_admin_password == 1) {
                            // When the user check also needs admin approval, the userId set just
                            // above is the value the admin request will send.
                            showApprovalAlert(getString(R.string.admin_password), true)

                        } else {
                            placeOrder(orderKey, 1)
                        }
                    }
                    else -> {
                        showDialog(response.msg, true)
                    }
                }
            }
            // Reply to the admin password check. On success the order is sent again with
            // order_auth 1. On failure the password dialog is not dismissed, so the user can
            // retry.
            14 -> {
                val response = response?.body() as BaseResponse
                when (response.status) {
                    "1" -> {
                        approvalAlert.dismiss()
                        placeOrder(orderKey, 1)
                    }
                    else -> {
                        showDialog(response.msg, true)
                    }
                }
            }
        }
    }

    /**
     * Dialog To verification user password
     * @see [android.app.Dialog]
     */
    private fun showApprovalAlert(edtHint: String, isAdmin: Boolean) {
        // Builds the password dialog from the same layout the notes dialog uses. For the user
        // check (isAdmin false), username, password and notes are all required and go to
        // validateUserPassword. For the admin check only the password field shows, and it goes to
        // validateAdminPassword. The username is prefilled with the stored user email, and the
        // notes with userNotes, so text typed earlier is kept.
        setBackgrounds()
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
        val promptsView = LayoutInflater.from(this).inflate(
            R.layout.alert_approval_required, null)
        (promptsView.findViewById(R.id.placeOrderBtn) as Button).setTextColor(Color.parseColor(secondaryColorInverse))
        promptsView.findViewById<TextInputEditText>(R.id.edtPassword).hint = edtHint
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setText(DataHolder.getInstance().getUserData()?.userEmail)
        // Puts the cursor after the prefilled email. With no stored email the length is 0 and the
        // cursor stays at the start.
        promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text?.length?.let { promptsView.findViewById<TextInputEditText>(R.id.edtUsername).setSelection(it) }
        promptsView.findViewById<TextInputEditText>(R.id.edtNotes).setText(userNotes)
        if (!isAdmin) {
            promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.VISIBLE
            promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.VISIBLE
            promptsView.findViewById<TextView>(R.id.txtTitle).text= getString(R.string.user_authentication)
           promptsView.findViewById<TextInputEditText>(R.id.edtUsername).requestFocus()
           promptsView.findViewById<Button>(R.id.placeOrderBtn).text= getString(R.string.verify)
        } else {
            promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.GONE
            promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.GONE
            promptsView.findViewById<TextView>(R.id.txtTitle).text= getString(R.string.manager_authentication)
            promptsView.findViewById<TextInputEditText>(R.id.edtPassword).requestFocus()
            promptsView.findViewById<Button>(R.id.placeOrderBtn).text= getString(R.string.placeOrder)
        }
        promptsView.findViewById<ImageView>(R.id.imgClear).setOnClickListener {
            approvalAlert.dismiss()
        }

        // The checks run in the order username, password, notes and stop at the first empty field,
        // so only one error shows at a time. The username and notes checks apply only to the user
        // dialog.
        promptsView.findViewById<Button>(R.id.placeOrderBtn).setOnClickListener {
            if (!isAdmin) {
                if (promptsView.findViewById<TextInputEditText>(R.id.edtUsername).text.toString().isEmpty()) {
                    promptsView.findViewById<TextInputEditText>(R.id.edtUsername).error = this.getString(R.string.error_enter_username)
                    return@setOnClickListener
                }
            }
            if (promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString().isEmpty()) {
                promptsView.findViewById<TextInputEditText>(R.id.edtPassword).requestFocus()
                promptsView.findViewById<TextInputLayout>(R.id.tilPassword).isPasswordVisibilityToggleEnabled = false
                promptsView.findViewById<TextInputEditText>(R.id.edtPassword).error = getString(R.string.error_enter_password)
                return@setOnClickListener
            }
            if (!isAdmin) {
                if (promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString().isEmpty()) {
                    promptsView.findViewById<TextInputEditText>(R.id.edtNotes).requestFocus()
                    promptsView.findViewById<TextInputEditText>(R.id.edtNotes).error = getString(R.string.comment_msg)
                    return@setOnClickListener
                }
            }
            if (!isAdmin) {
                validateUserPassword(
                    promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString(), promptsView.findViewById<TextInputEditText>(
                    R.id.edtUsername).text.toString(), promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString())
            } else {
                validateAdminPassword(promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text.toString())
            }
        }

        // The clear icon shows only while the password field has text, and tapping it empties that
        // field.
        promptsView.findViewById<TextInputEditText>(R.id.edtPassword).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (s.isEmpty()) {
                        promptsView.findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
                    } else {
                        promptsView.findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        promptsView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener { promptsView.findViewById<TextInputEditText>(R.id.edtPassword).text = null }

        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setView(promptsView)
        approvalAlert = alertDialogBuilder.create()
        approvalAlert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        approvalAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Every dismissal hides the keyboard, whether it comes from the close icon or from a
        // successful validation.
        approvalAlert.setOnDismissListener {
            Utility.closeKB(promptsView.findViewById<RelativeLayout>(R.id.approvelRl))
        }

        approvalAlert.show()
        setTextViewColor(promptsView.findViewById<Button>(R.id.placeOrderBtn))
    }

    /**
     * Method to validate user password.
     */
    private fun validateUserPassword(password: String, email: String, notes: String) {
        // Notes are saved before the network check, so they are kept for the next dialog and for
        // the order even when this call stops because the device is offline.
        userNotes = notes
        if (isNetworkConnected().not()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        val param = HashMap<String, Any?>()
        param["password"] = password
        param["email"] = email
        showProgress(true)
        // The reply arrives in onSuccess with tag 13.
        DataHolder.getInstance().validateUserPassword(13, param, this)
    }

    /**
     * Method to validate admin password.
     */
    private fun validateAdminPassword(password: String) {
        // Sends the userId taken from the earlier tag 11 or tag 13 reply. The reply arrives with
        // tag 14.
        if (isNetworkConnected().not()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        val param = HashMap<String, Any?>()
        param["password"] = password
        param["user_id"] = userId
        showProgress(true)
        DataHolder.getInstance().validateAdminPassword(14, param, this)
    }

    override fun onResume() {
        super.onResume()
        setupBadge()
    }

    override fun onFailure(t: ResponseBody?) {
        hideProgress()
        showDialog(getString(R.string.error_something_wrong), true)
    }

    /**
     * Merges the media into one list in a fixed order: vision items, then videos, then images. An
     * index into this list is what onSlideClick later passes on as POS.
     */
    private fun setupViewPager() {
        try {
            val mediaList: ArrayList<MediaURL> = arrayListOf()
            if (stoneDetails.mediaVision.size > 0) {
                for (i in stoneDetails.mediaVision.indices) {
                    // Vision and video entries are given type 222 and 333 in place, on
                    // stoneDetails' own objects. Images keep whatever type they arrived with.
                    stoneDetails.mediaVision[i].type = 222
                    mediaList.add(stoneDetails.mediaVision[i])
                }
            }
            if (stoneDetails.mediaVideo.size > 0) {
                for (j in stoneDetails.mediaVideo.indices) {
                    stoneDetails.mediaVideo[j].type = 333
                    mediaList.add(stoneDetails.mediaVideo[j])
                }
            }
            mediaList.addAll(stoneDetails.mediaImage)
            // The arrows are hidden when there are fewer than two items. This check runs before
            // the placeholder is added. For example, with 0 items the arrows hide, one empty
            // MediaURL is added, and totalSlides becomes 1.
            if (mediaList.size < 2) {
                stoneBinding.ivPrev.visibility = View.GONE
                stoneBinding.ivNext.visibility = View.GONE
            }
            if (mediaList.size == 0) {
                mediaList.add(MediaURL())
            }
            // The slider calls back into onSlideClick when a page is tapped.
            stoneBinding.vpSlider.adapter = CustomSliderAdapter(this, mediaList)
            (stoneBinding.vpSlider.adapter as CustomSliderAdapter).setOnSliderCallBack(this)
            // This adds a listener to the pager rather than replacing one, each time the method
            // runs.
            stoneBinding.vpSlider.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // The page indicator and currentPos follow swipes as well as the arrow buttons.
                override fun onPageSelected(position: Int) {
                    currentPos = position
                    stoneBinding.pivStone.setSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Set after the list is complete and counts the placeholder, so the arrow wrap always
            // works with at least one page.
            totalSlides = mediaList.size
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the recycler sections in display order: basic info (expanded), details, parameters,
     * inclusions, comments, additional docs only when there are any, and an optional company card.
     * The viewType numbers do not follow the display order, so viewType, not list position,
     * identifies each section.
     */
    private fun prepareStoneData(): List<StoneRecyclerData> {
        val data = arrayListOf<StoneRecyclerData>()
        var stoneData = StoneRecyclerData()
        // The total price row is appended to stoneDetails.basicInfo itself, so every call of this
        // method adds one more total price row to that same list.
        if (!TextUtils.isEmpty(stoneDetails.prodpriceAskTotalPrice)) {
            val info = BasicInfoItem()
            info.caption = getString(R.string.caption_total_price)
            info.value = stoneDetails.prodpriceAskTotalPrice
            stoneDetails.basicInfo.add(info)
        }
        stoneData.header = ""
        stoneData.isExpand = true
        stoneData.viewType = 0
        stoneData.basicInfo = stoneDetails.basicInfo
        data.add(stoneData)

        stoneData = StoneRecyclerData()
        stoneData.header = getString(R.string.header_detail)
        stoneData.viewType = 2
        stoneData.detailInfoItems = stoneDetails.detailInfo
        data.add(stoneData)

        stoneData = StoneRecyclerData()
        stoneData.header = getString(R.string.header_param)
        stoneData.viewType = 1
        stoneData.parameterImage = stoneDetails.parameterImage
        stoneData.parameters = stoneDetails.parameters
        data.add(stoneData)

        stoneData = StoneRecyclerData()
        stoneData.header = getString(R.string.header_inclusion)
        stoneData.inclusionItems = stoneDetails.inclusion
        stoneData.advancedItems = stoneDetails.advanced
        stoneData.inclusionImage = stoneDetails.inclusionImage
        stoneData.viewType = 4
        data.add(stoneData)

        stoneData = StoneRecyclerData()
        stoneData.header = getString(R.string.header_comments)
        stoneData.viewType = 3
        stoneData.comments = stoneDetails.comments
        data.add(stoneData)

        stoneData = StoneRecyclerData()
        stoneData.header = getString(R.string.header_additional_docs)
        stoneData.additionalDocs = stoneDetails.additionalDocs
        stoneData.viewType = 5
        if (stoneDetails.additionalDocs.isNotEmpty())
            data.add(stoneData)

        // The company card needs a company name plus any one of these: both a video URL and a care
        // URL, a featured image, or a description. For example, a video URL with no care URL, no
        // image and no description adds no card; the same case with a description adds it.
        if (stoneDetails.companyName != null) {
            val companyData = StoneRecyclerData()
            companyData.header = ""
            companyData.viewType = 6
            val info = CompanyInfo()
            info.companyName = stoneDetails.companyName
            info.companyCareLabel = stoneDetails.companyCareLabel
            info.companyCareUrl = stoneDetails.companyCareUrl
            info.companyDescriptionText = stoneDetails.companyDescriptionText
            info.companyThemeColor = stoneDetails.companyThemeColor
            info.companyYoutubeVideoUrl = stoneDetails.companyYoutubeVideoUrl
            info.companyBackgroundImage = stoneDetails.companyBackgroundImage
            info.companyFeaturedImage = stoneDetails.companyFeaturedImage
            companyData.companyInfo = info
            companyData.isExpand = true

            when {
                info.companyYoutubeVideoUrl.isNullOrEmpty().not() && info.companyCareUrl.isNullOrEmpty().not() -> data.add(companyData)
                info.companyFeaturedImage.isNullOrEmpty().not() -> data.add(companyData)
                info.companyDescriptionText.isNullOrEmpty().not() -> data.add(companyData)
            }

            // A theme colour recolours both button drawables and the cart button's text and icon,
            // replacing the defaults set in onCreate. This happens even when the company card
            // itself was not added to the list.
            if (info.companyThemeColor.isNullOrEmpty().not()) {
                this.setViewColor(R.drawable.btn_bg_alrosa, Color.parseColor(info.companyThemeColor))
                stoneBinding.buyBtn.background = getDrawable(R.drawable.btn_bg_alrosa)

                this.setViewColor(R.drawable.trans_btn_bg_alrosa, Color.parseColor(info.companyThemeColor))
                stoneBinding.addCartBtn.background = getDrawable(R.drawable.trans_btn_bg_alrosa)
                stoneBinding.addCartBtn.setTextColor(Color.parseColor(info.companyThemeColor))
                setDrawableColor(stoneBinding.addCartBtn, R.drawable.ic_cart, 1, info.companyThemeColor!!)
            }
        }
        return data
    }

    /**
     * Fills the screen from stoneDetails in this order: slider, ribbon, lab logo and certificate
     * number, section list, button state, vendor certificates. It ends by hiding the progress
     * shown in onSuccess.
     */
    @SuppressLint("SetTextI18n")
    private fun setStoneDetails() {
        try {
            title = stoneDetails.stoneId
            setupViewPager()
            // The ribbon colours go straight to Color.parseColor, so they must be valid colour
            // strings whenever ribbon text is present.
            when (TextUtils.isEmpty(stoneDetails.tscatRibbonText)) {
                true -> {
                    stoneBinding.llRibbon.visibility = View.GONE
                }
                else -> {
                    stoneBinding.tvRibbon.isSelected = true
                    stoneBinding.llRibbon.visibility = View.VISIBLE
                    stoneBinding.tvRibbon.text = stoneDetails.tscatRibbonText
                    stoneBinding.tvRibbon.setTextColor(Color.parseColor(stoneDetails.tscatRibbonTextColor))
                    stoneBinding.tvRibbon.setBackgroundColor(Color.parseColor(stoneDetails.tscatRibbonColor))
                    stoneBinding.ivRibbon.setColorFilter(Color.parseColor(stoneDetails.tscatRibbonColor))
                }
            }
            stoneDetails.labLogo?.let {
                Utility.loadImage((this), it, true, stoneBinding.ivLabLogo)
            }
            // The certificate line shows when either a number or a PDF exists, and it is
            // underlined only when both exist. For example, number "123" with a PDF renders as
            // underlined 123, while "123" without a PDF renders as plain text.
            when (TextUtils.isEmpty(stoneDetails.productLabCertificateNumber) && TextUtils.isEmpty(stoneDetails.labPdf)) {
                true -> {
                    stoneBinding.tvCertNo.visibility = View.GONE
                }
                else -> {
                    stoneBinding.tvCertNo.visibility = View.VISIBLE
                    stoneBinding.tvCertNo.text = Html.fromHtml(if (!TextUtils.isEmpty(stoneDetails.productLabCertificateNumber) && !TextUtils.isEmpty(stoneDetails.labPdf))
                        "<u>" + stoneDetails.productLabCertificateNumber else stoneDetails.productLabCertificateNumber)
                }
            }
            // The whole certificate block hides only when there is neither certificate text nor a
            // lab logo.
            if (stoneBinding.tvCertNo.visibility == View.GONE && stoneDetails.labLogo == null) {
                stoneBinding.rlCertificate.visibility = View.GONE
            }

             adapter = StoneDetailAdapter(this, prepareStoneData())
            stoneBinding.rvStoneDetails.layoutManager = LinearLayoutManager(this)
            stoneBinding.rvStoneDetails.adapter = adapter

            // own_stone "1" dims both buttons and stops their clicks. Any other value restores
            // them, which matters because this also runs after onNewIntent reloads the screen.
            if(stoneDetails.own_stone=="1"){
                stoneBinding.addCartBtn.alpha=0.5f
                stoneBinding.addCartBtn.isClickable=false
                stoneBinding.buyBtn.alpha=0.5f
                stoneBinding.buyBtn.isClickable=false
            }else{
                stoneBinding.addCartBtn.alpha=1f
                stoneBinding.addCartBtn.isClickable=true
                stoneBinding.buyBtn.alpha=1f
                stoneBinding.buyBtn.isClickable=true
            }
            when{
                // The label of the first certificate titles the whole grid, which is laid out in
                // two columns.
                stoneDetails.vendorCertificates!=null && stoneDetails.vendorCertificates!!.size>0 ->{

                    stoneBinding.vendorLabel.text = stoneDetails.vendorCertificates!![0].label
                    stoneBinding.lnVendorCert.visibility = View.VISIBLE
                    vendorCertList=stoneDetails.vendorCertificates
                    certAdapter = VendorCertificatesAdapter(this,stoneDetails.vendorCertificates!!, this,0)
                    stoneBinding.recCertificates.layoutManager = GridLayoutManager(this, 2)
                    stoneBinding.recCertificates.adapter = certAdapter
                    stoneBinding.recCertificates.visibility = View.VISIBLE
                }
                else -> stoneBinding.lnVendorCert.visibility = View.GONE
            }

            hideProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the document if a file with that name is already in the public Downloads folder;
     * otherwise it starts the download service. Without storage permission it asks with request
     * code 1002, and the download then starts from onRequestPermissionsResult using the extras set
     * here.
     */
    override fun onDocDownloadClick(doc: AdditionalDocs) {
        if (isNetworkConnected().not()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        downloadIntent.putExtra("DOWNLOAD_LINK", doc.downloadLink)
        downloadIntent.putExtra("FILE_NAME", doc.fileName)
        // doc.fileName must be non-null; otherwise !! throws before the permission check is
        // reached.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), doc.fileName!!)

        if (PermissionsUtil.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (file.exists()) {
                launchFile(file)
            } else {

                startService(downloadIntent)

            }
        } else {
            PermissionsUtil.askPermissions(this, 1002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Opens the file through a FileProvider content URI whose authority is the package name plus
     * ".provider". The MIME type comes from the file extension and can be null when the extension
     * is unknown.
     */
    private fun launchFile(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)

        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        val mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(uri, mimetype)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showDialog(getString(R.string.msg_app_not_installed), true)
        }
    }

    /**
     * Flips the expand flag on the shared section object and redraws the whole list.
     */
    override fun onExpandCollapse(position: Int, data: StoneRecyclerData) {
        data.isExpand = !data.isExpand
        adapter.notifyDataSetChanged()
    }

    /**
     * A click that comes within Constants.mClickTime of the previous one is ignored. The timestamp
     * is stored after every call, including ignored ones, so taps spaced closer than that window
     * keep being dropped.
     */
    override fun onClick(v: View?) {
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                when (v?.id) {
                    // Example with totalSlides 3: at page 2, next jumps to page 0 without
                    // animation; at page 0, prev jumps to page 2.
                    R.id.ivNext -> {
                        if (currentPos < (totalSlides - 1)) {
                            currentPos++
                            stoneBinding.vpSlider.setCurrentItem(currentPos)
                        } else {
                            currentPos = 0
                            stoneBinding.vpSlider.setCurrentItem(currentPos, false)
                        }
                    }
                    R.id.ivPrev -> {
                        if (currentPos > 0)
                            stoneBinding.vpSlider.setCurrentItem(--currentPos)
                        else {
                            currentPos = totalSlides - 1
                            stoneBinding.vpSlider.setCurrentItem(currentPos, false)
                        }
                    }
                    // Adds this stone as one item of type "1", using the ids from the intent. The
                    // reply arrives with tag 8, and because isBuying is false the cart screen
                    // stays closed.
                    R.id.addCartBtn -> {
                        isBuying = false
                        val jsonArray = JSONArray()
                        val jsonObject = JSONObject()
                        jsonObject.put("item_id", ownershipId)
                        jsonObject.put("category_id", catId)
                        jsonObject.put("item_type", "1")
                        jsonArray.put(jsonObject)
                        val param = HashMap<String, Any>()
                        param["items"] = jsonArray
                        addToCart(param)
                    }
                    R.id.buyBtn -> {
                        showOrderPlaceAlert()
                    }
                    // Downloads only when labPdf is set. The file name is the prefix string plus
                    // the certificate number plus ".pdf", and an existing file with that name is
                    // opened instead of being downloaded again.
                    R.id.tvCertNo -> {
                        if (isNetworkConnected().not()) {
                            showDialog(getString(R.string.text_network_error), true)
                            return
                        }
                        if (!TextUtils.isEmpty(stoneDetails.labPdf)) {
                            val fileName = getString(R.string.prefix_lab_cert) + stoneDetails.productLabCertificateNumber.toString() + ".pdf"
                            downloadIntent.putExtra("DOWNLOAD_LINK", stoneDetails.labPdf)
                            downloadIntent.putExtra("FILE_NAME", fileName)
                            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)

                            if (PermissionsUtil.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                if (file.exists()) {
                                    launchFile(file)
                                } else {

                                    startService(downloadIntent)

                                }
                            } else {
                                PermissionsUtil.askPermissions(
                                    this,
                                    1002,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            }

                        }
                    }

                }
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
        }
    }

    /**
     * Dialog To  Put Order Summary
     * @see [android.app.Dialog]
     */
    private fun showOrderPlaceAlert() {
        // Shows the notes dialog that starts a purchase. The username and password fields are
        // hidden and notes are required. Proceed stores the notes in userNotes, sets isBuying and
        // places the order with order_auth 0. This dialog is also held in approvalAlert, so the
        // close icon and the dismiss after ordering act on it.
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.MaterialThemeDialog)
        val promptsView = LayoutInflater.from(this).inflate(
            R.layout.alert_approval_required, null)
        (promptsView.findViewById(R.id.placeOrderBtn) as Button).setTextColor(Color.parseColor(secondaryColorInverse))
        promptsView.findViewById<LinearLayout>(R.id.usernameLt).visibility = View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.tilPassword).visibility = View.GONE
        promptsView.findViewById<TextInputLayout>(R.id.notesLt).visibility = View.VISIBLE
        promptsView.findViewById<TextView>(R.id.txtTitle).text= getString(R.string.add_comments)
        promptsView.findViewById<Button>(R.id.placeOrderBtn).text= getString(R.string.proceed)
        promptsView.findViewById<ImageView>(R.id.imgClear).setOnClickListener {
            approvalAlert.dismiss()
        }

        promptsView.findViewById<Button>(R.id.placeOrderBtn).setOnClickListener {
            userNotes = promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text.toString()
            if(userNotes.isEmpty()){
                showToast(resources.getString(R.string.comment_msg))
            }
            else{
                isBuying = true
                placeOrder(orderKey, 0)
                approvalAlert.dismiss()
            }
        }

        // In this dialog the clear icon empties the notes field, not the password field.
        promptsView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener { promptsView.findViewById<TextInputEditText>(R.id.edtNotes).text = null }
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setView(promptsView)
        approvalAlert = alertDialogBuilder.create()
        approvalAlert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        approvalAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        approvalAlert.setOnDismissListener {
            Utility.closeKB(promptsView.findViewById(R.id.approvelRl))
        }
        approvalAlert.show()
        setTextViewColor(promptsView.findViewById<Button>(R.id.placeOrderBtn))
    }

    /**
     * Method to place the order, or to get its summary when [summary] is 1.
     */
    private fun placeOrder(summary: Int, orderAuth: Int) {
        // Sends this stone, using the intent ids, together with order_auth, userId and userNotes.
        // The first argument picks the request: 1 calls getSummary with tag 12, and any other
        // value calls placeOrder with tag 11; it is also passed on to that call.
        if (isNetworkConnected().not()) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject.put("item_id", ownershipId)
        jsonObject.put("category_id", catId)
        jsonObject.put("item_type", "1")
        jsonArray.put(jsonObject)
        val param = HashMap<String, Any?>()
        param["items"] = jsonArray
        param["order_auth"] = orderAuth
        param["user_id"] = userId
        param["omemo_memo_note"] = userNotes
        showProgress(true)
        if (summary == 1)
            DataHolder.getInstance().getSummary(12, summary, param, this)
        else
            DataHolder.getInstance().placeOrder(11, summary, param, this)
    }

    /**
     * Only the first result is checked, and the request code is checked only on a grant: any
     * denial shows the toast. On a grant for code 1002 the service starts with the extras last put
     * on downloadIntent.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1002) {

                startService(downloadIntent)

            }
        } else {
            showToast(getString(R.string.permission_denied))

        }
    }

    /**
     * Adds three menu options through the base activity, in the order 1, 3, 2.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        showMenuOptions(menu,1)
        showMenuOptions(menu,3)
        showMenuOptions(menu,2)
        return true
    }


    /**
     * The new intent replaces the old one so the loader reads the new ids. The reload always goes
     * through the non-memo endpoint.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        getSingleStoneDetails()
    }

    /**
     * Passes the three media lists separately, along with the tapped index. That index counts
     * positions in the slider's merged order: vision, then video, then images. The same click
     * debounce as onClick applies.
     */
    override fun onSlideClick(selectedSlide: Int) {
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                startActivity(Intent(this, ImageZoomActivity::class.java)
                    .putExtra("STONE_MEDIA_VISION", stoneDetails.mediaVision as java.io.Serializable)
                    .putExtra("STONE_MEDIA", stoneDetails.mediaImage as java.io.Serializable)
                    .putExtra("STONE_MEDIA_VIDEO", stoneDetails.mediaVideo as java.io.Serializable)
                    .putExtra("POS", selectedSlide))
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Share goes through Utility, which may ask for broker values. Its callback shares with no
     * extra parameters, while onDialogReturnData shares with the values entered. This always
     * returns true, even when the click was debounced.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
            super.onOptionsItemSelected(item)
                when (item.itemId) {
                    R.id.itemShare -> {
                        Utility.shareOrAskBrokerValues(this, this) { shareSelectedItems(null) }
                    }
                }
            }
            Constants.mLastClickTime = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
        }
        return true
    }

    /**
     * Any parameters are copied in first, so an "items" key among them is overwritten by this
     * stone's item array. The reply arrives with tag 31.
     */
    private fun shareSelectedItems(param: HashMap<String, Any>?) {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject.put("item_id", stoneDetails.ownership_id)
        jsonObject.put("category_id", stoneDetails.tscat_id)
        jsonObject.put("item_type", "1")
        jsonArray.put(jsonObject)
        val req = HashMap<String, Any?>()
        if (param != null)
            req.putAll(param)
        req["items"] = jsonArray
        showProgress(true)
        DataHolder.getInstance().getsharestonelink(31, req, this)
    }

    /**
     * Builds the same one-item array as the share request, from stoneDetails' ids. It is used for
     * the order success screen.
     */
    private fun getJsonArray(): JSONArray {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject.put("item_id", stoneDetails.ownership_id)
        jsonObject.put("category_id", stoneDetails.tscat_id)
        jsonObject.put("item_type", "1")
        jsonArray.put(jsonObject)
        return jsonArray
    }


    //Dialog to share items
    override fun onDialogPositiveClick(dialog: DialogInterface, which: Int) {
        super.onDialogPositiveClick(dialog, which)
    }

    override fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {
        shareSelectedItems(data)
    }

    /**
     * Looks up the certificate by position in vendorCertList, which is set only when the stone has
     * vendor certificates.
     */
    override fun onItemSelected(viewType: Int, position: Int) {
        Utility.showCertificateInfoPopUp(this,vendorCertList?.get(position)!!)

    }

    override fun onItemSelected(vendorCert: VendorCertificates) {
        Utility.showCertificateInfoPopUp(this, vendorCert)
    }
}
