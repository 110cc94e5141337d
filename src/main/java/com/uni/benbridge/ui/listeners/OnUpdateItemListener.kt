/*
 * Callback that reports a view type together with a count.
 */
package com.uni.benbridge.ui.listeners

interface OnUpdateItemListener {
    fun onItemSelected(viewType: Int, count: Int)
}
