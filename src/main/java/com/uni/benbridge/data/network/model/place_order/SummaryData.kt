/*
 * Gson envelope for the summary response, with a message, a status string and the Summary payload,
 * each nullable and defaulting to null.
 */
package com.uni.benbridge.data.network.model.place_order

import com.google.gson.annotations.SerializedName

data class SummaryData(
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("data")
    val data: Summary?=null,
    @SerializedName("status")
    val status: String? = null
)
