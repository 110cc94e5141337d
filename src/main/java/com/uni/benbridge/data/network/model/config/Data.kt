/*
 * Holds the broker and user sections of a config response and turns the whole object into a JSON
 * string and back with Gson.
 */
package com.uni.benbridge.data.network.model.config

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.uni.benbridge.data.network.model.login.UserData

class Data {

    @SerializedName("broker_data")
    var brokerData: BrokerData? = null

    @SerializedName("user_data")
    var userData: UserData? = null

    companion object {
        /**
         * Parses with a new Gson instance; JSON keys other than broker_data and user_data are
         * ignored.
         */
        fun create(serializedData: String?): Data {
            val gson = Gson()
            return gson.fromJson(serializedData, Data::class.java)
        }
    }

    /**
     * Nested sections are written under their SerializedName keys, and Gson leaves out null fields
     * by default.
     */
    fun serialize(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
