/*
 * Lists buy orders in a RecyclerView. Network replies arrive through the ResponseHandler
 * callbacks, and onSuccess passes the MemoItem list to setBidRequestList, which appends it to
 * memoItems and either creates the BuyOrderAdapter once or notifies the existing one. memoItems,
 * isLoading and the adapter form shared state: onRefresh clears the list, drops the adapter and
 * replaces the scroll listener, so the next reply starts with a fresh adapter. Row taps come back
 * through onAdapterItemClick and open BuyOrderDetailsActivity.
 */
package com.uni.benbridge.ui.orders.buy_order

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.BaseResponseGeneric
import com.uni.benbridge.data.network.model.memo_form.MemoItem
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.ui.orders.buy_order.buy_order_detail.BuyOrderDetailsActivity
import com.uni.benbridge.utils.EndlessRecyclerOnScrollListener
import com.uni.benbridge.utils.GenericAdapterCallback
import kotlinx.android.synthetic.main.fragment_buy_order_listing.*
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class BuyOrderListingFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, ResponseHandler,
    GenericAdapterCallback<MemoItem> {

    /**
     * The adapter is given this same list instance, so appending here changes what it shows.
     */
    private var memoItems: MutableList<MemoItem> = ArrayList()
    /**
     * This is cancelled on refresh, and its cancelled state decides whether onFailure shows an
     * error.
     */
    private var call: Call<*>? = null
    var isLoading = true
    var currentPage = 1
    lateinit var scrollListener: EndlessRecyclerOnScrollListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_buy_order_listing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSwipeRefresh()
        initPagination()
    }

    private fun initSwipeRefresh() {
    }

    /**
     * The RecyclerView's layout manager must be a LinearLayoutManager, or the cast fails.
     */
    private fun initPagination() {
        scrollListener =
            object : EndlessRecyclerOnScrollListener(rvBuyOrders.layoutManager as LinearLayoutManager, 0, null) {
                override fun onLoadMore(current_page: Int) {
                    // Further pages are not requested.
                }
            }
        rvBuyOrders.addOnScrollListener(scrollListener)
    }


    override fun onRefresh() {
        when {
            // Without a network connection a refresh does nothing.
            mActivity.isNetworkConnected() -> {
                call?.let { call?.cancel() }
                memoItems.clear()
                // The old listener is removed before initPagination adds a new one, so only one
                // listener stays attached.
                rvBuyOrders.removeOnScrollListener(scrollListener)
                isLoading = true
                // Clearing the adapter makes the next setBidRequestList build a new one.
                rvBuyOrders.adapter = null
                initPagination()
            }
        }
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        pbPagination?.visibility = View.GONE
        // This is an unchecked cast. A null body gives null and leads to the generic error dialog.
        val listResponse = response?.body() as BaseResponseGeneric<List<MemoItem>>?
        if (listResponse != null) {
            if (listResponse.status == "1") {
                // Tag 37 is the only tag handled. Replies with any other tag and status "1" only
                // hide the progress bar.
                if (tag == 37) {
                    setBidRequestList(listResponse.data as List<MemoItem>?)
                    // If the list is still empty after appending, the server's message is shown as
                    // a dialog.
                    if (memoItems.size == 0) mActivity.showDialog(listResponse.msg, true)
                }
            } else {
                mActivity.showToast(listResponse.msg)
            }
        } else {
            mActivity.showDialog(getString(R.string.error_something_wrong), true)
        }
    }

    override fun onFailure(t: ResponseBody?) {
        pbPagination?.visibility = View.GONE
        // If call is null, the condition is true and the dialog is shown. Only a cancelled call
        // stays silent.
        if (call?.isCanceled != true)
            mActivity.showDialog(getString(R.string.error_something_wrong), true)
    }

    private fun setBidRequestList(data: List<MemoItem>?) {
        if (data == null) {
            isLoading = false
            return
        }

        memoItems.addAll(data)
        // When nothing has arrived yet, no adapter is created and isLoading stays true.
        if (memoItems.isEmpty()) return
        // An empty page after earlier data stops loading. For example, with 10 items held and an
        // empty reply, the list stays at 10, isLoading becomes false and the adapter is notified.
        if (data.isEmpty()) isLoading = false

        if (rvBuyOrders.adapter == null) {
            rvBuyOrders.adapter =
                BuyOrderAdapter(
                    mActivity,
                    memoItems,
                    this
                )
        } else {
            rvBuyOrders.adapter?.notifyDataSetChanged()
        }
    }

    override fun onAdapterItemClick(position: Int, data: MemoItem, action: String) {
        when {
            mActivity.isNetworkConnected() -> {
                val intent = Intent(mActivity, BuyOrderDetailsActivity::class.java)
                // The detail screen reads the order id from the "ORDER_ID" extra. orderId is sent,
                // not orderDisplayId.
                intent.putExtra("ORDER_ID", data.orderId)
                startActivity(intent)
            }
        }
    }
}
