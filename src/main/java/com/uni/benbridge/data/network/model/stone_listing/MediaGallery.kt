/*
 * Gson-mapped media entry: a URL plus a selection flag.
 */
package com.uni.benbridge.data.network.model.stone_listing

import com.google.gson.annotations.SerializedName

data class MediaGallery (
    @SerializedName("url")
    val url: String? = null,
    var isSelected: Boolean = false

)
