/*
 * Runnable that reports the task's stored error body to its listener.
 */
package com.uni.benbridge.data

class DecryptStoneSharingUrlFailure(private val outer: DecryptStoneSharingUrlTask): Runnable {
    override fun run() {

        outer.listener.onFailure(outer.response.element?.errorBody())

    }
}
