/*
 * Passes the task's stored response, if there is one, to the holder's sendResponse.
 */
package com.uni.benbridge.data

class DecryptStoneSharingUrlDelivery(private val outer: DecryptStoneSharingUrlTask){

    fun deliver() {

        outer.response.element?.let { outer.holder.sendResponse(outer.i, outer.listener, it) }

    }
}
