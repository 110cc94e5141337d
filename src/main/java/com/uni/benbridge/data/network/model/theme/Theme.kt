package com.uni.benbridge.data.network.model.theme

import com.google.gson.annotations.SerializedName

/** The answer of account/theme-settings; the "data" key maps to themeData, as Login does it. */
class Theme(
    @SerializedName("msg")
    val msg: String? = null,

    @SerializedName("data")
    val themeData: ThemeData? = null,

    @SerializedName("status")
    val status: String? = null
)
