/*
 * Gson model for the advanced search section, holding shade options and an extra facet group. Each
 * is null when its key is absent from the JSON, and toString prints both in quotes.
 */
package com.uni.benbridge.data.network.model.search.advance

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem

class Advanced {

    @SerializedName("shades")
    val shades: List<KeyValueItem>? = null

    @SerializedName("extra_facet")
    val extraFacet: ExtraFacet? = null

    override fun toString(): String {
        return "Advanced{" +
                "shades = '" + shades + '\''.toString() +
                ",extra_facet = '" + extraFacet + '\''.toString() +
                "}"
    }
}
