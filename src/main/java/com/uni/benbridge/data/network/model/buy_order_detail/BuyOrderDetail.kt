/*
 * Pairs a buy order's stone list with its optional order detail from one response.
 */
package com.uni.benbridge.data.network.model.buy_order_detail

import com.google.gson.annotations.SerializedName

data class BuyOrderDetail(@SerializedName("stones") val stones: List<StonesItem>,
                          @SerializedName("order_detail") val orderDetail: OrderDetail? = null)
