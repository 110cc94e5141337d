/*
 * Maps an office record and its admin contact from JSON through Gson, one nullable string per key.
 */
package com.uni.benbridge.data.network.model.account

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key leaves that property null rather than failing the
 * parse.
 */
data class OfficeInfo(

    @SerializedName("dfloffice_name")
    val dflofficeName: String? = null,

    @SerializedName("dfloffice_phone")
    val dflofficePhone: String? = null,

    @SerializedName("admin_phone")
    val adminPhone: String? = null,

    @SerializedName("dfloffice_code")
    val dflofficeCode: String? = null,

    @SerializedName("admin_name")
    val adminName: String? = null,

    @SerializedName("dfloffice_email")
    val dflofficeEmail: String? = null,

    @SerializedName("admin_email")
    val adminEmail: String? = null
)
