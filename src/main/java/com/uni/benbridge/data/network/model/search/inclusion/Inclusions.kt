/*
 * Holds a search's inclusion filters as Gson reads them: nested open-inclusion and side objects,
 * eye-clean choices as key-value items, and a table object with its own bounds and inclusion
 * lists.
 */
package com.uni.benbridge.data.network.model.search.inclusion

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.data.network.model.search.measurement.Table
import com.uni.benbridge.ui.search.KeyValueItem

class Inclusions{

	@SerializedName("open_inclusion")
	val openInclusion: OpenInclusion? = null

	@SerializedName("side")
	val side: Side? = null

	@SerializedName("inclusion_eye_clean")
	val inclusionEyeClean: List<KeyValueItem>? = null

	@SerializedName("table")
	val table: Table? = null

	override fun toString(): String{
		return "Inclusions{open_inclusion = '${openInclusion}',side = '${side}',inclusion_eye_clean = '${inclusionEyeClean}',table = '${table}'}"
	}
}
