package com.uni.benbridge.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.uni.benbridge.R

/**
 * The "read more" / "read less" part of a trimmed text: a tap shows the whole text (viewMore) or
 * trims it back to three lines.
 */
internal class ClickablePartSpan(
    private val viewMore: Boolean,
    private val tv: TextView,
    private val context: Context,
    private val underline: Boolean
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underline
    }

    override fun onClick(widget: View) {
        tv.layoutParams = tv.layoutParams
        tv.setText(tv.tag.toString(), TextView.BufferType.SPANNABLE)
        tv.invalidate()
        if (viewMore) {
            Utility.makeTextViewResizable(tv, -1, context.getString(R.string.read_less), false, context)
        } else {
            Utility.makeTextViewResizable(tv, 3, context.getString(R.string.read_more), true, context)
        }
    }
}
