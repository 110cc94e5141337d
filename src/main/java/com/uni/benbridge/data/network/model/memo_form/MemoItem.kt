/*
 * Describes one memo record as parsed from JSON by Gson, with each key mapped to a Kotlin property
 * through @SerializedName. Every server field is a nullable String, including values that look
 * numeric such as price, carat, amounts and counts, and flags such as can_convert_to_buy, so
 * callers must parse or compare text themselves.
 */
package com.uni.benbridge.data.network.model.memo_form

import com.google.gson.annotations.SerializedName

data class MemoItem(
    @SerializedName("order_display_id") val orderDisplayId: String? = null,
    @SerializedName("product_count") val productCount: String? = null,
    @SerializedName("order_amount") val orderAmount: String? = null,
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("order_sale_type") val orderSaleType: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("offer_id") val offerId: String? = null,
    @SerializedName("offer_group") val offerGroup: String? = null,
    @SerializedName("order_payment_type") val orderPaymentType: String? = null,
    @SerializedName("net_amount") val netAmount: String? = null,
    @SerializedName("pair_id") val pairId: String? = null,
    @SerializedName("pair_type") val pairType: String? = null,
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("tscat_id") val tscatId: String? = null,
    @SerializedName("ownership_id") val ownershipId: String? = null,
    @SerializedName("shape") val shape: String? = null,
    @SerializedName("carat") val carat: String? = null,
    @SerializedName("colors") val colors: String? = null,
    @SerializedName("clarity") val clarity: String? = null,
    @SerializedName("cut") val cut: String? = null,
    @SerializedName("polish") val polish: String? = null,
    @SerializedName("symmetry") val symmetry: String? = null,
    @SerializedName("labattr_fluorescence_intensity") val labattrFluorescenceIntensity: String? = null,
    @SerializedName("stone_id") val stoneId: String? = null,
    @SerializedName("certificate_number") val certificateNumber: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("stone_image") val stoneImage: String? = null,
    @SerializedName("oprod_id") val oprodId: String? = null,
    @SerializedName("oprod_order_id") val oprodOrderId: String? = null,
    @SerializedName("can_convert_to_buy") val canConvertToBuy: String? = null,
    @SerializedName("can_place_return_request") val canPlaceReturnRequest: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("moderation_status") val moderationStatus: String? = null,
    @SerializedName("updated_on") val updatedOn: String? = null,

    var checked: Boolean = false,
    var expanded: Boolean = false
)
