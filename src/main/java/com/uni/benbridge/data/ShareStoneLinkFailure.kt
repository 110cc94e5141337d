/*
 * A Runnable that, when run, passes the held response's error body to listener.onFailure, or null
 * if the holder is empty.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class ShareStoneLinkFailure(
    private val response: Ref.ObjectRef<Response<*>?>,
    private val listener: ResponseHandler
) : Runnable {
    override fun run() {
        listener.onFailure(response.element?.errorBody())
    }
}
