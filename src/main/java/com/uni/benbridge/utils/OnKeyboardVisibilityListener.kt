/*
 * Single callback that receives a shown-or-hidden flag whenever visibility changes.
 */
package com.uni.benbridge.utils

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(isShown: Boolean)
}
