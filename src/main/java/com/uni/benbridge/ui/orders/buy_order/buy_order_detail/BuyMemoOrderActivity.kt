/*
 * Shows a buy-order summary for one or more items and lets the user confirm the purchase. onCreate
 * reads either a single id or an item list from the intent and requests the order form under tag
 * 28. A successful response fills buyFormData and the summary views. Tapping place order, once the
 * terms box is checked, sends buyFormData's items under tag 29. onSuccess dispatches on these
 * tags, and each request shows progress that onSuccess or onFailure hides.
 */
package com.uni.benbridge.ui.orders.buy_order.buy_order_detail

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.BaseResponseGeneric
import com.uni.benbridge.data.network.model.memo_form.BidAfter
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.orders.BuyOrderForm
import com.uni.benbridge.utils.DialogListener
import com.uni.benbridge.utils.Utility

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Response

class BuyMemoOrderActivity : BaseActivity(), ResponseHandler, DialogListener {
    /**
     * Null until a tag 28 response with status "1" arrives, so the order request and the
     * additional-cost toast depend on the form having loaded.
     */
    var buyFormData: BuyOrderForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_memo_order_stone)

        this.setTheme()
        setTextViewColor(findViewById(R.id.buyText))

        findViewById<CardView>(R.id.cardPaymentMethod).setCardBackgroundColor(Color.parseColor(secondaryColor))

        val toolbar = findViewById<View>(R.id.toolbarLt).findViewById<Toolbar>(R.id.base_activity_toolbar)
        val ivLogo = findViewById<View>(R.id.toolbarLt).findViewById<ImageView>(R.id.companyLogo)
        showBackBtn(true, toolbar, ivLogo)

        // Both keys are sent in the same "items" parameter; without either extra, getStringExtra
        // gives null and the request is still made with a null value.
        if (intent.hasExtra(OPROD_ID)) {
            val id = intent.getStringExtra(OPROD_ID)
            buyOrderForm(id)
        } else {
            val arr = intent.getStringExtra(OPROD_ARRAY)
            buyOrderForm(arr)
        }
    }

    companion object {
        // Intent extra keys
        val OPROD_ID = "OPROD_ID"
        val OPROD_ARRAY = "OPROD_ARRAY"
    }

    private fun buyOrderForm(arr: String?) {
        // When offline, nothing is sent and no progress or message is shown.
        if (isNetworkConnected()) {
            showProgress(true)
            val param = HashMap<String, Any?>()
            param["items"] = arr
            // Tag 28 comes back through onSuccess or onFailure and selects the form-handling
            // branch there.
            DataHolder.instance.buyOrderForm(28, param, this)
        }
    }

    private fun placeBuyOrder() {
        if (isNetworkConnected()) {
            showProgress(true)
            // Sends the items returned in the loaded form, not the raw intent extra, under tag 29.
            DataHolder.instance.placeMemoBuyOrder(29, buyFormData?.items, this)
        }
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        hideProgress()
        when (tag) {
            28 -> {
                // The unchecked cast trusts that tag 28 responses carry a BuyOrderForm; a null
                // body falls to the generic error dialog.
                val baseResponse = response?.body() as BaseResponseGeneric<BuyOrderForm>?
                if (baseResponse != null) {
                    if (baseResponse.status == "1") {
                        buyFormData = baseResponse.data
                        setDetails(buyFormData)
                    } else {
                        // A non-"1" status sets RESULT_OK before showing the server's message, so
                        // the caller gets OK even though no form was shown.
                        setResult(Activity.RESULT_OK)
                        showDialog(baseResponse.msg, false, true)
                    }
                } else {
                    showDialog(getString(R.string.error_something_wrong), true)
                }
            }

            29 -> {
                val baseResponse = response?.body() as BaseResponseGeneric<BidAfter>?
                if (baseResponse != null) {
                    if (baseResponse.status == "1") {
                        // A successful order either opens the popup built from the returned
                        // BidAfter data, with this activity as listener, or, with no data, reports
                        // success and shows the message.
                        if (baseResponse.data != null) {
                            Utility.showMazalPopUp(this, this, baseResponse.data as BidAfter, baseResponse.msg)
                        } else {
                            setResult(Activity.RESULT_OK)
                            showDialog(baseResponse.msg, false, true)
                        }
                    } else {
                        showDialog(baseResponse.msg, true)
                    }
                } else {
                    showDialog(getString(R.string.error_something_wrong), true)
                }
            }
        }
    }

    private fun setDetails(buyOrderForm: BuyOrderForm?) {
        // The form container becomes visible only here, after the form has loaded.
        findViewById<RelativeLayout>(R.id.rlParent).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tvRapPercentage).text = buyOrderForm?.rapPercent
        findViewById<TextView>(R.id.tvAdditionalCost).text = buyOrderForm?.additional
        findViewById<TextView>(R.id.tvCaratPrice).text = buyOrderForm?.caratPrice
        findViewById<TextView>(R.id.tvDiscount).text = buyOrderForm?.discount
        findViewById<TextView>(R.id.tvPaymentMethod).text = buyOrderForm?.paymentType
        findViewById<TextView>(R.id.tvPaymentDesc).text = buyOrderForm?.paymentTypeDetail
        findViewById<TextView>(R.id.tvDiamond).text = buyOrderForm?.totalPrice
        findViewById<TextView>(R.id.tvTotalPrice).text = buyOrderForm?.netAmount
        // The terms text is parsed as HTML, and LinkMovementMethod below lets its links respond to
        // taps.
        findViewById<TextView>(R.id.tvTermsConditions).text = Html.fromHtml(buyOrderForm?.termText)
        findViewById<TextView>(R.id.tvTermsConditions).setLinksClickable(true)
        findViewById<TextView>(R.id.tvTermsConditions).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onFailure(t: ResponseBody?) {
        hideProgress()
        // Unlike the null-body cases in onSuccess, this dialog is shown with false as its second
        // argument.
        showDialog(getString(R.string.error_something_wrong), false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.flPlaceOrder -> {
                // The order is sent only when the terms checkbox is checked; otherwise the user is
                // asked to accept the terms.
                if (!findViewById<AppCompatCheckBox>(R.id.cbBidTerms).isChecked) {
                    showDialog(getString(R.string.msg_accept_tnc), true)
                } else {
                    placeBuyOrder()
                }
            }

            R.id.tvLblAdditionalCost -> {
                // Does nothing until the form has loaded.
                buyFormData?.let {
                    showToast(it.additionalCostInfoText)
                }
            }
        }
    }

    /**
     * Any dialog that reports back through this listener ends the screen with RESULT_OK, whatever
     * data it returns.
     */
    override fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
