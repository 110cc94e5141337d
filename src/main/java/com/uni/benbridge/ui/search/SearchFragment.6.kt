package com.uni.benbridge.ui.search

import android.view.View
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.utils.OnKeyboardVisibilityListener

// Among other things, this class builds the map of measurement search parameters
// (depth, table, length, width, ratio, crown, pavilion, girdle and culet) from the
// current search filter.
class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener,
    OnKeyboardVisibilityListener {


    companion object {
        /**
         * Shared by every instance; reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var searchFilter: SearchFilter

    }


    ///.................................. to Set filters ......................

    private fun setMeasurementSearchFilter(): HashMap<String, Any?> {

        // A range's keys are added whenever its object is present, even if an applied bound is
        // null, so values can be null.
        val map = HashMap<String, Any?>()
        if (searchFilter.data?.measurements?.depthInPercentage != null) {
            map["depth_from"] =
                searchFilter.data?.measurements?.depthInPercentage?.appliedMinValue
            map["depth_to"] = searchFilter.data?.measurements?.depthInPercentage?.appliedMaxValue
        }
        if (searchFilter.data?.measurements?.table != null) {
            map["table_from"] = searchFilter.data?.measurements?.table?.appliedMinValue
            map["table_to"] = searchFilter.data?.measurements?.table?.appliedMaxValue
        }
        if (searchFilter.data?.measurements?.length != null) {
            map["length_from"] = searchFilter.data?.measurements?.length?.appliedMinValue
            map["length_to"] = searchFilter.data?.measurements?.length?.appliedMaxValue
        }
        if (searchFilter.data?.measurements?.width != null) {
            map["width_from"] = searchFilter.data?.measurements?.width?.appliedMinValue
            map["width_to"] = searchFilter.data?.measurements?.width?.appliedMaxValue
        }
        if (searchFilter.data?.measurements?.ratio != null) {
            map["ratio_from"] = searchFilter.data?.measurements?.ratio?.appliedMinValue
            map["ratio_to"] = searchFilter.data?.measurements?.ratio?.appliedMaxValue
        }
        // A crownTabs of exactly 1 sends the crown height range; any other value, including null,
        // falls through to the crown angle range, so only one of the two is ever sent.
        if (searchFilter.data?.measurements?.crown?.crownTabs == 1) {
            if (searchFilter.data?.measurements?.crown?.crownDepthPercentage != null) {
                map["crown_height_from"] =
                    searchFilter.data?.measurements?.crown?.crownDepthPercentage?.appliedMinValue
                map["crown_height_to"] =
                    searchFilter.data?.measurements?.crown?.crownDepthPercentage?.appliedMaxValue
            }
        } else {
            if (searchFilter.data?.measurements?.crown?.crownDepthAngle != null) {
                map["crown_angle_from"] =
                    searchFilter.data?.measurements?.crown?.crownDepthAngle?.appliedMinValue
                map["crown_angle_to"] =
                    searchFilter.data?.measurements?.crown?.crownDepthAngle?.appliedMaxValue
            }
        }
        if (searchFilter.data?.measurements?.crown?.crownTabs != null) {
            map["crown_tabs"] = searchFilter.data?.measurements?.crown?.crownTabs
        }
        if (searchFilter.data?.measurements?.pavillion?.pavillionTabs != null) {
            map["pavillion_tabs"] = searchFilter.data?.measurements?.pavillion?.pavillionTabs
        }
        // Pavilion follows the crown rule: tabs of 1 sends the depth percentage range, anything
        // else including null sends the angle range.
        if (searchFilter.data?.measurements?.pavillion?.pavillionTabs == 1) {
            if (searchFilter.data?.measurements?.pavillion?.pavillionDepthPercentage != null) {
                map["pavillion_depth_from"] =
                    searchFilter.data?.measurements?.pavillion?.pavillionDepthPercentage?.appliedMinValue
                map["pavillion_depth_to"] =
                    searchFilter.data?.measurements?.pavillion?.pavillionDepthPercentage?.appliedMaxValue
            }
        } else {
            if (searchFilter.data?.measurements?.pavillion?.pavillionDepthAngle != null) {
                map["pavillion_angle_from"] =
                    searchFilter.data?.measurements?.pavillion?.pavillionDepthAngle?.appliedMinValue
                map["pavillion_angle_to"] =
                    searchFilter.data?.measurements?.pavillion?.pavillionDepthAngle?.appliedMaxValue
            }
        }
        // Millimetre depth goes under depth_height_*, separate from the percentage depth_* keys.
        if (searchFilter.data?.measurements?.depthInMm != null) {
            map["depth_height_from"] = searchFilter.data?.measurements?.depthInMm?.appliedMinValue
            map["depth_height_to"] = searchFilter.data?.measurements?.depthInMm?.appliedMaxValue
        }
        if (searchFilter.data?.measurements?.girdle != null) {
            map["girdle_from"] = searchFilter.data?.measurements?.girdle?.appliedMinValue
            map["girdle_to"] = searchFilter.data?.measurements?.girdle?.appliedMaxValue
        }
        // Checked culet sizes are sent as an indexed list: culet_size[0], culet_size[1], ...
        if (searchFilter.data?.measurements?.culetSize != null) {
            // i counts only checked entries, so indices stay contiguous: if positions 0 and 2 are
            // checked, they go out as culet_size[0] and culet_size[1].
            var i = 0
            for (j in 0 until searchFilter.data?.measurements?.culetSize?.size!!) {
                // A null entry or a null isChecked throws NullPointerException here.
                if (searchFilter.data?.measurements?.culetSize?.get(j)?.isChecked!!) {
                    map["culet_size[$i]"] =
                        searchFilter.data?.measurements?.culetSize?.get(j)?.key
                    i++
                }
            }
        }
        if (searchFilter.data?.measurements?.culetCondition != null) {
            // Condition indices restart at 0, independent of the culet size count.
            var i = 0
            for (j in 0 until searchFilter.data?.measurements?.culetCondition?.size!!) {
                if (searchFilter.data?.measurements?.culetCondition?.get(j)?.isChecked!!) {
                    map["culet_condition[$i]"] =
                        searchFilter.data?.measurements?.culetCondition?.get(j)?.key
                    i++
                }
            }
        }
        return map
    }

}
