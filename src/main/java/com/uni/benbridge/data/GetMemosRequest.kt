/*
 * Calls getMemos with the given parameters, keeps the reply in the shared reference, and passes it
 * to holder.sendResponse on the main thread; any exception goes to listener.onFailure instead.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal suspend fun getMemosRequest(
    holder: DataHolder,
    response: Ref.ObjectRef<Response<*>?>,
    openMemoParam: HashMap<String, Any>,
    i: Int,
    listener: ResponseHandler
) {
    try {
        // A null apiInterface leaves element null, so neither sendResponse nor onFailure runs.
        response.element = holder.apiInterface?.getMemos(openMemoParam)
        val resource = response.element
        withContext(Dispatchers.Main) {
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
