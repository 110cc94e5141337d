/*
 * Makes the certificate's ImageView visible once Glide delivers the image, while a failed load
 * keeps ImageLoadListener's logging.
 */
package com.uni.benbridge.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

/** Shows the certificate image once it has loaded. */
internal class CertImageLoadListener(private val imageView: ImageView) : ImageLoadListener() {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        imageView.visibility = View.VISIBLE
        // False lets Glide still put the image into its target itself.
        return false
    }
}
