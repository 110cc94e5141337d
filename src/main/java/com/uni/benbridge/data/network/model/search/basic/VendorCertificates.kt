/*
 * Read-only certificate descriptor parsed by Gson, made of image, icon, names, description and
 * label strings. Any key missing from the JSON leaves its field null.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VendorCertificates : Serializable {
    @SerializedName("image")
    val image: String? = null

    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("short_name")
    val shortName: String? = null

    @SerializedName("desc")
    val desc: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("label")
    val label: String? = null
}
