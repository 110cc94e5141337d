/*
 * Maps one page of open memo results: counts and paging values kept as strings, the orders, and a
 * mutable checked flag that starts false.
 */
package com.uni.benbridge.data.network.model.memo_form

import com.google.gson.annotations.SerializedName

class OpenMemoData {
    @SerializedName("historyCount")
    val historyCount: String? = null

    @SerializedName("openmemoCount")
    val openmemoCount: String? = null

    /**
     * Nested two deep, so each MemoItem sits inside an inner list.
     */
    @SerializedName("orders")
    val orders: List<List<MemoItem>>? = null

    @SerializedName("page")
    val page: String? = null

    @SerializedName("pageCount")
    val pageCount: String? = null

    @SerializedName("pageSize")
    val pageSize: String? = null

    @SerializedName("recordCount")
    val recordCount: String? = null

    var checked = false
}
