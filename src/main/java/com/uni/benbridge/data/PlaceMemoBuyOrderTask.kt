/*
 * Places a buy order for oprodId and keeps the response in the shared reference. On success it
 * forwards the response through holder.sendResponse on the main thread. On an exception it posts a
 * PlaceOrderFailure to the main looper.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class PlaceMemoBuyOrderTask(
    private val holder : DataHolder,
    private val response: Ref.ObjectRef<Response<*>?>,
    private val oprodId: String,
    private val i: Int,
    private val listener: ResponseHandler
) {

    suspend fun run() {
        try {
            response.element = holder.apiInterface?.placeBuyOrder(oprodId)
            // Only the delivery switches to the main dispatcher; the network call runs on the
            // caller's dispatcher.
            withContext(Dispatchers.Main){
                response.element?.let { holder.sendResponse(i, listener, it) }
            }

        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post(
                PlaceOrderFailure(response, listener)
            )
        }
    }
}
