package com.uni.benbridge.data.network.model.search.advance

import java.io.Serializable

/** A carat range the user added in the advanced carat filter, e.g. "0.30 - 0.50". */
class AdvancedCaratModel : Serializable {
    var id: Int? = null
    var customCaratRange: String? = null
}
