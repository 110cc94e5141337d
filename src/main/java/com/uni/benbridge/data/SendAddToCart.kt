/*
 * Sends addToCart with params, keeps the response in the shared holder and delivers it through
 * sendResponse on the main thread.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

private suspend fun DataHolder.sendAddToCart(
    response: Ref.ObjectRef<Response<*>>,
    params: HashMap<String, Any>,
    reqId: Int, listener: ResponseHandler
) {
    try {
        // A null apiInterface leaves the holder null, so nothing is delivered.
        response.element = apiInterface?.addToCart(params)
        withContext(Dispatchers.Main) {
            response.let {
                it.element?.let { it1 -> sendResponse(reqId, listener, it1) }
            }
        }
    } catch (e: Exception) {
        // Any failure posts onFailure to the main thread, with a null error body if nothing was
        // stored.
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(response.element?.errorBody())
        }
    }
}
