/*
 * Sends a place-order request built from getSummary and holder.fields(params), then hands the
 * Retrofit response to holder.sendResponse under USER_PLACE_ORDER on the main thread, or reports
 * an exception through listener.onFailure.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun placeOrderCall(
    holder: DataHolder,
    getSummary: Int,
    params: HashMap<String, Any?>,
    USER_PLACE_ORDER: Int,
    listener: ResponseHandler
) {
    var response: Response<*>? = null
    try {
        response = holder.apiInterface?.placeOrder(getSummary, holder.fields(params))
        withContext(Dispatchers.Main) {
            // A null apiInterface leaves response null, so no callback fires at all.
            response?.let { holder.sendResponse(USER_PLACE_ORDER, listener, it) }
        }
    } catch (e: Exception) {
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(response?.errorBody())
        }
    }
}
