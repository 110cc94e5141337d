/*
 * Holds the account profile response as Gson-mapped values, grouping profile, customer and office
 * sections with a memo-access flag kept as a string.
 */
package com.uni.benbridge.data.network.model.account

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-arg constructor, and an absent memo key
 * leaves canAccessMemo at "0".
 */
data class ProfileData(@SerializedName("profile_info") val profileInfo: ProfileInfo? = null,
                       @SerializedName("customer_info") val customerInfo: CustomerInfo? = null,
                       @SerializedName("office_info") val officeInfo: OfficeInfo? = null,
                       @SerializedName("can_access_open_memo") val canAccessMemo: String? = "0")
