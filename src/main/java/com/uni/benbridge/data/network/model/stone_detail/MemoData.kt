/*
 * Holds the memo details of one stone as read from a JSON response, with display and memo price
 * figures side by side along with weight, lab certificate and media fields.
 */
package com.uni.benbridge.data.network.model.stone_detail

import com.google.gson.annotations.SerializedName

/**
 * Each property is bound to its JSON key by SerializedName, so a Kotlin property can be renamed
 * without touching the data, while editing a key string stops that field from being filled. Every
 * value is a nullable string defaulting to null, so numeric figures stay text.
 */
data class MemoData(
        @SerializedName("display_carat_price") val displayCaratPrice: String? = null,
        @SerializedName("media_image") val mediaImage: String? = null,
        @SerializedName("product_lab_certificate_number") val productLabCertificateNumber: String? = null,
        @SerializedName("display_base_price") val displayBasePrice: String? = null,
        @SerializedName("remaningBids") val remaningBids: String? = null,
        @SerializedName("memo_total_price") val memoTotalPrice: String? = null,
        @SerializedName("memo_carat_weight") val memoCaratWeight: String? = null,
        @SerializedName("memo_ownership_id") val memoOwnershipId: String? = null,
        @SerializedName("tscat_id") val tscatId: String? = null,
        @SerializedName("display_total_price") val displayTotalPrice: String? = null,
        @SerializedName("stone_id") val stoneId: String? = null,
        @SerializedName("stone_detail") val stoneDetail: String? = null,
        @SerializedName("lab_pdf") val labPdf: String? = null,
        @SerializedName("display_rap_percentage") val displayRapPercentage: String? = null,
        @SerializedName("memo_carat_price") val memoCaratPrice: String? = null,
        @SerializedName("lab_logo") val labLogo: String? = null,
        @SerializedName("memo_rapnet_percentage") val memoRapnetPercentage: String? = null,
        @SerializedName("memo_base_price") val memoBasePrice: String? = null
)
