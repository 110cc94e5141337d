/*
 * Sends a logout call and routes its response to a ResponseHandler on the main thread, by the same
 * steps LoginTask uses.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class LogoutTask(
    @JvmField
    val holder: DataHolder,
    @JvmField
    val responseRef: Ref.ObjectRef<Response<*>>,
    @JvmField
    val i: Int,
    @JvmField
    val listener: ResponseHandler
) {
    suspend operator fun invoke() {
        try {
            // A null apiInterface leaves responseRef as it was, so no callback runs unless it was
            // already set.
            responseRef.element = holder.apiInterface?.logout()
            withContext(Dispatchers.Main) {
                responseRef.element?.let {
                    holder.sendResponse(i, listener, it)
                }

            }

        } catch (e: Exception) {
            // Posting to the main Looper makes onFailure run on the main thread, whatever thread
            // the catch runs on.
            Handler(Looper.getMainLooper()).post {
                listener.onFailure(responseRef.element?.errorBody())
            }
        }
    }
}
