/*
 * Gson maps one bid's JSON into this class: its carat, base and total prices (each as a bid value
 * and a display value), the Rapnet and rap percentages, the stone, ownership and lab certificate
 * identifiers, and media and lab links, all kept as nullable strings.
 */
package com.uni.benbridge.data.network.model.stone_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BidData(

    @SerializedName("display_carat_price")
    val displayCaratPrice: String? = null,

    @SerializedName("media_image")
    val mediaImage: String? = null,

    @SerializedName("product_lab_certificate_number")
    val productLabCertificateNumber: String? = null,

    @SerializedName("display_base_price")
    val displayBasePrice: String? = null,

    @SerializedName("remaningBids")
    val remaningBids: String? = null,

    @SerializedName("bid_rapnet_percentage")
    val bidRapnetPercentage: String? = null,

    @SerializedName("bid_carat_weight")
    val bidCaratWeight: String? = null,

    @SerializedName("bid_ownership_id")
    val bidOwnershipId: String? = null,

    @SerializedName("tscat_id")
    val tscat_id: String? = null,

    @SerializedName("display_total_price")
    val displayTotalPrice: String? = null,

    @SerializedName("stone_id")
    val stoneId: String? = null,

    @SerializedName("stone_detail")
    val stoneDetail: String? = null,

    @SerializedName("bid_base_price")
    val bidBasePrice: String? = null,

    @SerializedName("bid_total_price")
    val bidTotalPrice: String? = null,

    @SerializedName("lab_pdf")
    val labPdf: String? = null,

    @SerializedName("display_rap_percentage")
    val displayRapPercentage: String? = null,

    @SerializedName("lab_logo")
    val labLogo: String? = null,

    @SerializedName("bid_carat_price")
    val bidCaratPrice: String? = null
)
