/*
 * Carries the user's email, image, name and image-availability values from the profile_info JSON
 * object, all as nullable strings.
 */
package com.uni.benbridge.data.network.model.account

import com.google.gson.annotations.SerializedName

data class ProfileInfo(
    @SerializedName("user_email") val userEmail: String? = null,
    @SerializedName("user_image") val userImage: String? = null,
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("image_available") val imageAvailable: String? = null
)
