/*
 * Posts params to addToCompare, stores the reply in the caller's holder, and hands it to
 * sendResponse with reqId on the main dispatcher.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

private suspend fun DataHolder.sendAddToCompare(
    response: Ref.ObjectRef<Response<*>>,
    params: HashMap<String, Any>,
    reqId: Int,
    listener: ResponseHandler
) {
    try {
        // The holder is written before switching threads, so the catch block can still read a
        // stored reply if delivery throws.
        response.element = apiInterface?.addToCompare(params)
        withContext(Dispatchers.Main) {
            response.let {
                it.element?.let { it1 ->
                    sendResponse(reqId, listener, it1)
                }
            }
        }
    } catch (e: Exception) {
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(response.element?.errorBody())
        }
    }
}
