/*
 * Maps a profile reply whose payload sits under the "data" key.
 */
package com.uni.benbridge.data.network.model.account

import com.google.gson.annotations.SerializedName

/**
 * Missing keys read null, except cartItemCount, which defaults to "0".
 */
data class Profile(
    @SerializedName("msg")
    val msg: String? = null,

    @SerializedName("data")
    val profiledata: ProfileData? = null,

    @SerializedName("cartItemCount") val cartItemCount: String? = "0",

    @SerializedName("status")
    val status: String? = null
)
