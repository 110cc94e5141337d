/*
 * Plain holder for the heart-arrow and luster option lists.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.uni.benbridge.ui.search.KeyValueItem

class HeartLuster {
    var heartArrow: List<KeyValueItem>? = null
    var luster: List<KeyValueItem>? = null
}
