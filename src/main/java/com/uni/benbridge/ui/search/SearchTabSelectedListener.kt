/*
 * Hides the keyboard with Utility.closeKB on the tab's view whenever a tab is selected or
 * reselected. On selection it also passes the tab index to SearchFragment.setTabSelection;
 * unselection does nothing.
 */
package com.uni.benbridge.ui.search

import com.google.android.material.tabs.TabLayout
import com.uni.benbridge.utils.Utility

class SearchTabSelectedListener(private val searchFragment: SearchFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab!=null) {
            val view = tab.view
            if (view != null) {
                Utility.closeKB(view)
            }
        }
        // Requires a non-null tab.
        val pos= tab!!.position
        searchFragment.setTabSelection(pos)

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        if (tab!=null) {
            val view = tab.view
            if (view != null) {
                Utility.closeKB(view)
            }
        }
    }

}
