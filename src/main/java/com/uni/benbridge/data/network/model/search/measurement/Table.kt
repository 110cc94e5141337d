/*
 * Table filter used inside Inclusions: the minimum and maximum bounds are kept as raw strings from
 * the JSON, alongside white and black table-inclusion choices as key-value lists.
 */
package com.uni.benbridge.data.network.model.search.measurement

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem

class Table{

	/**
	 * Kept as text, so it must be parsed before any numeric comparison.
	 */
	@SerializedName("maxval")
	val maxVal: String? = null

	@SerializedName("minval")
	val minVal: String? = null

	@SerializedName("inclusion_table_white")
	val inclusionTableWhite: List<KeyValueItem>? = null

	@SerializedName("inclusion_table_black")
	val inclusionTableBlack: List<KeyValueItem>? = null

	override fun toString(): String{
		return "Table{maxval = '${maxVal}',minval = '${minVal}',inclusion_table_white = '${inclusionTableWhite}',inclusion_table_black = '${inclusionTableBlack}'}"
	}
}
