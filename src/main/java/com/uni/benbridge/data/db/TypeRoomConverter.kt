/*
 * Converts a SearchData object to a JSON string with Gson.
 */
package com.uni.benbridge.data.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uni.benbridge.data.network.model.search.SearchData

object TypeRoomConverter {

    fun fromDetails(data: SearchData?): String {
        val gson = Gson()
        // The TypeToken fixes the serialized type to SearchData, whatever the runtime object is.
        val type = object : TypeToken<SearchData>() {

        }.type
        return gson.toJson(data, type)
    }
}
