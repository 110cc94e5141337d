/*
 * A generic filter option that Gson fills from JSON, that carries UI selection state in isChecked,
 * and that can be passed on as a Parcelable or Serializable.
 */
package com.uni.benbridge.ui.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class KeyValueItem() : Parcelable, Serializable {

    @SerializedName("shape_type")
    var shapeType: String? = null

    @SerializedName("code")
    var code:String? = null
        /**
         * With the setter private, the code can be set only by this class or by reflection-based
         * Gson parsing.
         */
        private set

    @SerializedName("id")
    var id: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("key")
    var key: String? = null

    var isChecked = false

    @SerializedName("imgsrc")
    var imgsrc: String? = null

    @SerializedName("end")
    var end: String? = null

    @SerializedName("start")
    var start: String? = null

    /**
     * These, together with isChecked and clicked, have no parcel slot, so a parcel round trip
     * returns them at their defaults.
     */
    var minPos:Int = -1

    var maxPos:Int = -1

    var clicked = false


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes five strings in a fixed order that the Parcel constructor reads back field for field;
     * reordering either side shuffles the values between fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shapeType)
        dest.writeString(value)
        dest.writeString(key)
        dest.writeString(imgsrc)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<KeyValueItem> {
        override fun createFromParcel(parcel: Parcel): KeyValueItem {
            return KeyValueItem(parcel)
        }

        override fun newArray(size: Int): Array<KeyValueItem?> {
            return arrayOfNulls(size)
        }
    }

    protected constructor(parcel: Parcel) : this() {
        shapeType = parcel.readString()
        value = parcel.readString()
        key = parcel.readString()
        imgsrc = parcel.readString()
        id = parcel.readString()
    }
}
