/*
 * Describes one downloadable document; Gson reads the link from the key downlod_link exactly as
 * spelled, so that string must match the server's JSON.
 */
package com.uni.benbridge.data.network.model.pair_detail

import com.google.gson.annotations.SerializedName

class AdditionalDocs {

    @SerializedName("downlod_link")
    val downloadLink: String? = null

    @SerializedName("file_display_name")
    val fileDisplayName: String? = null

    @SerializedName("file_icon")
    val fileIcon: String? = null

    @SerializedName("file_name")
    val fileName: String? = null
}
