/*
 * Loads search form data for a category and last-update value, delivers the response through
 * sendResponse on the main thread, or, on any exception, prints the stack trace and posts
 * onFailure.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun DataHolder.requestFilterData(
    response: Ref.ObjectRef<Response<*>?>,
    catId: String,
    lastUpdatedOn: String,
    requestTag: Int,
    listener: ResponseHandler,
) {
    try {
        response.element = apiInterface?.searchFormData(catId, lastUpdatedOn)
        withContext(Dispatchers.Main) {
            response.element?.let { sendResponse(requestTag, listener, it) }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Handler(Looper.getMainLooper()).post {
            // When the API call itself throws, the holder is never assigned, so the error body
            // comes from its earlier content or is null.
            listener.onFailure(response.element?.errorBody())
        }
    }
}
