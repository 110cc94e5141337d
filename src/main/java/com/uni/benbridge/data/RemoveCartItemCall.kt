/*
 * Asks the server to remove the cart item for ownershipId and delivers the response through
 * holder.sendResponse with USER_REMOVE_CART_ITEM on the main thread.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun removeCartItemCall(
    holder: DataHolder,
    ownershipId: String,
    USER_REMOVE_CART_ITEM: Int,
    listener: ResponseHandler
) {
    var response: Response<*>? = null
    try {
        response = holder.apiInterface?.removeCartItem(ownershipId)
        withContext(Dispatchers.Main) {
            response?.let {
                holder.sendResponse(
                    USER_REMOVE_CART_ITEM,
                    listener,
                    it
                )
            }
        }
    } catch (e: Exception) {
        // If removeCartItem throws, response is still null and onFailure receives null; an error
        // body is passed only when a later step throws.
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(response?.errorBody())
        }
    }
}
