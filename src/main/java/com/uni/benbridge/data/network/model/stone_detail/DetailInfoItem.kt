/*
 * Gson maps one labelled detail row into this class: a dfl value and a lab value, plus an origin
 * string and a nested OriginModel.
 */
package com.uni.benbridge.data.network.model.stone_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null.
 */
@Keep
data class DetailInfoItem(
    @SerializedName("dfl_value")
    val dflValue: String? = null,

    @SerializedName("lab_value")
    val labValue: String? = null,

    @SerializedName("caption")
    val caption: String? = null,

    @SerializedName("origin")
    val origin: String? = null,

    @SerializedName("origin_data")
    val originData: OriginModel? = null
)
