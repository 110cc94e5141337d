/*
 * One sort choice read from JSON; the server fields have private setters, so Gson fills them by
 * reflection.
 */
package com.uni.benbridge.data.network.model.stone_listing

import com.google.gson.annotations.SerializedName

class SortingOptions {
        @SerializedName("is_default") var isDefault: String? = null
            private set

        @SerializedName("id") var id: String? = null
            private set

        @SerializedName("value") var value: String? = null
            private set

        /**
         * Mutable flag the client can toggle; it has no serialized name.
         */
        var isChecked : Boolean = false
    }
