/*
 * Gson model for the search filter response envelope, made of a message, a status and the
 * SearchData payload. clone serializes this object to JSON and parses the result back, so the copy
 * holds fresh nested objects rather than sharing the original's.
 */
package com.uni.benbridge.data.network.model.search

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class SearchFilter
{
    @SerializedName("msg")
    val msg: String? = null

    @SerializedName("data")
    var data: SearchData? = null

    @SerializedName("status")
    val status: String? = null

    override fun toString(): String {
        return "SearchFilter{" +
                "msg = '" + msg + '\''.toString() +
                ",data = '" + data + '\''.toString() +
                ",status = '" + status + '\''.toString() +
                "}"
    }

    // Deep copy through a JSON round trip
    fun clone():SearchFilter {
        val jsonstr=Gson().toJson(this,SearchFilter::class.java)
        return Gson().fromJson(jsonstr,SearchFilter::class.java)
    }

    // Returns null and changes none of this object's fields.
    fun clear():SearchFilter? {
        return null
    }
}
