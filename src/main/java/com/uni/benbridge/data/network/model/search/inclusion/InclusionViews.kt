package com.uni.benbridge.data.network.model.search.inclusion

import com.uni.benbridge.data.network.model.search.measurement.Table
import com.uni.benbridge.ui.search.KeyValueItem

/**
 * One row of the inclusion page: type 0 table, 1 side, 2 eye clean, 3 open inclusion.
 */
class InclusionViews {
    var type: Int = 0
    var table: Table? = null
    var side: Side? = null
    var inclusionEyeClean: List<KeyValueItem>? = null
    var openInclusion: OpenInclusion? = null
}
