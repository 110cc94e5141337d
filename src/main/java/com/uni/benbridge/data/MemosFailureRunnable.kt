/*
 * Runnable that reports a failure to the listener with the error body of whatever response the
 * shared holder has when it runs.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

class MemosFailureRunnable(
    private val response: Ref.ObjectRef<Response<*>?>,
    private val listener: ResponseHandler,
) :
    Runnable {
    override fun run() {
        listener.onFailure(response.element?.errorBody())
    }
}
