/*
 * Groups memo stones read from the JSON key stones, plus a mutable selection flag.
 */
package com.uni.benbridge.data.network.model.memo_form

import com.google.gson.annotations.SerializedName

class MemoItemParent {

    @SerializedName("stones")
    val stones: List<MemoItemData>? = null

    var checked : Boolean = false
}
