/*
 * Mutable holder for advanced-search shades and extra facets, with an integer type that defaults
 * to 0.
 */
package com.uni.benbridge.data.network.model.search.advance

import com.uni.benbridge.ui.search.KeyValueItem

class AdvanceViews {
    var shades: List<KeyValueItem>? = null
    var extraFacet: ExtraFacet? = null
    var type:Int=0

}
