/*
 * Fragment pager adapter whose pages and titles are added in pairs by addFragment. Two parallel
 * lists keep each fragment at the same index as its title, which getItem and getPageTitle rely on.
 * getTabView builds a custom tab for a position, showing that title as text and an image loaded
 * from the given URL.
 */
package com.uni.benbridge.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.uni.benbridge.R
import com.uni.benbridge.databinding.LayoutStoneTabItemBinding

class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    fun addFragment(fragment: Fragment, title: String) {
        // Both lists grow together in the same call, so an index is valid for both or for neither.
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentTitleList[position]
    }

    fun getTabView(context: Context?, position: Int, imageURL: String?): View {
        val binding = DataBindingUtil.inflate<LayoutStoneTabItemBinding>(LayoutInflater.from(context), R.layout.layout_stone_tab_item, null, false)

        binding.tvCertNo.text = getPageTitle(position)

        // Both the context and the URL are asserted non-null here, so passing null for either
        // throws.
        Utility.loadImage(context!!, imageURL!!, false, binding.ivLabLogo)

        return binding.root
    }
}
