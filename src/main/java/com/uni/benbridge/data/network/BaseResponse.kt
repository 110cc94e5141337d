/*
 * Common reply envelope with status, message, counts and a nested Data payload, made Parcelable so
 * it can pass between Android components. writeToParcel and the Parcel constructor handle the same
 * seven scalar fields in the same order. Data is never written, so an unparcelled copy has data
 * null.
 */
package com.uni.benbridge.data.network

import android.os.Parcel
import android.os.Parcelable

open class BaseResponse : Parcelable {
    var status: String? = null
    var msg: String? = null
    var image: String? = null
    /**
     * It stays -1 unless a value is set or read back from a Parcel.
     */
    private var maintenance = -1
    var data: Data? = null

    private var recordCount: String? = null
    private var cartItemCount: String? = "0"
    var count: String? = null

    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    class Data {
        lateinit var type: String
        lateinit var tscat_id: String
        lateinit var pair_id: String
        lateinit var ownership_id: String
        var urls: String? = null
        var subject: String? = null
        var sub_title: String? = null
        var user_id: Int = 0
        var count: String = "0"
        //admin passwd validate
        var ask_user_password:Int = 0
        var ask_admin_password:Int = 0

    }

    /**
     * The read order must match writeToParcel exactly, because Parcel values carry no names.
     */
    constructor(`in`: Parcel) {
        status = `in`.readString()
        msg = `in`.readString()
        image = `in`.readString()
        maintenance = `in`.readInt()
        recordCount = `in`.readString()
        cartItemCount = `in`.readString()
        count = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(msg)
        dest.writeString(image)
        dest.writeInt(maintenance)
        dest.writeString(recordCount)
        dest.writeString(cartItemCount)
        dest.writeString(count)
    }


    /**
     * Naming the companion CREATOR gives the JVM class the static CREATOR field that Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BaseResponse> {

        override fun createFromParcel(parcel: Parcel): BaseResponse {
            return BaseResponse(parcel)
        }

        override fun newArray(size: Int): Array<BaseResponse?> {
            return arrayOfNulls(size)
        }
    }
}
