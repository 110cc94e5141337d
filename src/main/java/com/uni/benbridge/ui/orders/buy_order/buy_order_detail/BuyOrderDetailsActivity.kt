/*
 * Shows the details of one buy order and its stones, and lets the user return a single stone or
 * every returnable stone. onCreate reads the order id and starts the detail request, tagged 38.
 * onSuccess routes each reply by its tag: a detail reply fills the views and stores the returnable
 * ids, and a successful return reply reloads the details. Both return paths set returnValidMessage
 * and show a confirmation dialog. onDialogPositiveClick reads that message to choose between
 * single and all-stones mode before it sends the return request, tagged 27.
 */
package com.uni.benbridge.ui.orders.buy_order.buy_order_detail

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar

import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.BaseResponseGeneric
import com.uni.benbridge.data.network.model.buy_order_detail.BuyOrderDetail
import com.uni.benbridge.data.network.model.buy_order_detail.StonesItem
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.DialogListener
import com.uni.benbridge.utils.GenericAdapterCallback

import kotlinx.android.synthetic.main.activity_buy_order_details.*

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * One object acts as the network callback, the stone-list callback, the button click listener and
 * the dialog listener, so every reply and every user action arrives here.
 */
class BuyOrderDetailsActivity : BaseActivity(), ResponseHandler,
    GenericAdapterCallback<StonesItem>, View.OnClickListener,
    DialogListener {


    public companion object {
        /**
         * Intent extra key under which callers pass the order id.
         */
        const val ORDER_ID = "ORDER_ID"
        /**
         * BUY_STONE, RETURN_STONE and PLACE_OFFER are matched against the action string in
         * onAdapterItemClick.
         */
        const val BUY_STONE = "BUY_STONE"
        const val RETURN_STONE = "RETURN_STONE"
        const val PLACE_OFFER = "PLACE_OFFER"
    }


    var orderId = ""
    /**
     * Holds the oprodId of the stone picked for a single return; it is read only when
     * single-return mode is active.
     */
    private var returnId = ""
    /**
     * Replaced after each successful detail load that carries a list; if the server sends null,
     * the previous list is kept.
     */
    var returnStoneIds = arrayListOf<String>()
    /**
     * Holds the confirmation text and also serves as the mode flag, because onDialogPositiveClick
     * compares it with the single-return string.
     */
    var returnValidMessage: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_order_details)
        setTheme()
        showBackBtn(
            true,
            toolbarLt.findViewById<Toolbar>(R.id.base_activity_toolbar),
            toolbarLt.findViewById<ImageView>(R.id.companyLogo)
        )
        BaseActivity.setTextViewColor(btnReturnAll)
        // Throws if the extra is absent, so a caller must always supply ORDER_ID.
        orderId = intent.getStringExtra(ORDER_ID)!!
        btnReturnAll.setOnClickListener(this)
        getOrderDetails()
    }

    private fun getOrderDetails() {
        // When offline, no request is sent and no progress or message is shown.
        if (isNetworkConnected()) {
            showProgress(true)
            DataHolder.getInstance().getBuyOrderDetails(
                38,
                orderId,
                "",
                this
            )
        }
    }

    private fun orderReturnRequest(params: HashMap<String, Any>) {
        if (isNetworkConnected()) {
            showProgress(true)
            DataHolder.getInstance().orderReturnRequest(
                27,
                params,
                this
            )
        }
    }

    /**
     * Handles a failure of either request the same way, with a generic error.
     */
    override fun onFailure(t: ResponseBody?) {
        hideProgress()
        showDialog(getString(R.string.error_something_wrong), false)
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        hideProgress()
        // 38: order details request, 27: order return request
        when (tag) {
            38 -> {
                (response?.body() as BaseResponseGeneric<BuyOrderDetail>).let { dataResponse ->
                    if (dataResponse.status!!.contentEquals("1")) {
                        setOrderDetails(dataResponse.data!!)
                        // The content is made visible only after the views hold data.
                        clRoot.visibility = View.VISIBLE
                    } else {
                        showDialog(dataResponse.msg, true)
                    }
                }
            }

            27 -> {
                (response!!.body() as BaseResponse).let { dataResponse ->
                    if (dataResponse.status!!.contentEquals("1")) {
                        showDialog(dataResponse.msg, true)
                        // Reloads the details so the stone list and returnStoneIds reflect the
                        // completed return.
                        getOrderDetails()
                        showToast(dataResponse.msg)
                    } else {
                        if (dataResponse != null) {
                            showDialog(dataResponse.msg, false)
                        } else {
                            showDialog(getString(R.string.error_something_wrong), true)
                        }
                    }
                }
            }
        }
    }

    private fun setOrderDetails(buyOrderDetail: BuyOrderDetail) {
        val order = buyOrderDetail.orderDetail
        tvOrderDate.text = order?.orderAddedOn
        tvOrderId.text = order?.orderDisplayId
        tvSaleType.text = order?.orderSaleType
        tvOrderAmount.text = order?.orderNetAmount
        tvValueMemoDays.text = order?.orderMemoDays
        tvDiscount.visibility = if (order?.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        textLblDiscount.visibility = if (order?.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        include6.visibility = if (order?.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvDiscount.text = order?.discount
        // With 3 stones this gives " <label> (3)".
        tvTotalItem.text =
            " " + getString(R.string.lbl_order_item) + " (" + buyOrderDetail.stones.size + ")"
        rvOrderStones.adapter = BuyOrderStonesAdapter(this, this, buyOrderDetail.stones)
        buyOrderDetail.orderDetail?.returnStoneOrderIds?.let { returnStoneIds = it }
        // INVISIBLE hides the button but keeps its layout space.
        btnReturnAll.visibility = if (returnStoneIds.isNotEmpty()) View.VISIBLE else View.INVISIBLE

    }

    override fun onAdapterItemClick(position: Int, data: StonesItem, action: String) {
        println("position = [$position], data = [$data], action = [$action]")
        when (action) {
            BUY_STONE -> {
                // The result comes back through onActivityResult under BUY_MEMO_ORDER_CODE.
                startActivityForResult(
                    Intent(
                        this,
                        BuyMemoOrderActivity::class.java
                    ).putExtra(BuyMemoOrderActivity.OPROD_ID, data.oprodId),
                    Constants.BUY_MEMO_ORDER_CODE
                )
            }

            RETURN_STONE -> {
                returnValidMessage = getString(R.string.retrun_confirmation)
                // This records the stone and the single-return mode and asks for confirmation;
                // the request is sent from onDialogPositiveClick.
                returnId = data.oprodId!!
                showReturnConfirmation()
            }
            PLACE_OFFER -> {
                println("position = [$position], data = [$data], action = [$action]")
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the buy screen triggers a reload.
        if (requestCode == Constants.BUY_MEMO_ORDER_CODE && resultCode == RESULT_OK) {
            getOrderDetails()
        }
    }


    override fun onDialogPositiveClick(dialog: DialogInterface, which: Int) {
        var params: HashMap<String, Any> = HashMap()
        // After Return All, the message holds the all-stones string, so the else branch runs: ids
        // ["a","b"] become sub_order_id[0]=a and sub_order_id[1]=b.
        if (returnValidMessage == this.getString(R.string.retrun_confirmation)) {
            params["sub_order_id[0]"] = returnId
        } else {
            params = HashMap()
            returnStoneIds.forEachIndexed { index, id ->
                params.put("sub_order_id[$index]", id)
            }
        }

        orderReturnRequest(params)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnReturnAll -> {
                // Sets all-stones mode; the ids are taken from returnStoneIds when the user
                // confirms.
                returnValidMessage = getString(R.string.retrun_confirmation_all)
                showReturnConfirmation()
            }
        }
    }

    private fun showReturnConfirmation() {
        // The Yes button calls onDialogPositiveClick, and No just closes the dialog with no
        // request.
        AlertDialog.Builder(this, R.style.MaterialThemeDialog)
            .setMessage(returnValidMessage)
            .setPositiveButton(getString(R.string.yes)) { dialog, which -> onDialogPositiveClick(dialog, which) }
            .setNegativeButton(getString(R.string.no), null)
            .show()
    }

    /**
     * Left empty; this screen takes no data back from dialogs.
     */
    override fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {

    }

}
