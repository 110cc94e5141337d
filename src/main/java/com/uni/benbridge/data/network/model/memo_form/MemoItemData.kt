/*
 * Maps one stone line of a memo, as Gson reads it from the server's JSON, onto read-only fields.
 * Every server field, flags and price included, stays a nullable string, so callers must parse or
 * compare the text themselves and handle null when a key is absent.
 */
package com.uni.benbridge.data.network.model.memo_form

import com.google.gson.annotations.SerializedName

class MemoItemData {

    /**
     * Permission flags arrive as text, not Boolean; no value is interpreted here.
     */
    @SerializedName("can_convert_to_buy")
    val canConvertToBuy: String? = null

    @SerializedName("can_place_return_request")
    val canPlaceReturnRequest: String? = null

    @SerializedName("carat")
    val carat: String? = null

    @SerializedName("certificate_number")
    val certificateNumber: String? = null

    @SerializedName("clarity")
    val clarity: String? = null

    @SerializedName("colors")
    val colors: String? = null

    @SerializedName("cut")
    val cut: String? = null

    @SerializedName("labattr_fluorescence_intensity")
    val labattrFluorescenceIntensity: String? = null

    @SerializedName("moderation_status")
    val moderationStatus: String? = null

    @SerializedName("oprod_id")
    val oprodId: String? = null

    @SerializedName("oprod_order_id")
    val oprodOrderId: String? = null

    @SerializedName("ownership_id")
    val ownershipId: String? = null

    @SerializedName("pair_id")
    val pairId: String? = null

    @SerializedName("pair_type")
    val pairType: String? = null

    @SerializedName("polish")
    val polish: String? = null

    @SerializedName("price")
    val price: String? = null

    @SerializedName("product_id")
    val productId: String? = null

    @SerializedName("shape")
    val shape: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("stone_id")
    val stoneId: String? = null

    @SerializedName("stone_image")
    val stoneImage: String? = null

    @SerializedName("symmetry")
    val symmetry: String? = null

    @SerializedName("tscat_id")
    val tscatId: String? = null

    var checked : Boolean = false
}
