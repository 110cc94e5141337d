/*
 * Price filter ranges parsed by Gson: total, per-carat and rapnet percentage, each as a
 * MinMaxRange. It also holds client state with no SerializedName: selectedId starts at 0, priceTab
 * at 1, and isChanged at false.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Price : Serializable {
    @SerializedName("min_max_total_price")
    val minMaxTotalPrice: MinMaxRange? = null

    @SerializedName("min_max_carat_price")
    val minMaxCaratPrice: MinMaxRange? = null

    @SerializedName("min_max_rapnet_percentage")
    val minMaxRapnetPercentage: MinMaxRange? = null

    var selectedId = 0
    var priceTab = 1
    var isChanged = false

    override fun toString(): String {
        return "Price{min_max_total_price = '" + minMaxTotalPrice + "',min_max_carat_price = '" + minMaxCaratPrice + "',min_max_rapnet_percentage = '" + minMaxRapnetPercentage + "'}"
    }
}
