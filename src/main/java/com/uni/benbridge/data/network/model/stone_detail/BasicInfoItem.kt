/*
 * Stone-detail row pairing a caption with one value, both nullable and mutable.
 */
package com.uni.benbridge.data.network.model.stone_detail

import com.google.gson.annotations.SerializedName

data class BasicInfoItem(
    @SerializedName("caption") var caption: String? = null,
    @SerializedName("value") var value: String? = null
){
}
