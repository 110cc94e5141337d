/*
 * Immutable bid timing model parsed by Gson; every value, including seconds and remaining bids,
 * arrives as a nullable string and is not converted here.
 */
package com.uni.benbridge.data.network.model.memo_form

import com.google.gson.annotations.SerializedName

data class BidAfter(
    @SerializedName("sub_title")
    val subTitle: String? = null,

    @SerializedName("bidAllowedAfterSec")
    val bidAllowedAfterSec: String? = null,

    @SerializedName("remaningBids")
    val remaningBids: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("bidAllowedAfter")
    val bidAllowedAfter: String? = null,
)
