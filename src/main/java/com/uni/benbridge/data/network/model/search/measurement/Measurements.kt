/*
 * Measurement filters of a search as read by Gson: culet size and condition as key-value choices,
 * dimensions and proportions as MinMaxRange bounds, and nested crown and pavillion objects.
 */
package com.uni.benbridge.data.network.model.search.measurement

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.data.network.model.search.basic.MinMaxRange
import com.uni.benbridge.ui.search.KeyValueItem

class Measurements{

	@SerializedName("culet_size")
	val culetSize: List<KeyValueItem>? = null

	@SerializedName("length")
	val length: MinMaxRange? = null

	@SerializedName("width")
	val width: MinMaxRange? = null

	@SerializedName("depth_in_mm")
	val depthInMm: MinMaxRange? = null

	@SerializedName("culet_condition")
	val culetCondition: List<KeyValueItem>? = null

	@SerializedName("girdle")
	val girdle: MinMaxRange? = null

	@SerializedName("depth_in_percentage")
	val depthInPercentage: MinMaxRange? = null

	@SerializedName("table")
	val table: MinMaxRange? = null

	@SerializedName("ratio")
	val ratio: MinMaxRange? = null

	@SerializedName("crown")
	val crown: Crown? = null

	/**
	 * The JSON key and the property are spelled pavillion while the type is Pavilion; Gson fills
	 * this field only from the exact key "pavillion".
	 */
	@SerializedName("pavillion")
	val pavillion: Pavilion? = null

	/**
	 * Quotes each listed field but leaves out crown and pavillion, so they never appear in this
	 * output.
	 */
	override fun toString(): String{
		return "Measurements{culet_size = '${culetSize}',length = '${length}',width = '${width}',depth_in_mm = '${depthInMm}',culet_condition = '${culetCondition}',girdle = '${girdle}',depth_in_percentage = '${depthInPercentage}',table = '${table}',ratio = '${ratio}'}"
	}
}
