/*
 * Fetches buy order details for an order ID and type, keeps the Retrofit response in the caller's
 * shared holder and passes it to sendResponse on the main thread; any exception posts onFailure to
 * the main looper instead.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun DataHolder.requestBuyOrderDetails(
    response: Ref.ObjectRef<Response<*>?>,
    orderID: String,
    type: String,
    requestTag: Int,
    listener: ResponseHandler,
) {
    try {
        // If apiInterface is null, the holder gets null and no listener call follows.
        response.element = apiInterface?.getBuyOrderDetails(orderID, type)
        withContext(Dispatchers.Main) {
            response.element?.let { sendResponse(requestTag, listener, it) }
        }
    } catch (e: Exception) {
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(response.element?.errorBody())
        }
    }
}
