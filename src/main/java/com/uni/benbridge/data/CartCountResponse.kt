/*
 * Passes the holder's response to sendResponse under the given request id; an empty holder does
 * nothing.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

private fun DataHolder.cartCountResponse(
    reqId: Int, listener: ResponseHandler,
    response: Ref.ObjectRef<Response<*>>
) {
    response.element?.let { sendResponse(reqId, listener, it) }
}
