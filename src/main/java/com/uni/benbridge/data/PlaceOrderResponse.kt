/*
 * Forwards the response held in the shared reference to holder.sendResponse with i and the
 * listener. It does nothing when the reference is null and does not switch threads.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class PlaceOrderResponse(
    private val holder : DataHolder,
    private val response: Ref.ObjectRef<Response<*>?>,
    private val i: Int,
    private val listener: ResponseHandler
) {

    fun run() {
        
        response.element?.let { holder.sendResponse(i, listener, it) }

    }
}
