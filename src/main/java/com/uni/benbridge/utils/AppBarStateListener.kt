/*
 * Turns AppBarLayout scroll offsets into three states and reports each change once to the subclass
 * through onStateChanged. The last reported state is kept, so further offsets in the same band
 * stay silent.
 */
package com.uni.benbridge.utils

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,   // Expand state
        COLLAPSED,  // Collapsed state
        IDLE        // In between state
    }

    /**
     * Starts as IDLE, so offsets between the two ends raise no callback until an end has been
     * reached.
     */
    private var mCurrentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        mCurrentState = when {
            offset == 0 -> {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED)
                }
                State.EXPANDED
            }
            // Offsets are zero or negative. With a totalScrollRange of 300, an offset of -300
            // gives COLLAPSED and -150 gives IDLE.
            abs(offset) >= appBarLayout.totalScrollRange -> {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED)
                }
                State.COLLAPSED
            }
            else -> {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE)
                }
                State.IDLE
            }
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
