/*
 * Gson model for the broker_data section of the config response; each field stays null when its
 * key is missing from the JSON.
 */
package com.uni.benbridge.data.network.model.config

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.ui.search.KeyValueItem

class BrokerData {

    /**
     * Options list read from proshalog_increase_type, each entry a KeyValueItem; null rather than
     * empty when absent.
     */
    @SerializedName("proshalog_increase_type")
    var proshalogIncreaseType: List<KeyValueItem>? = null

    @SerializedName("placeholder_proshalog_increase_value")
    var placeholderProshalogIncreaseValue: String? = null

    @SerializedName("placeholder_proshalog_increase_note")
    var placeholderProshalogIncreaseNote: String? = null

    @SerializedName("broker_form_title")
    var brokerFormTitle: String? = null
}
