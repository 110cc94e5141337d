package com.uni.benbridge.utils

import android.content.Context
import android.util.AttributeSet

/** The pair media pager: the same non-swiping pager as PortraitViewPager. */
class CustomViewPager(context: Context, attrs: AttributeSet) : PortraitViewPager(context, attrs)
