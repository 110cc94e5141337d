/*
 * Finishing options parsed from the JSON key "finshing": cut, symmetry and polish lists, plus
 * two-ex and triple-ex flags held as strings. Two booleans hold double and triple selection on the
 * client side. Gson fills polish even though it is declared after those booleans, because field
 * order does not matter to the mapping.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem
import java.io.Serializable

class Finshing : Serializable {
    @SerializedName("cut")
    val cut: List<KeyValueItem>? = null

    @SerializedName("symmetry")
    val symmetry: List<KeyValueItem>? = null

    /**
     * Both ex flags are vars holding strings, so code can overwrite the parsed values.
     */
    @SerializedName("finishing_triple_ex")
    var finishingTripleEx: String? = null

    @SerializedName("finishing_two_ex")
    var finishingTwoEx: String? = null

    /**
     * The double/triple booleans have no SerializedName and start false. Only their setters or a
     * direct write change them, independent of the two string flags above.
     */
    @JvmField var isDoubleSelected = false

    @JvmField var isTripleSelected = false

    @SerializedName("polish")
    val polish: List<KeyValueItem>? = null

    fun isDoubleSelected(): Boolean {
        return isDoubleSelected
    }

    fun setDoubleSelected(doubleSelected: Boolean) {
        isDoubleSelected = doubleSelected
    }

    fun isTripleSelected(): Boolean {
        return isTripleSelected
    }

    fun setTripleSelected(tripleSelected: Boolean) {
        isTripleSelected = tripleSelected
    }

    override fun toString(): String {
        return "Finshing{cut = '" + cut + "',symmetry = '" + symmetry + "',finishing_triple_ex = '" + finishingTripleEx + "',finishing_two_ex = '" + finishingTwoEx + "',polish = '" + polish + "'}"
    }
}
