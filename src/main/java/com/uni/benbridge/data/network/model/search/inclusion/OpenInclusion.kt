/*
 * Groups the key-value choices for open inclusions at four places (girdle, pavillion, table and
 * crown), each read by Gson from its own JSON key and left null when that key is absent.
 */
package com.uni.benbridge.data.network.model.search.inclusion

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem

class OpenInclusion{

	@SerializedName("inclusion_open_girdle")
	val inclusionOpenGirdle: List<KeyValueItem>? = null

	@SerializedName("inclusion_open_pavillion")
	val inclusionOpenPavillion: List<KeyValueItem>? = null

	@SerializedName("inclusion_open_table")
	val inclusionOpenTable: List<KeyValueItem>? = null

	@SerializedName("inclusion_open_crown")
	val inclusionOpenCrown: List<KeyValueItem>? = null

	/**
	 * Each value is wrapped in quotes, so an absent list prints as 'null'.
	 */
	override fun toString(): String{
		return "OpenInclusion{inclusion_open_girdle = '${inclusionOpenGirdle}',inclusion_open_pavillion = '${inclusionOpenPavillion}',inclusion_open_table = '${inclusionOpenTable}',inclusion_open_crown = '${inclusionOpenCrown}'}"
	}
}
