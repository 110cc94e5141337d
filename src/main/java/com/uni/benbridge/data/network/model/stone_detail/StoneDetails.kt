/*
 * Gson model of the stone detail response: a message, a status, the detail payload, and the cart
 * item count as a string.
 */
package com.uni.benbridge.data.network.model.stone_detail

import com.google.gson.annotations.SerializedName

data class StoneDetails(

    @SerializedName("msg")
    var msg: String,
    @SerializedName("data")
    var data: StoneDetailData,
    @SerializedName("status")
    var status: String,
    @SerializedName("cartItemCount")
    val cartItemCount: String = "0"

)
