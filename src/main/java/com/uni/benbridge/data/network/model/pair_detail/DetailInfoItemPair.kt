/*
 * Maps one detail row of a pair: a caption, lab and dfl value lists, and origin text with its
 * OriginModel entries.
 */
package com.uni.benbridge.data.network.model.pair_detail

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.data.network.model.stone_detail.OriginModel

class DetailInfoItemPair {

     @SerializedName("caption")
     val caption: String? = null


     /**
      * Both lists are lateinit, so if the JSON lacks the key, reading them throws
      * UninitializedPropertyAccessException.
      */
     @SerializedName("lab_value")
     lateinit var labValue: List<String>


    @SerializedName("dfl_value")
    lateinit var dflValue: List<String>

    @SerializedName("origin")
    val origin: String? = null

    @SerializedName("origin_data")
    val originData: List<OriginModel>? = null
}
