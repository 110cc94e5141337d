/*
 * Gson model holding order summary rows grouped as a list of lists, plus an optional total stone
 * price.
 */
package com.uni.benbridge.data.network.model.place_order

import com.google.gson.annotations.SerializedName

data class Summary(
    @SerializedName("summary")
    val summary: List<List<SummaryItem>>,
    @SerializedName("totalStonePrice")
    val totalStonePrice: String? = null
)
