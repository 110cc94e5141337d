/*
 * Fetches pair details for catId and pairId and stores the response in the shared reference. On
 * success, holder.sendResponse gets it together with i and the listener on the main thread.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class PairDetailTask(
    private val holder : DataHolder,
    private val response: Ref.ObjectRef<Response<*>?>,
    private val catId: String,
    private val pairId: String,
    private val i: Int,
    private val listener: ResponseHandler
) {
    suspend fun run() {
        try {
            response.element = holder.apiInterface?.pairDetail(catId, pairId)
            withContext(Dispatchers.Main){
                response.element?.let { holder.sendResponse(i, listener, it) }
            }

        } catch (e: Exception) {
            // A throwing call never reassigns element, so PlaceOrderFailure reads whatever value
            // the reference held before this call.
            Handler(Looper.getMainLooper()).post(
                PlaceOrderFailure(response, listener)
            )
        }
    }
}
