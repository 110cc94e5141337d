/*
 * Holds one stone entry of an order detail response, mapping each snake_case JSON key to a Kotlin
 * property through Gson's SerializedName annotations.
 */
package com.uni.benbridge.data.network.model.buy_order_detail

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String, including prices, percentages and return or buy
 * eligibility, so callers must parse numbers and flags and handle null themselves. The last six
 * properties default to null, so Kotlin code may build an instance without them.
 */
data class StonesItem(

    @SerializedName("stone_id")
    val stoneId: String?,

    @SerializedName("certificate_number")
    val certNo: String?,

    @SerializedName("oprod_product_carat_price")
    val oprodProductCaratPrice: String?,

    @SerializedName("oprod_product_total_price")
    val oprodProductTotalPrice: String?,

    @SerializedName("oprod_product_additional_charged")
    val oprodProductAdditionalCharged: String?,

    @SerializedName("oprod_status")
    val oprodStatus: String?,

    @SerializedName("stone_detail")
    val stoneDetail: String?,

    @SerializedName("oprod_product_net_amount")
    val oprodProductNetAmount: String?,

    @SerializedName("oprod_product_rapnet_percentage")
    val oprodProductRapnetPercentage: String?,

    @SerializedName("stone_data")
    val stoneData: String?,
    @SerializedName("eligible_for_return")
    val eligibleForReturn: String? =null,
    @SerializedName("eligible_for_buy")
    val eligibleForBuy: String? =null,
    @SerializedName("oprod_id")
    val oprodId: String? =null,
    @SerializedName("oprod_order_id")
    val oprodOrderId: String? =null,
    @SerializedName("oprod_ownership_id")
    val oprodOwnershipId: String? =null,
    @SerializedName("oprod_tscat_id")
    val oprodTscatId: String? =null,
)
