/*
 * Adapters report item clicks with an action string; the two-index overload defaults to doing
 * nothing.
 */
package com.uni.benbridge.utils

interface GenericAdapterCallback<T> {
    fun onAdapterItemClick(position: Int, data: T, action: String)
    fun onAdapterItemClick(pos: Int, position: Int, data: T, action: String) {}
}
