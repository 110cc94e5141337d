/*
 * Passes an OrderReturnRequestTask's stored response, if any, to its holder's sendResponse with i
 * and listener.
 */
package com.uni.benbridge.data

internal class OrderReturnRequestDelivery(
    @JvmField
    val holder: OrderReturnRequestTask
) {
    operator fun invoke() {
        holder.responseRef.element?.let {
            holder.holder.sendResponse(holder.i, holder.listener, it)
        }
    }
}
