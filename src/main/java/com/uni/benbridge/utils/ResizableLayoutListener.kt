/*
 * Waits for the TextView's next layout pass, rebuilds its text with a space and expandText at the
 * end, and lets Utility turn that suffix into a tappable part.
 */
package com.uni.benbridge.utils

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import android.widget.TextView

/**
 * Once the text is laid out, trims it to maxLine lines (0: the first line, -1: all lines) and
 * appends expandText as a clickable part.
 */
internal class ResizableLayoutListener(
    private val tv: TextView,
    private val maxLine: Int,
    private val expandText: String,
    private val viewMore: Boolean,
    private val context: Context
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first, because setting the text below lays the view out again and would call
        // this once more.
        tv.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val layout = tv.layout ?: return
        val text = when {
            // Cuts the line back by expandText's length plus one for the space; a line ending at
            // 80 with a 9-character suffix keeps 70 characters.
            maxLine == 0 -> tv.text.subSequence(0, (layout.getLineEnd(0) - expandText.length - 1).coerceAtLeast(0)).toString() + " " + expandText
            // Text shorter than maxLine lines falls to the else branch and is left unchanged.
            maxLine > 0 && tv.lineCount >= maxLine -> tv.text.subSequence(0, (layout.getLineEnd(maxLine - 1) - expandText.length - 1).coerceAtLeast(0)).toString() + " " + expandText
            maxLine < 0 -> tv.text.toString() + " " + expandText
            else -> return
        }
        tv.text = text
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.setText(Utility.addClickablePartTextViewResizable(Html.fromHtml(text), tv, expandText, viewMore, context), TextView.BufferType.SPANNABLE)
    }
}
