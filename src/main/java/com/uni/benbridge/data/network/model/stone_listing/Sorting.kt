/*
 * Gson-mapped response carrying status, message and a list of SortingOptions.
 */
package com.uni.benbridge.data.network.model.stone_listing

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Sorting {
        @SerializedName("msg") var msg: String? = null
        /**
         * Stays null when the response omits data.
         */
        @SerializedName("data") var data: ArrayList<SortingOptions>? = null
        @SerializedName("status") var status: String? = null
    }
