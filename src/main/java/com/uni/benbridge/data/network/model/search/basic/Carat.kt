/*
 * Carat filter options parsed by Gson: the carat range choices, pair-tolerance settings held as
 * strings, and an advanced min/max block.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem
import java.io.Serializable

class Carat : Serializable {
    @SerializedName("carat_range")
    var caratRange: ArrayList<KeyValueItem>? = null

    @SerializedName("pair_tolerance_toggle")
    var pairToleranceToggle: String? = null

    @SerializedName("pair_tolerance")
    var pairTolerance: String? = null

    @SerializedName("carat_advanced")
    var caratAdvanced: CaratAdvanced? = null

    override fun toString(): String {
        return "Carat{carat_range = '" + caratRange + "',pair_tolerance_toggle = '" + pairToleranceToggle + "',carat_advanced = '" + caratAdvanced + "'}"
    }
}
