/*
 * One summary row parsed by Gson, a tagline and its product price, both kept as optional strings.
 */
package com.uni.benbridge.data.network.model.place_order

import com.google.gson.annotations.SerializedName

data class SummaryItem(
    @SerializedName("tagline")
    val tagLine:String?=null,
    @SerializedName("product_price")
    val productPrice:String?=null

)
