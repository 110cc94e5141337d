/*
 * Mutable holder with the same measurement fields as Measurements, plus an integer type that
 * defaults to 0; it has no @SerializedName keys, so Gson would use the property names as they
 * stand.
 */
package com.uni.benbridge.data.network.model.search.measurement

import com.uni.benbridge.data.network.model.search.basic.MinMaxRange
import com.uni.benbridge.ui.search.KeyValueItem

class MeasurementViews{
	var type: Int = 0
	var culetSize: List<KeyValueItem>? = null
	var length: MinMaxRange? = null
	var width: MinMaxRange? = null
	var depthInMm: MinMaxRange? = null
	var culetCondition: List<KeyValueItem>? = null
	var girdle: MinMaxRange? = null
	var depthInPercentage: MinMaxRange? = null
	var table: MinMaxRange? = null
	var ratio: MinMaxRange? = null
	var crown: Crown? = null
	var pavilion: Pavilion? = null
}
