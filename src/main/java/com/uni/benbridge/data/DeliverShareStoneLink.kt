/*
 * Passes the held response to sendResponse with its index and listener; if the holder is empty,
 * the listener gets no call at all.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal fun DataHolder.deliverShareStoneLink(
    response: Ref.ObjectRef<Response<*>?>,
    index: Int,
    listener: ResponseHandler
) {
    response.element?.let {
        sendResponse(index, listener, it)
    }
}
