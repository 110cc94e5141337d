/*
 * Passes the response in the shared holder to sendResponse; an empty holder triggers no callback.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

fun DataHolder.sendSortingOptions(
    i: Int,
    listener: ResponseHandler,
    response: Ref.ObjectRef<Response<*>?>
) {
    response.element?.let {
        sendResponse(i, listener, it)
    }
}
