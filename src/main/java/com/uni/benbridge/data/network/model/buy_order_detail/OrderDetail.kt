/*
 * Maps the order_detail JSON object into nullable fields, mostly strings, plus a list of order IDs
 * for returned stones.
 */
package com.uni.benbridge.data.network.model.buy_order_detail

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Amounts, discount, memo days, and inspection date and time all arrive as strings, so any
 * arithmetic or date handling must parse them first. Every parameter has a default, so a key
 * missing from the JSON leaves its field null.
 */
data class OrderDetail(@SerializedName("order_added_on") val orderAddedOn: String? = null,
                       @SerializedName("order_memo_days") val orderMemoDays: String? = null,
                       @SerializedName("location_name") val locationName: String? = null,
                       @SerializedName("oinspect_date") val oinspectDate: String? = null,
                       @SerializedName("oinspect_time") val oinspectTime: String? = null,
                       @SerializedName("order_net_amount") val orderNetAmount: String? = null,
                       @SerializedName("discount") val discount: String? = null,
                       @SerializedName("omemo_note") val omemoNote: String? = null,
                       @SerializedName("order_id") val orderId: String? = null,
                       @SerializedName("order_sale_type") val orderSaleType: String? = null,
                       @SerializedName("order_display_id") val orderDisplayId: String? = null,
                       @SerializedName("return_stones_order_ids") val returnStoneOrderIds: ArrayList<String>? = null,
                       )
