/*
 * Holds the common JSON envelope of a network reply, which Gson fills from the keys named in each
 * SerializedName. The payload type is chosen by the caller through T. Paging values arrive as
 * strings, not numbers.
 */
package com.uni.benbridge.data.network.model

import com.google.gson.annotations.SerializedName

open class BaseResponseGeneric<T> {
    @SerializedName("data")
    val data: T? = null

    @SerializedName("msg")
    val msg: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("page")
    val page: String? = null

    @SerializedName("pageCount")
    val pageCount: String? = null

    @SerializedName("pageSize")
    val pageSize: String? = null

    /**
     * Because the class has a no-argument constructor, Gson runs this initializer first, so the
     * count stays "0" when the reply omits the key.
     */
    @SerializedName("recordCount")
    var recordCount: String = "0"
}
