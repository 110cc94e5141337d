/*
 * Describes one media item by address and kind code, and can keep a decoded bitmap with it in
 * memory.
 */
package com.uni.benbridge.data.network.model.stone_detail

import android.graphics.Bitmap
import java.io.Serializable

open class MediaURL : Serializable {
    var url: String = ""

    /**
     * Transient, so Java serialization of this object leaves the bitmap out.
     */
    @Transient
    var imageBitmap: Bitmap? = null

    // An unset type is treated as an image
    var type = 0
        get() = if (field == 0) MEDIA_TYPE_IMAGE else field

    fun getBitmap(): Bitmap? {
        return imageBitmap
    }

    fun setBitmap(bitmap: Bitmap) {
        imageBitmap = bitmap
    }

    companion object {
        const val MEDIA_TYPE_IMAGE = 111
        const val MEDIA_TYPE_VIDEO = 333
        const val MEDIA_TYPE_VISION = 222
    }
}
