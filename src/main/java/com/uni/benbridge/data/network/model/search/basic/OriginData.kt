/*
 * Plain holder pairing the certified-origin and lab-origin option lists.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.uni.benbridge.ui.search.KeyValueItem

class OriginData {
    var originCertified: List<KeyValueItem>? = null
    var labattrOriginId: List<KeyValueItem>? = null
}
