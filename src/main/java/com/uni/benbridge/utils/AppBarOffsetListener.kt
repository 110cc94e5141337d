package com.uni.benbridge.utils

import com.google.android.material.appbar.AppBarLayout

/** The app bar's state listener that addStateListener installs; it reacts to no state. */
internal class AppBarOffsetListener : AppBarStateListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {}
}
