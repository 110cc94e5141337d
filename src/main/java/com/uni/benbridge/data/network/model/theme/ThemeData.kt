/*
 * Holds theme settings parsed from JSON by Gson, which maps each snake_case key named in
 * @SerializedName onto a property. create builds an instance from a JSON string and serialize
 * turns it back into JSON, so the two round-trip. Only logoUrl can be set from outside; Gson fills
 * the other properties by reflection.
 */
package com.uni.benbridge.data.network.model.theme

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ThemeData {
    @SerializedName("logo_url")
    var logoUrl: String? = null

    @SerializedName("currency")
    var currency: String? = null
        private set

    @SerializedName("primary_color")
    var primaryColor: String? = null
        private set

    @SerializedName("primary_color_inverse")
    var primaryColorInverse: String? = null
        private set

    @SerializedName("secondary_color")
    var secondaryColor: String? = null
        private set

    @SerializedName("secondary_color_inverse")
    var secondaryColorInverse: String? = null
        private set

    @SerializedName("toolbar_backgroud")
    var toolbarBackground: String? = null
        private set

    @SerializedName("last_updated_on")
    var lastUpdatedOn: String? = null
        private set

    companion object {
        /**
         * Gson sets fields directly, so the private setters don't stop it; any key absent from the
         * JSON leaves its property null.
         */
        fun create(serializedData: String?): ThemeData {
            return Gson().fromJson(serializedData, ThemeData::class.java)
        }
    }

    /**
     * Gson leaves out null properties by default, so unset values are not written.
     */
    fun serialize(): String {
        return Gson().toJson(this)
    }
}
