package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class OrderReturnRequestTask(
    private val holder : DataHolder,
    private val response: Ref.ObjectRef<Response<*>?>,
    private val param: HashMap<*, *>,
    private val i: Int,
    private val listener: ResponseHandler
) {

    suspend fun run() {
        try {
            // A null apiInterface leaves element null, so neither callback fires.
            response.element = holder.apiInterface?.orderReturnRequest(param)
            withContext(Dispatchers.Main){
                response.element?.let { holder.sendResponse(i, listener, it) }
            }

        } catch (e: Exception) {

            // A throwing call skips the assignment; failure then reads element's earlier value,
            // possibly null.
            Handler(Looper.getMainLooper()).post(
                PlaceOrderFailure(response, listener)
            )
        }
    }
}
