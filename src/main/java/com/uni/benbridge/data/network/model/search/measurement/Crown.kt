/*
 * Crown measurement filter: a tab value plus depth percentage and depth angle ranges, all mutable.
 */
package com.uni.benbridge.data.network.model.search.measurement

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.data.network.model.search.basic.MinMaxRange

class Crown{

	/**
	 * Gson builds this class through its no-argument constructor, so this stays 1 when the key is
	 * absent.
	 */
	@SerializedName("crown_tabs")
	var crownTabs: Int = 1

	@SerializedName("crown_depth_percentage")
	var crownDepthPercentage: MinMaxRange? = null

	@SerializedName("crown_depth_angle")
	var crownDepthAngle: MinMaxRange? = null
}
