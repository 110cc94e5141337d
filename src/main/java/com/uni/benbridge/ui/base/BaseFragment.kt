/*
 * Gives subclass fragments a typed reference to their host activity, assigned in onAttach only
 * when that host is a BaseActivity.
 */
package com.uni.benbridge.ui.base

import android.content.Context

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    protected lateinit var mActivity: BaseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) mActivity = context
    }
}
