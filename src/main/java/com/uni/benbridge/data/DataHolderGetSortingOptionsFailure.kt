/*
 * This Runnable reports a failure: run passes the held response's error body, or null when none is
 * stored, to listener.onFailure.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

class DataHolderGetSortingOptionsFailure(
    private val listener: ResponseHandler,
    private val response: Ref.ObjectRef<Response<*>?>
): Runnable {
    override fun run() {
        listener.onFailure(response.element?.errorBody() ?: null)
    }
}
