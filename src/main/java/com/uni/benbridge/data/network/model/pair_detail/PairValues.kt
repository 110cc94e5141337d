/*
 * One captioned entry used in a pair's lists of parameters, inclusions, basic info and comments;
 * isHeading is text, and values come as a list.
 */
package com.uni.benbridge.data.network.model.pair_detail

import com.google.gson.annotations.SerializedName

class PairValues {

    @SerializedName("caption")
    val caption: String? = null


    @SerializedName("is_heading")
    val isHeading: String? = null

    @SerializedName("value")
    val value: List<String>? = null
}
