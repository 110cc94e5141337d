/*
 * Forwards the response already held in the shared reference to holder.sendResponse without making
 * any network call; a null element is ignored.
 */
package com.uni.benbridge.data

import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal suspend fun searchDataSend(
    holder: DataHolder,
    response: Ref.ObjectRef<Response<*>?>,
    i: Int,
    listener: ResponseHandler
) {
    val resource = response.element
    if (resource != null) {
        holder.sendResponse(i, listener, resource)
    }
}
