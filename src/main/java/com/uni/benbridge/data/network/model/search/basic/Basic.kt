/*
 * Holds the basic search filter options that Gson parses from JSON, with each field bound to the
 * key named in its SerializedName. Grouped options such as finishing, clarity, color, price, carat
 * and certificate are nested objects, and the flat option sets are lists of KeyValueItem. Every
 * field starts as null, so a key missing from the JSON leaves its field null and readers must
 * check for it. Of all the fields, only shape is a var, so it is the only one Kotlin code can
 * replace after parsing.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem
import java.io.Serializable

class Basic : Serializable {
    /**
     * The JSON key is spelled "finshing" while the property is finishing, and the annotation links
     * the two, so the key string must stay as it is.
     */
    @SerializedName("finshing")
    val finishing: Finshing? = null

    @SerializedName("clarity")
    val clarity: Clarity? = null

    @SerializedName("color")
    val color: Color? = null

    /**
     * This is the only var here, so callers can swap in a different shape list once the object is
     * parsed.
     */
    @SerializedName("shape")
    var shape: List<KeyValueItem>? = null

    @SerializedName("fluorescence")
    val fluorescence: List<KeyValueItem>? = null

    @SerializedName("price")
    val price: Price? = null

    @SerializedName("carat")
    val carat: Carat? = null

    @SerializedName("certificate")
    val certificate: Certificate? = null

    @SerializedName("compcerti_certificate_id")
    val compcertiCertificateId: List<KeyValueItem>? = null

    @SerializedName("region_id")
    val regionId: List<KeyValueItem>? = null

    /**
     * This is a single string, unlike the neighbouring option lists.
     */
    @SerializedName("pair_id")
    val pairId: String? = null

    @SerializedName("heart_arrow")
    val heartArrow: List<KeyValueItem>? = null

    @SerializedName("luster")
    val luster: List<KeyValueItem>? = null

    @SerializedName("origin_certified")
    val originCertified: List<KeyValueItem>? = null

    @SerializedName("labattr_origin_id")
    val labattrOriginId: List<KeyValueItem>? = null

    @SerializedName("shape_filter")
    val shapeFilter: List<KeyValueItem>? = null

    /**
     * String concatenation prints any unset field as "null".
     */
    override fun toString(): String {
        return "Basic{finishing = '" + finishing + "',clarity = '" + clarity + "',color = '" + color + "',shape = '" + shape + "',fluorescence = '" + fluorescence + "',price = '" + price + "',carat = '" + carat + "',certificate = '" + certificate + "',compcerti_certificate_id = '" + compcertiCertificateId + "',regionId = '" + regionId + "',pair_id = '" + pairId + "',heartArrow = '" + heartArrow + "',luster = '" + luster + "',originCertified = '" + originCertified + "',labattrOriginId = '" + labattrOriginId + "'}"
    }
}
