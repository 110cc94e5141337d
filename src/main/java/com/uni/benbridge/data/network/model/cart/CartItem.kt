/*
 * Gson model of one cart stone, with each field bound to a JSON key through @SerializedName.
 * Several keys keep their snake_case names as Kotlin properties. Every field is a nullable string,
 * so numbers such as the price and carat have to be parsed before use.
 */
package com.uni.benbridge.data.network.model.cart

import com.google.gson.annotations.SerializedName

data class CartItem(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("thumbTag")
    val thumbTag: String? = null,
    @SerializedName("ownership_id")
    val ownership_id: String? = null,
    @SerializedName("pair_id")
    val pair_id:  String? = null,
    @SerializedName("tscat_id")
    val tscat_id: String? = null,
    @SerializedName("cut")
    val cut: String? = "",
    @SerializedName("shape")
    val shape: String? = "",
    @SerializedName("lab_logo")
    val labLogo: String? = null,
    @SerializedName("color")
    val color: String? = "",
    @SerializedName("total_price")
    val totalPrice: String? = "",
    @SerializedName("carat")
    val carat: String? = "",
    @SerializedName("rapnet_percentage")
    val rapnetPercentage: String? = null,
    @SerializedName("dfl_rank")
    val dflRank: String? = null,
    @SerializedName("carat_price")
    val caratPrice: String? = "",
    @SerializedName("clarity")
    val clarity: String? = "",
    @SerializedName("symmetry")
    val symmetry: String? = "",
    @SerializedName("fluorescence")
    val fluorescence: String? = "",
    @SerializedName("polish")
    val polish: String? = "",
    @SerializedName("stone_id")
    val stoneId: String? = "",
    @SerializedName("location")
    val location: String? = "",
    @SerializedName("delivery_estimation")
    val deliveryEstimation: String? = "",
    var isChecked: Boolean = false
)
