/*
 * Splits result handling in two. One function passes a stored response to sendResponse on the
 * calling thread, and the other posts onFailure with that response's error body to the main
 * looper.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal fun DataHolder.deliverBuyOrderDetailsResponse(
    response: Ref.ObjectRef<Response<*>?>,
    i: Int,
    listener: ResponseHandler
) {
    // A null ref sends nothing.
    response.element?.let {
        sendResponse(i, listener, it)
    }
}

internal fun DataHolder.reportBuyOrderDetailsFailure(
    response: Ref.ObjectRef<Response<*>?>,
    listener: ResponseHandler
) {
    val handler = Handler(Looper.getMainLooper())
    handler.post {
        listener.onFailure(response.element?.errorBody())
    }
}
