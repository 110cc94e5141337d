/*
 * Loads one stone's details by category and ownership ids, writes the Response into the caller's
 * holder, and passes it to sendResponse on the main thread.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.Response

suspend fun DataHolder.getSingleStoneDetails(
    response: Ref.ObjectRef<Response<*>?>,
    catId: String,
    ownershipId: String,
    i: Int,
    listener: ResponseHandler
) {
    try {
        // When apiInterface is null the holder gets null, and no callback fires.
        response.element = apiInterface?.getStoneDetails(catId, ownershipId)
        withContext(Dispatchers.Main) {
            response.element?.let {
                sendResponse(i, listener, it)
            }
        }
    } catch (e: Exception) {
        // Posted so that onFailure runs on the main thread.
        val handler = Handler(Looper.getMainLooper())
        handler.post { listener.onFailure(response.element?.errorBody() ?: null) }
    }
}
