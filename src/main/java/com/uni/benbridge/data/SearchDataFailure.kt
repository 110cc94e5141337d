/*
 * Runnable that passes the shared response's error body, or null when none is stored, to
 * listener.onFailure, doing nothing when i is 20.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

class SearchDataFailure(
    private val response: Ref.ObjectRef<Response<*>?>,
    private val i: Int,
    private val listener: ResponseHandler
) : Runnable {
    override fun run() {
        if (i != 20) {
            val value = response.element
            listener.onFailure(value?.errorBody())
        }
    }
}
