/*
 * Login response model: message, status string and the user record read from the data key.
 */
package com.uni.benbridge.data.network.model.login

import com.google.gson.annotations.SerializedName

class Login(
    @SerializedName("msg")
    val msg: String? = null,

    @SerializedName("data")
    val userData: UserData? = null,

    @SerializedName("status")
    val status: String? = null

)
