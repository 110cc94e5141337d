/*
 * Requests pair details for catId and pairId via pairDetailBuy, stores the reply in the shared
 * reference and hands it to holder.sendResponse on the main thread; an exception is reported to
 * onFailure instead.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal suspend fun pairDetailsMemoRequest(
    holder: DataHolder,
    response: Ref.ObjectRef<Response<*>?>,
    catId: String,
    pairId: String,
    i: Int,
    listener: ResponseHandler
) {
    try {
        response.element = holder.apiInterface?.pairDetailBuy(catId, pairId)
        val resource = response.element
        withContext(Dispatchers.Main) {
            if (resource != null) {
                holder.sendResponse(i, listener, resource)
            }
        }
    } catch (e: Exception) {
        // The failure callback is queued on the main looper, so it runs later on the main thread
        // rather than inside this catch block.
        Handler(Looper.getMainLooper()).post {
            val resource = response.element
            listener.onFailure(resource?.errorBody())
        }
    }
}
