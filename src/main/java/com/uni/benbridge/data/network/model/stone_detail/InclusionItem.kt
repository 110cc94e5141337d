/*
 * Holds a caption and two values, read from JSON by Gson and made Parcelable so it can be passed
 * through an Intent or Bundle. The parcel constructor and writeToParcel must handle the fields in
 * the same order.
 */
package com.uni.benbridge.data.network.model.stone_detail

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InclusionItem(

    @SerializedName("value2")
    val value2: String? = null,

    @SerializedName("value1")
    val value1: String? = null,

    @SerializedName("caption")
    val caption: String? = null
) : Parcelable {
    /**
     * Reads value2, value1 and then caption, matching the write order exactly; a mismatch would
     * silently swap values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value2)
        parcel.writeString(value1)
        parcel.writeString(caption)
    }

    override fun describeContents(): Int {
        // Zero, because none of the contents are file descriptors.
        return 0
    }

    /**
     * Android finds this object through the static CREATOR field. newArray returns a null-filled
     * array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<InclusionItem> {
        override fun createFromParcel(parcel: Parcel): InclusionItem {
            return InclusionItem(parcel)
        }

        override fun newArray(size: Int): Array<InclusionItem?> {
            return arrayOfNulls(size)
        }
    }
}
