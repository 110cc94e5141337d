/*
 * Calls orderReturnRequest with the fields that holder builds from param and stores the result in
 * the shared reference. It then passes that result to holder.sendResponse on the main thread. Any
 * exception posts a PlaceOrderFailure to the main looper instead.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class OrderReturnRequestTask(
    val holder : DataHolder,
    val responseRef: Ref.ObjectRef<Response<*>?>,
    private val param: HashMap<*, *>,
    val i: Int,
    val listener: ResponseHandler
) {

    suspend fun run() {
        try {
            // If apiInterface is null, element becomes null, so neither sendResponse nor the
            // failure path runs and the listener never hears back.
            responseRef.element = holder.apiInterface?.orderReturnRequest(holder.fields(param))
            withContext(Dispatchers.Main){
                responseRef.element?.let { holder.sendResponse(i, listener, it) }
            }

        } catch (e: Exception) {

            Handler(Looper.getMainLooper()).post(
                PlaceOrderFailure(responseRef, listener)
            )
        }
    }
}
