/*
 * Holds a lab origin instruction and logo read from JSON; both stay null when their keys are
 * absent.
 */
package com.uni.benbridge.data.network.model.stone_detail

import com.google.gson.annotations.SerializedName

class OriginModel {
    @SerializedName("nodata")
    val nodata = "0"

    @SerializedName("lab_origin_instruction")
    var mInstruction: String? = null
        private set

    @SerializedName("lab_origin_logo")
    var mLogo: String? = null
        private set
}
