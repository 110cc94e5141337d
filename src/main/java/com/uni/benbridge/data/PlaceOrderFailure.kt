/*
 * Runnable that reports a failed task by passing the stored response's error body, or null if none
 * was stored, to listener.onFailure.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

class PlaceOrderFailure(
    private val response: Ref.ObjectRef<Response<*>?>,
    private val listener: ResponseHandler
) : Runnable {

    override fun run() {
        listener.onFailure(response.element?.errorBody())

    }
}
