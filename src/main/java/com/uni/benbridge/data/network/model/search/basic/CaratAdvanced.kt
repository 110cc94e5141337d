/*
 * Carries the advanced carat minimum and maximum parsed from the JSON, plus state that has no
 * SerializedName: a model list, check values and a changed flag. The no-argument constructor runs
 * these initializers, so the list starts empty and the check strings start as "". The applied
 * properties are aliases for minval and maxval, not separate copies.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.data.network.model.search.advance.AdvancedCaratModel
import java.io.Serializable

class CaratAdvanced : Serializable {
    @SerializedName("minval")
    var minval: String? = null

    @SerializedName("maxval")
    var maxval: String? = null

    @JvmField var advancedCaratList: ArrayList<AdvancedCaratModel>? = ArrayList()

    @JvmField var checkMinVal: String? = ""

    @JvmField var checkMaxVal: String? = ""

    @JvmField var isChanged = false

    /**
     * If the list was set to null, this replaces it with a new empty list and returns the stored
     * instance, so anything a caller adds to it is kept.
     */
    fun getAdvancedCaratList(): ArrayList<AdvancedCaratModel> {
        if (advancedCaratList == null) {
            advancedCaratList = ArrayList()
        }
        return advancedCaratList as ArrayList<AdvancedCaratModel>
    }

    override fun toString(): String {
        return "CaratAdvanced{maxval = '" + maxval + "',minval = '" + minval + "'}"
    }

    fun getCheckMinVal(): String? {
        return checkMinVal
    }

    fun setCheckMinVal(checkMinVal: String?) {
        this.checkMinVal = checkMinVal
    }

    fun getCheckMaxVal(): String? {
        return checkMaxVal
    }

    fun setCheckMaxVal(checkMaxVal: String?) {
        this.checkMaxVal = checkMaxVal
    }

    public fun isChanged(): Boolean {
        return isChanged
    }

    fun setChanged(changed: Boolean) {
        isChanged = changed
    }

    /**
     * Reads and writes minval directly, so setting it overwrites the parsed minimum. MinMaxRange
     * instead keeps applied values in separate fields.
     */
    var appliedMinValue: String?
        get() {
            return minval
        }
        set(appliedMinValue) {
            this.minval = appliedMinValue
        }

    /**
     * Reads and writes maxval directly, so setting it overwrites the parsed maximum.
     */
    var appliedMaxValue: String?
        get() {
            return maxval
        }
        set(appliedMaxValue) {
            this.maxval = appliedMaxValue
        }
}
