/*
 * Pavilion measurement filter mirroring Crown: a tab value that stays 1 when the JSON omits it,
 * plus depth percentage and depth angle ranges.
 */
package com.uni.benbridge.data.network.model.search.measurement

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.data.network.model.search.basic.MinMaxRange

class Pavilion{

    @SerializedName("pavillion_tabs")
    var pavillionTabs: Int = 1

    @SerializedName("pavillion_depth_percentage")
    var pavillionDepthPercentage: MinMaxRange? = null

    @SerializedName("pavillion_depth_angle")
    var pavillionDepthAngle: MinMaxRange? = null
}
