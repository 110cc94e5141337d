package com.uni.benbridge.ui.search

import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.data.network.model.search.advance.AdvanceViews
import com.uni.benbridge.data.network.model.search.basic.BasicViews
import com.uni.benbridge.data.network.model.search.inclusion.InclusionViews
import com.uni.benbridge.data.network.model.search.measurement.MeasurementViews
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.utils.OnKeyboardVisibilityListener
import com.uni.benbridge.utils.ViewPagerAdapter
import okhttp3.ResponseBody
import java.util.TreeMap

class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener, OnKeyboardVisibilityListener {

    companion object {
        /**
         * Shared by every instance and assigned from outside this class; reading it before
         * assignment throws UninitializedPropertyAccessException, so setupViewPager needs it set
         * first.
         */
        lateinit var searchFilter: SearchFilter
        /**
         * These maps belong to the companion, so they outlive a single fragment instance and are
         * emptied only in onDetach. Only the basic map is a TreeMap, which keeps its keys in
         * ascending order.
         */
        private val basicViewList = TreeMap<Int, BasicViews>()
        private val advanceViewList = HashMap<Int, AdvanceViews>()
        private val measureViewList = HashMap<Int, MeasurementViews>()
        private val inclusionViewList = HashMap<Int, InclusionViews>()
    }

    private var tabLt: TabLayout?=null
    private lateinit var flShimmer: ShimmerFrameLayout
    private lateinit var vpAdapter: ViewPagerAdapter

    /**
     * Keys match the type field (1 for shades, 2 for extraFacet). An entry is added only when its
     * source is non-null and is never removed here, so a key set by an earlier filter stays until
     * onDetach.
     */
    private fun getAdvanceViews(searchFilter: SearchFilter) {
        // advance
        searchFilter.data?.advanced?.shades?.let {
            advanceViewList[1] = AdvanceViews().apply {
                shades = searchFilter.data?.advanced?.shades
                type = 1
            }
        }
        // advance
        searchFilter.data?.advanced?.extraFacet?.let {
            advanceViewList[2] = AdvanceViews().apply {
                extraFacet = searchFilter.data?.advanced?.extraFacet
                type = 2
            }
        }
    }

    /**
     * Keys 0 to 10 match each entry's type. A null measurement adds nothing, so the map can have
     * gaps, e.g. keys 0, 1 and 4 only.
     */
    private fun getMeasurementViews(searchFilter: SearchFilter) {
        val viewList = MeasurementViews()

        // measurement
        searchFilter.data?.measurements?.length?.let {
            measureViewList[0] = viewList.apply {
                length = searchFilter.data?.measurements?.length
                type = 0
            }
        }
        // measurement
        searchFilter.data?.measurements?.width?.let {
            measureViewList[1] = MeasurementViews().apply {
                width = searchFilter.data?.measurements?.width
                type = 1
            }
        }
        // measurement
        searchFilter.data?.measurements?.depthInMm?.let {
            measureViewList[2] = MeasurementViews().apply {
                depthInMm = searchFilter.data?.measurements?.depthInMm
                type = 2
            }
        }
        // measurement
        searchFilter.data?.measurements?.depthInPercentage?.let {
            measureViewList[3] = MeasurementViews().apply {
                depthInPercentage = searchFilter.data?.measurements?.depthInPercentage
                type = 3
            }
        }
        // measurement
        searchFilter.data?.measurements?.table?.let {
            measureViewList[4] = MeasurementViews().apply {
                table = searchFilter.data?.measurements?.table
                type = 4
            }
        }
        // measurement
        searchFilter.data?.measurements?.ratio?.let {
            measureViewList[5] = MeasurementViews().apply {
                ratio = searchFilter.data?.measurements?.ratio
                type = 5
            }
        }
        // measurement
        searchFilter.data?.measurements?.pavillion?.let {
            measureViewList[6] = MeasurementViews().apply {
                pavilion = searchFilter.data?.measurements?.pavillion
                type = 6
            }
        }
        // measurement
        searchFilter.data?.measurements?.crown?.let {
            measureViewList[7] = MeasurementViews().apply {
                crown = searchFilter.data?.measurements?.crown
                type = 7
            }
        }
        // measurement
        searchFilter.data?.measurements?.girdle?.let {
            measureViewList[8] = MeasurementViews().apply {
                girdle = searchFilter.data?.measurements?.girdle
                type = 8
            }
        }
        // measurement
        searchFilter.data?.measurements?.culetSize?.let {
            measureViewList[9] = MeasurementViews().apply {
                culetSize = searchFilter.data?.measurements?.culetSize
                type = 9
            }
        }
        // measurement
        searchFilter.data?.measurements?.culetCondition?.let {
            measureViewList[10] = MeasurementViews().apply {
                culetCondition = searchFilter.data?.measurements?.culetCondition
                type = 10
            }
        }
    }

    /**
     * Same scheme as the measurement map, with keys 0 to 3 matching type.
     */
    private fun getInclusionViews(searchFilter: SearchFilter) {
        // inclusion
        searchFilter.data?.inclusions?.table?.let {
            inclusionViewList[0] = InclusionViews().apply {
                table = searchFilter.data?.inclusions?.table
                type = 0
            }
        }
        // inclusion
        searchFilter.data?.inclusions?.side?.let {
            inclusionViewList[1] = InclusionViews().apply {
                side = searchFilter.data?.inclusions?.side
                type = 1
            }
        }
        // inclusion
        searchFilter.data?.inclusions?.inclusionEyeClean?.let {
            inclusionViewList[2] = InclusionViews().apply {
                inclusionEyeClean = searchFilter.data?.inclusions?.inclusionEyeClean
                type = 2
            }
        }
        // inclusion
        searchFilter.data?.inclusions?.openInclusion?.let {
            inclusionViewList[3] = InclusionViews().apply {
                openInclusion = searchFilter.data?.inclusions?.openInclusion
                type = 3
            }
        }
    }

    override fun onFailure(t: ResponseBody) {
        try {
            // getString and mActivity need the fragment attached, so a failure that arrives after
            // detach is dropped.
            if (!isAdded)
                return
            mActivity.hideProgress()
            mActivity.showDialog(getString(R.string.error_something_wrong), true)
            if (flShimmer.isVisible) {
                flShimmer.stopShimmer()
                flShimmer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        vpAdapter = ViewPagerAdapter(childFragmentManager)
        // A tab is added only for a non-null section, in the fixed order basic, inclusion,
        // measurement, advanced, so tab positions change when a section is absent.
        searchFilter.data?.basic?.let { vpAdapter.addFragment(BasicFragment(), getString(R.string.basic)) }
        searchFilter.data?.inclusions?.let { vpAdapter.addFragment(InclusionFragment(this@SearchFragment), getString(R.string.inclusion)) }
        searchFilter.data?.measurements?.let { vpAdapter.addFragment(MeasureFragment(this@SearchFragment), getString(R.string.measurement)) }
        searchFilter.data?.advanced?.let { vpAdapter.addFragment(AdvanceFragment(this@SearchFragment), getString(R.string.advanced)) }
        viewPager.adapter = vpAdapter
        // Throws if tabLt has not been assigned before this call.
        tabLt!!.setupWithViewPager(viewPager)
        // With at most four tabs, a limit of 4 keeps every page alive when switching tabs.
        viewPager.offscreenPageLimit = 4
    }

    override fun onDetach() {
        super.onDetach()
        basicViewList.clear()
        advanceViewList.clear()
        measureViewList.clear()
        inclusionViewList.clear()
    }

}
