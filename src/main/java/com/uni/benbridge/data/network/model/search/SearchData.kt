/*
 * Gson model for search filter data that groups basic, advanced, inclusion and measurement
 * sections with a last-updated string. Only basic is a var, so it is the one section that code can
 * replace after parsing. The other sections are vals, and only Gson fills them, through
 * reflection. toString prints every section inside a Data{...} wrapper.
 */
package com.uni.benbridge.data.network.model.search

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.data.network.model.search.advance.Advanced
import com.uni.benbridge.data.network.model.search.basic.Basic
import com.uni.benbridge.data.network.model.search.inclusion.Inclusions
import com.uni.benbridge.data.network.model.search.measurement.Measurements

class SearchData {

    @SerializedName("basic")
    var basic: Basic? = null

    /**
     * Each section is wrapped in single quotes, and a null section prints as the text null.
     */
    override fun toString(): String {
        return "Data{" +
                "advanced = '" + advanced + '\''.toString() +
                ",basic = '" + basic + '\''.toString() +
                ",inclusions = '" + inclusions + '\''.toString() +
                ",measurements = '" + measurements + '\''.toString() +
                ",last_updated_on = '" + lastUpdatedOn + '\''.toString() +
                "}"
    }

    @SerializedName("advanced")
    val advanced: Advanced? = null
    @SerializedName("inclusions")
    val inclusions: Inclusions? = null
    @SerializedName("measurements")
    val measurements: Measurements? = null
    @SerializedName("last_updated_on")
    val lastUpdatedOn: String?=null
}
