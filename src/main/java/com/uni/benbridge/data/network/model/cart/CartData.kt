/*
 * Gson model of a cart response, holding a status and message, cart-wide totals, the cart items
 * and an item count; each CartItem in it describes one stone.
 */
package com.uni.benbridge.data.network.model.cart

import com.google.gson.annotations.SerializedName

/**
 * The items arrive as a list of lists, so they are grouped and need two levels of iteration. The
 * totals and the count are all strings, so they must be parsed before any arithmetic is done with
 * them.
 */
data class CartData(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("totalStonePrice")
    val totalStonePrice: String? = null,
    @SerializedName("totalCarat")
    val totalCarat: String? = null,
    @SerializedName("data")
    val data: List<List<CartItem>>? = null,
    @SerializedName("totalRapnet")
    val totalRapnet: String? = null,
    @SerializedName("totalCaratPrice")
    val totalCaratPrice: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("cartItemCount")
    val cartItemCount: String = "0"
)
