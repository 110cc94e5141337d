/*
 * Requests the memo search form with no parameters, stores the response in the shared holder, then
 * calls sendResponse on the main thread; failures post onFailure to the main looper.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun DataHolder.requestMemoSearchForm(
    response: Ref.ObjectRef<Response<*>?>,
    requestTag: Int,
    listener: ResponseHandler,
) {
    try {
        response.element = apiInterface?.getMemoSearchForm()
        withContext(Dispatchers.Main) {
            // Switching to Dispatchers.Main makes sendResponse run on the main thread.
            response.element?.let { sendResponse(requestTag, listener, it) }
        }
    } catch (e: Exception) {
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(response.element?.errorBody())
        }
    }
}
