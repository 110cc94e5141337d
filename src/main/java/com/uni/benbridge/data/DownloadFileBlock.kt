/*
 * Fetches url through apiInterface.downloadFile and keeps the response in the shared ref. It
 * delivers that response via sendResponse on the main dispatcher, and exceptions post onFailure to
 * the main looper.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal suspend fun DataHolder.downloadFileBlock(
    response: Ref.ObjectRef<Response<*>?>,
    url: String,
    i: Int,
    listener: ResponseHandler
) {
    try {
        response.element = apiInterface?.downloadFile(url)
        withContext(Dispatchers.Main) {
            // If apiInterface is null, the ref stays null and neither callback runs.
            response.element?.let {
                sendResponse(i, listener, it)
            }
        }
    } catch (e: Exception) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            listener.onFailure(response.element?.errorBody())
        }
    }
}
