/*
 * A Runnable that calls listener.onFailure with the task's stored error body, or null.
 */
package com.uni.benbridge.data

class OrderReturnRequestFailure(
    @JvmField
    val holder: OrderReturnRequestTask
) : Runnable {
    override fun run() {
        holder.listener.onFailure(holder.responseRef.element?.errorBody())
    }
}
