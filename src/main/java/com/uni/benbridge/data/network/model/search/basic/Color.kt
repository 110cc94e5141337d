/*
 * Color filter options parsed by Gson: white and fancy colour lists, fancy intensity and overtone
 * lists, and a colorNoBgm flag held as a string. It also holds a client-side BGM selection flag.
 * Only colorWhite is an ArrayList, so it is the one list here whose items callers can change
 * directly.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem
import java.io.Serializable

class Color : Serializable {
    @SerializedName("color_fancy")
    val colorFancy: List<KeyValueItem>? = null

    @SerializedName("color_white")
    val colorWhite: ArrayList<KeyValueItem>? = null

    @SerializedName("color_fancy_intensity")
    val colorFancyIntensity: List<KeyValueItem>? = null

    /**
     * This arrives as a string, not a boolean, and nothing here ties it to isBgmSelected.
     */
    @SerializedName("color_no_bgm")
    val colorNoBgm: String? = null

    @SerializedName("color_fancy_overtone")
    val colorFancyOvertone: List<KeyValueItem>? = null

    /**
     * Has no SerializedName, unlike the fields above. It starts false and changes only through
     * setBgmSelected or a direct write, independent of colorNoBgm.
     */
    @JvmField var isBgmSelected = false

    public fun isBgmSelected(): Boolean {
        return isBgmSelected
    }

    fun setBgmSelected(bgmSelected: Boolean) {
        isBgmSelected = bgmSelected
    }

    override fun toString(): String {
        return "Color{color_fancy = '" + colorFancy + "',color_white = '" + colorWhite + "',color_fancy_intensity = '" + colorFancyIntensity + "',color_no_bgm = '" + colorNoBgm + "',color_fancy_overtone = '" + colorFancyOvertone + "'}"
    }
}
