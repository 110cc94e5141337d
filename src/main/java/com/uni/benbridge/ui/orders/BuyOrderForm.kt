/*
 * Holds order-form values read by Gson. Every field is a nullable String that defaults to null, so
 * missing keys stay null and prices and counts arrive as text.
 */
package com.uni.benbridge.ui.orders

import com.google.gson.annotations.SerializedName

/**
 * The serialized names mix snake_case and camelCase and must match the JSON keys exactly, for
 * example oprod_id for oprodId but rapPercent unchanged.
 */
data class BuyOrderForm(
    @SerializedName("payment_type") val paymentType: String? = null,
    @SerializedName("term_text") val termText: String? = null,
    @SerializedName("additional_cost_info_text") val additionalCostInfoText: String? = null,
    @SerializedName("rapPercent") val rapPercent: String? = null,
    @SerializedName("caratPrice") val caratPrice: String? = null,
    @SerializedName("totalPrice") val totalPrice: String? = null,
    @SerializedName("netAmount") val netAmount: String? = null,
    @SerializedName("payment_type_detail") val paymentTypeDetail: String? = null,
    @SerializedName("stoneCount") val stoneCount: String? = null,
    @SerializedName("additional") val additional: String? = null,
    @SerializedName("discount") val discount: String? = null,
    @SerializedName("oprod_id") val oprodId: String? = null,
    @SerializedName("oprod_order_id") val oprodOrderId: String? = null,
    @SerializedName("displayOrderId") val displayOrderId: String? = null,
    @SerializedName("items") val items: String? = null
)
