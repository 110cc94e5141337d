/*
 * Sends params, passed through holder.fields, as a sharestone call. It then delivers the response
 * on the main thread through holder.sendResponse, or calls onFailure on exception.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class ShareStoneLinkTask(
    @JvmField
    val holder: DataHolder,
    @JvmField
    val responseRef: Ref.ObjectRef<Response<*>>,
    @JvmField
    val params: HashMap<String, String>,
    @JvmField
    val i: Int,
    @JvmField
    val listener: ResponseHandler
) {
    suspend operator fun invoke() {
        try {
            // A null apiInterface leaves responseRef as it was, so no callback fires unless it was
            // already set.
            responseRef.element = holder.apiInterface?.sharestone(holder.fields(params))

            withContext(Dispatchers.Main) {
                responseRef.element?.let {
                    holder.sendResponse(i, listener, it)

                }
            }

        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post {
                // The error body is null unless a response was stored before the exception.
                listener.onFailure(responseRef.element?.errorBody())
            }
        }
    }
}
