/*
 * A Runnable that hands the response holder's error body to the listener's onFailure, reading the
 * holder only when run.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

private class CartCountFailureRunnable(
    var listener: ResponseHandler,
    var response: Ref.ObjectRef<Response<*>>
) : Runnable {
    override fun run() {
        listener.onFailure(response.element?.errorBody())
    }
}
