/*
 * User record parsed from a login response or rebuilt from its own JSON string; create and
 * serialize round-trip it through Gson.
 */
package com.uni.benbridge.data.network.model.login

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class UserData {
    /**
     * Gson fills this by reflection despite the private setter, so outside code can read it but
     * not change it.
     */
    @SerializedName("user_token")
    var userToken: String? = null
        private set

    @SerializedName("user_is_broker")
    var userIsBroker: String? = null
        private set

    /**
     * The only field whose setter is public.
     */
    @SerializedName("user_email")
    var userEmail: String? = null

    @SerializedName("user_default_sort_by")
    var userDefaultSortBy: String? = null
        private set

    companion object {
        fun create(serializedData: String?): UserData {
            val gson = Gson()
            return gson.fromJson(serializedData, UserData::class.java)
        }
    }

    fun serialize(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
