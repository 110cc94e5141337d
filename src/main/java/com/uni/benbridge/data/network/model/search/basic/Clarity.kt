/*
 * Wraps the clarity options. The JSON nests them as clarity inside Basic's clarity key.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem
import java.io.Serializable

class Clarity : Serializable {
    @SerializedName("clarity")
    val clarityItem: ArrayList<KeyValueItem>? = null

    override fun toString(): String {
        return "Clarity{clarity = '" + clarityItem + "'}"
    }
}
