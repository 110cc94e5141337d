package com.uni.benbridge.data.network.model.pair_detail

import com.google.gson.annotations.SerializedName

/** The answer of the pair detail and compare requests. */
class PairDetailsResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    lateinit var data: PairDetailData
}
