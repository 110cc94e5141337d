/*
 * Fetches profile() through the holder's API, keeps the reply in the shared reference and delivers
 * it with holder.sendResponse on the main thread, while exceptions are routed to
 * listener.onFailure.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal suspend fun profileRequest(
    holder: DataHolder,
    response: Ref.ObjectRef<Response<*>?>,
    i: Int,
    listener: ResponseHandler
) {
    try {
        response.element = holder.apiInterface?.profile()
        val resource = response.element
        withContext(Dispatchers.Main) {
            // A null reply, as from a missing apiInterface, is dropped without calling the
            // listener.
            if (resource != null) {
                holder.sendResponse(i, listener, resource)
            }
        }
    } catch (e: Exception) {
        Handler(Looper.getMainLooper()).post {
            val resource = response.element
            listener.onFailure(resource?.errorBody())
        }
    }
}
