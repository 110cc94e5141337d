/*
 * Asks apiInterface.getAppVersion for deviceId with fixed arguments. The response goes into the
 * shared ref and then to sendResponse on the main dispatcher, or an exception posts onFailure to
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

internal suspend fun DataHolder.getApVersionBlock(
    response: Ref.ObjectRef<Response<*>?>,
    i: Int,
    listener: ResponseHandler
) {
    try {
        response.element =
            apiInterface?.getAppVersion(deviceId, "2", "com.uni.benbridge", 5.toString())
        withContext(Dispatchers.Main) {
            response.element?.let {
                sendResponse(i, listener, it)
            }
        }
    } catch (e: Exception) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            // If the call itself threw, the ref keeps whatever it held before, so the error body
            // may be null.
            listener.onFailure(response.element?.errorBody())
        }
    }
}
