/*
 * Mutable holder that groups the same option sets as Basic, plus a type set to -1 by default. It
 * has no Gson annotations, so code fills it field by field.
 */
package com.uni.benbridge.data.network.model.search.basic

import com.uni.benbridge.ui.search.KeyValueItem

class BasicViews {
    var finshing: Finshing? = null
    var clarity: Clarity? = null
    var color: Color? = null
    var shape: List<KeyValueItem>? = null
    var fluorescence: List<KeyValueItem>? = null
    var price: Price? = null
    var carat: Carat? = null
    var certificate: Certificate? = null
    var compcertiCertificateId: List<KeyValueItem>? = null
    var region: List<KeyValueItem>? = null
    var shapeFilter: List<KeyValueItem>? = null
    var type = -1
    /**
     * Pairs heartArrow and luster, which Basic keeps as separate lists.
     */
    var heartLuster: HeartLuster = HeartLuster()
    /**
     * Pairs originCertified and labattrOriginId, which Basic keeps as separate lists.
     */
    var origin: OriginData = OriginData()
}
