/*
 * Reports a selection by view type and position; the VendorCertificates overload has an empty
 * default body, so implementers only need to override it when they use it.
 */
package com.uni.benbridge.ui.listeners

import com.uni.benbridge.data.network.model.search.basic.VendorCertificates

interface OnSelectItemListener {
    fun onItemSelected(viewType: Int, position: Int)
    fun onItemSelected(vendorCert: VendorCertificates) {}
}
