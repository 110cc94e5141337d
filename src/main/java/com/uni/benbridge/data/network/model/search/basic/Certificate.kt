/*
 * Certificate options parsed by Gson, plus a certification number that code can change afterwards
 * and a certNumber string kept only on the client.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem
import java.io.Serializable

class Certificate : Serializable {
    /**
     * Separate from the parsed certificationNumber: starts empty and changes only through
     * setCertNumber or a direct write.
     */
    @JvmField var certNumber: String = ""

    @SerializedName("certificates")
    val certificates: List<KeyValueItem>? = null

    /**
     * This is a var, so code can overwrite the parsed number.
     */
    @SerializedName("certification_number")
    var certificationNumber: String? = null

    override fun toString(): String {
        return "Certificate{certificates = '" + certificates + "',certification_number = '" + certificationNumber + "'}"
    }

    fun getCertNumber(): String {
        return certNumber
    }

    fun setCertNumber(certNumber: String) {
        this.certNumber = certNumber
    }
}
