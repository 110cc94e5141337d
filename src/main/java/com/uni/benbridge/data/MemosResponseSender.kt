/*
 * Passes the holder's current response and request tag to sendResponse, and does nothing when the
 * holder is empty.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal fun DataHolder.sendMemosResponse(
    response: Ref.ObjectRef<Response<*>?>,
    requestTag: Int,
    listener: ResponseHandler,
) {
    response.element?.let { sendResponse(requestTag, listener, it) }
}
