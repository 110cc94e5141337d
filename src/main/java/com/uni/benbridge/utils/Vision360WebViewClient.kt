package com.uni.benbridge.utils

import android.webkit.WebView
import android.webkit.WebViewClient
import com.uni.benbridge.ui.base.BaseActivity

/** Keeps the 360° view's pages inside the WebView and hides the progress once a page is shown. */
internal class Vision360WebViewClient(private val ctx: BaseActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        ctx.hideProgress()
    }
}
