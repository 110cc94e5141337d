/*
 * Parcelable wrapper for a status reply with a message and a nested Data block. Only status and
 * msg are written to a Parcel and read back; data is not carried through parcelling.
 */
package com.uni.benbridge.data.network.model.version

import android.os.Parcel
import android.os.Parcelable

open class VersionInfo : Parcelable {
    var status: String? = null
    var msg: String? = null
    var data: Data? = null

    /**
     * Each field defaults to the string "0" when the JSON omits it; they are strings, not numbers.
     */
    class Data {
        var app_version: String = "0"
        var is_version_critical: String = "0"
        var version_features: String = "0"
    }

    /**
     * Reads must follow the same order as the writes in writeToParcel, status first and then msg.
     */
    protected constructor(`in`: Parcel) {
        status = `in`.readString()
        msg = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VersionInfo> {
        override fun createFromParcel(parcel: Parcel): VersionInfo {
            return VersionInfo(parcel)
        }

        override fun newArray(size: Int): Array<VersionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
