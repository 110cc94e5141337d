/*
 * Holds the white and black side-inclusion choices as key-value lists read by Gson; either list
 * stays null when its JSON key is missing.
 */
package com.uni.benbridge.data.network.model.search.inclusion

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem

class Side{

	@SerializedName("inclusion_side_white")
	val inclusionSideWhite: List<KeyValueItem>? = null

	@SerializedName("inclusion_side_black")
	val inclusionSideBlack: List<KeyValueItem>? = null

	override fun toString(): String{
		return "Side{inclusion_side_white = '${inclusionSideWhite}',inclusion_side_black = '${inclusionSideBlack}'}"
	}
}
