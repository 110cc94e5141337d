/*
 * Plain mutable key/value pair, both sides nullable and defaulting to null.
 */
package com.uni.benbridge.data.network.model.stone_listing

data class StoneListItems (var key: String? = null, var value: String? = null)
