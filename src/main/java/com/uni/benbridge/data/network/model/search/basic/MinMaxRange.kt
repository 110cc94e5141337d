/*
 * Holds a numeric range as strings parsed by Gson from minval and maxval, together with
 * user-applied bounds. The min and max properties strip commas, so "1,250" reads as "1250". Until
 * a bound is applied, the applied getters fall back to the parsed bound. The class is Parcelable:
 * writeToParcel and the Parcel constructor must handle the same four strings in the same order.
 */
package com.uni.benbridge.data.network.model.search.basic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class MinMaxRange : Parcelable, Serializable {
    @SerializedName("minval")
    var minValue: String? = null
    @SerializedName("maxval")
    var maxValue: String? = null

    val max: String?
        get() = maxValue?.replace(",".toRegex(), "")

    val min: String?
        get() = minValue?.replace(",".toRegex(), "")

    private var appliedMinValueField: String? = null

    // Falls back to the minimum value when nothing was applied yet
    var appliedMinValue: String?
        get() {
            // On the first read the fallback is stored, so later changes to minValue no longer
            // affect the applied value until a caller sets it to null again. If minValue is null
            // too, the result is null.
            if (appliedMinValueField == null) {
                appliedMinValueField = minValue
            }
            return appliedMinValueField?.replace(",".toRegex(), "")
        }
        set(appliedMinValue) {
            this.appliedMinValueField = appliedMinValue
        }

    // Falls back to the maximum value when nothing was applied yet
    var appliedMaxValue: String?
        get() {
            // Works like the minimum: it stores maxValue on the first read, and "2,000" comes back
            // as "2000".
            if (appliedMaxValueField == null) {
                appliedMaxValueField = maxValue
            }
            return appliedMaxValueField?.replace(",".toRegex(), "")
        }
        set(appliedMaxValue) {
            this.appliedMaxValueField = appliedMaxValue
        }

    private var appliedMaxValueField: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the raw backing fields, so an applied value that was never read or set travels as
     * null and falls back again after unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(minValue)
        parcel.writeString(maxValue)
        parcel.writeString(appliedMinValueField)
        parcel.writeString(appliedMaxValueField)
    }

    /**
     * The read order matches writeToParcel, and changing one without the other would shift the
     * values between fields.
     */
    protected constructor(`in`: Parcel) {
        minValue = `in`.readString()
        maxValue = `in`.readString()
        appliedMinValueField = `in`.readString()
        appliedMaxValueField = `in`.readString()
    }

    /**
     * Declaring the companion as CREATOR gives the static CREATOR field that Android looks up to
     * rebuild a parcelled MinMaxRange.
     */
    companion object CREATOR : Parcelable.Creator<MinMaxRange> {
        override fun createFromParcel(parcel: Parcel): MinMaxRange {
            return MinMaxRange(parcel)
        }

        override fun newArray(size: Int): Array<MinMaxRange?> {
            return arrayOfNulls(size)
        }
    }
}
