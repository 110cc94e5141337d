/*
 * Gson-mapped search response where paging counters and permission flags arrive as strings and
 * results arrive as nested lists of SearchListItem.
 */
package com.uni.benbridge.data.network.model.stone_listing

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SearchList (
    @SerializedName("msg"          ) val msg          : String? = null,
    @SerializedName("cartItemCount") val cartItemCount: String = "0",
    @SerializedName("pageCount"    ) val pageCount    : String? = null,
    @SerializedName("canUserBuy"   ) val canUserBuy   : String? = null,
    @SerializedName("data"         ) val data         : ArrayList<ArrayList<SearchListItem>>,
    @SerializedName("canUserMemo"  ) val canUserMemo  : String? = null,
    @SerializedName("recordCount"  ) val recordCount  : String? = null,
    @SerializedName("pageSize"     ) val pageSize     : String? = null,
    @SerializedName("page"         ) val page         : String? = null,
    @SerializedName("canUserBid"   ) val canUserBid   : String? = null,
    @SerializedName("status"       ) val status       : String? = null
)
