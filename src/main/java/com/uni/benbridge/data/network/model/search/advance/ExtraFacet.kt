/*
 * Gson model for extra facet options, holding separate key-value lists for table, pavillion and
 * crown. Each list is mapped from its own extra_facet_ JSON key. The fields are vars, so any list
 * can be swapped after parsing.
 */
package com.uni.benbridge.data.network.model.search.advance

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem

class ExtraFacet {
    @SerializedName("extra_facet_table")
    var extraFacetTable: List<KeyValueItem>? = null

    @SerializedName("extra_facet_pavillion")
    var extraFacetPavillion: List<KeyValueItem>? = null

    @SerializedName("extra_facet_crown")
    var extraFacetCrown: List<KeyValueItem>? = null

    /**
     * The labels use the JSON key names rather than the Kotlin property names.
     */
    override fun toString(): String {
        return "ExtraFacet{" +
                "extra_facet_table = '" + extraFacetTable + '\''.toString() +
                ",extra_facet_pavillion = '" + extraFacetPavillion + '\''.toString() +
                ",extra_facet_crown = '" + extraFacetCrown + '\''.toString() +
                "}"
    }
}
