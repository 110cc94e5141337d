/*
 * Submits params through buyOrderForm and reports to the listener on the main thread: sendResponse
 * on success, onFailure on an exception.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

private suspend fun DataHolder.sendBuyOrderForm(
    response: Ref.ObjectRef<Response<*>>,
    params: HashMap<String, Any>,
    reqId: Int,
    listener: ResponseHandler
) {
    try {
        // A null apiInterface stores null, after which neither callback fires.
        response.element = apiInterface?.buyOrderForm(params)
        withContext(Dispatchers.Main) {
            response.let {
                it.element?.let { it1 -> sendResponse(reqId, listener, it1) }
            }
        }
    } catch (e: Exception) {
        // A main-looper Handler is used because this catch may run off the main thread.
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(
                response.element?.errorBody()
            )
        }
    }
}
