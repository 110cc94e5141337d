/*
 * ViewPager that sizes itself to its tallest page, ignores all touch input and animates page
 * changes with a fixed-length decelerating scroll. Both constructors install that scroller right
 * after construction. With swiping disabled, pages change only through code such as
 * setCurrentItem.
 */
package com.uni.benbridge.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

open class PortraitViewPager : ViewPager {
    constructor(context: Context) : super(context) {
        setMyScroller()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setMyScroller()
    }

    // Sizes the pager to the height of its tallest child
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureSpec = heightMeasureSpec
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child is measured with an unspecified height so it reports its natural size;
            // pages of 200 and 340 px give 340.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }

        // With no children, or only zero-height ones, the original height spec passes through
        // unchanged.
        if (height != 0) measureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, measureSpec)

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    //down one is added for smooth scrolling
    private fun setMyScroller() {
        try {
            val viewpager = ViewPager::class.java
            // Replaces ViewPager's private scroller field by reflection; if the field can't be
            // found or set, the stack trace is printed and the default scroller stays.
            val scroller = viewpager.getDeclaredField("mScroller")
            scroller.isAccessible = true
            scroller.set(this, MyScroller(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    inner class MyScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Any requested duration is replaced with 350 ms, so every page change takes the same
            // time.
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }
}
