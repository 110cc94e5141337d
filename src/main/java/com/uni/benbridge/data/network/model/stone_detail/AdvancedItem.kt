/*
 * Stone-detail row made of a caption and four optional string values; destructuring follows
 * declaration order (value2, value1, value4, value3, then caption).
 */
package com.uni.benbridge.data.network.model.stone_detail

import com.google.gson.annotations.SerializedName

data class AdvancedItem(
    @SerializedName("value2") val value2: String? = null,
    @SerializedName("value1") val value1: String? = null,
    @SerializedName("value4") val value4: String? = null,
    @SerializedName("value3") val value3: String? = null,
    @SerializedName("caption") val caption: String? = null
) {
}
