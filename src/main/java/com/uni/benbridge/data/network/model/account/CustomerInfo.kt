/*
 * Maps a company record from JSON through Gson, one nullable string per key. Every field defaults
 * to null, so a reply that leaves out a key still parses and that property reads null.
 */
package com.uni.benbridge.data.network.model.account

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor, which Gson can
 * use. Flags such as company_is_seller, company_is_buyer and compaddress_active stay raw strings.
 * Equality and copy cover all sixteen fields.
 */
data class CustomerInfo(

    @SerializedName("company_phone")
    val companyPhone: String? = null,

    @SerializedName("compaddress_city")
    val compaddressCity: String? = null,

    @SerializedName("company_web")
    val companyWeb: String? = null,

    @SerializedName("company_email")
    val companyEmail: String? = null,

    @SerializedName("company_fax")
    val companyFax: String? = null,

    @SerializedName("company_is_seller")
    val companyIsSeller: String? = null,

    @SerializedName("compaddress_zip_code")
    val compaddressZipCode: String? = null,

    @SerializedName("company_image")
    val companyImage: String? = null,

    @SerializedName("state_name")
    val stateName: String? = null,

    @SerializedName("company_name")
    val companyName: String? = null,

    @SerializedName("country_name")
    val countryName: String? = null,

    @SerializedName("company_connection_type")
    val companyConnectionType: String? = null,

    @SerializedName("company_license_id")
    val companyLicenseId: String? = null,

    @SerializedName("compaddress_active")
    val compaddressActive: String? = null,

    @SerializedName("compaddress_street")
    val compaddressStreet: String? = null,

    @SerializedName("company_is_buyer")
    val companyIsBuyer: String? = null
)
