package com.uni.benbridge.ui.search

import android.view.View
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.utils.OnKeyboardVisibilityListener

class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener,
    OnKeyboardVisibilityListener {

    companion object {
        /**
         * Shared by every instance of this fragment. Reading it before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var searchFilter: SearchFilter
    }

    // Collects the keys of the checked inclusion entries of the current search filter,
    // indexed separately for each inclusion group.
    private fun setInclustionSearchFilters(): MutableMap<String, Any> {
        // mutableMapOf keeps insertion order, so keys come out group by group in the order below.
        val map = mutableMapOf<String, Any>()
        // Each group restarts this counter, so indices run densely from 0 per group and skip
        // unchecked entries. If only entries 0 and 2 of the black table list are checked, the keys
        // are inclusion_table_black[0] and inclusion_table_black[1].
        var i = 0
        // A missing group adds nothing. An empty or fully unchecked group also adds nothing, so
        // the returned map may be empty.
        if (searchFilter.data?.inclusions?.table?.inclusionTableBlack != null) {
            for (index in 0 until searchFilter.data?.inclusions?.table?.inclusionTableBlack?.size!!) {
                // Only the list is null-checked above. A null entry, or a null isChecked() result,
                // throws at the !! instead of being skipped.
                if (searchFilter.data?.inclusions?.table?.inclusionTableBlack?.get(index)?.isChecked()!!) {
                    // The value stored is the entry's key, not its position in the list. A null
                    // key throws here.
                    map["""inclusion_table_black[${i++}]"""] =
                        searchFilter.data?.inclusions?.table?.inclusionTableBlack?.get(index)?.key!!
                }
            }
        }

        // Without this reset the white-table indices would continue from the black-table count and
        // not start at 0.
        i = 0
        if (searchFilter.data?.inclusions?.table?.inclusionTableWhite != null) {
            for (index in 0 until searchFilter.data?.inclusions?.table?.inclusionTableWhite?.size!!) {

                if (searchFilter.data?.inclusions?.table?.inclusionTableWhite?.get(index)
                        ?.isChecked()!!
                ) {
                    map["""inclusion_table_white[${i++}]"""] =
                        searchFilter.data?.inclusions?.table?.inclusionTableWhite?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.side?.inclusionSideBlack != null) {
            for (index in 0 until searchFilter.data?.inclusions?.side?.inclusionSideBlack?.size!!) {
                if (searchFilter.data?.inclusions?.side?.inclusionSideBlack?.get(index)
                        ?.isChecked()!!
                ) {
                    map["""inclusion_side_black[${i++}]"""] =
                        searchFilter.data?.inclusions?.side?.inclusionSideBlack?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.side?.inclusionSideWhite != null) {
            for (index in 0 until searchFilter.data?.inclusions?.side?.inclusionSideWhite?.size!!) {
                if (searchFilter.data?.inclusions?.side?.inclusionSideWhite?.get(index)
                        ?.isChecked()!!
                ) {
                    map["""inclusion_side_white[${i++}]"""] =
                        searchFilter.data?.inclusions?.side?.inclusionSideWhite?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.inclusionEyeClean != null) {
            for (index in 0 until searchFilter.data?.inclusions?.inclusionEyeClean?.size!!) {
                if (searchFilter.data?.inclusions?.inclusionEyeClean?.get(index)?.isChecked()!!) {
                    map["""inclusion_eye_clean[${i++}]"""] =
                        searchFilter.data?.inclusions?.inclusionEyeClean?.get(index)?.key!!
                }
            }
        }

        //  OPEN INCLUSION CHECKED
        i = 0
        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenTable != null) {
            for (index in 0 until searchFilter.data?.inclusions?.openInclusion?.inclusionOpenTable?.size!!) {
                if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenTable?.get(index)
                        ?.isChecked()!!
                ) {
                    map["""inclusion_open_table[${i++}]"""] =
                        searchFilter.data?.inclusions?.openInclusion?.inclusionOpenTable?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenPavillion != null) {
            for (index in 0 until searchFilter.data?.inclusions?.openInclusion?.inclusionOpenPavillion?.size!!) {
                if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenPavillion?.get(index)
                        ?.isChecked()!!
                ) {
                    map["""inclusion_open_pavillion[${i++}]"""] =
                        searchFilter.data?.inclusions?.openInclusion?.inclusionOpenPavillion?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenCrown != null) {
            for (index in 0 until searchFilter.data?.inclusions?.openInclusion?.inclusionOpenCrown?.size!!) {
                if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenCrown?.get(index)
                        ?.isChecked()!!
                ) {
                    map["""inclusion_open_crown[${i++}]"""] =
                        searchFilter.data?.inclusions?.openInclusion?.inclusionOpenCrown?.get(index)?.key!!
                }
            }
        }

        i = 0
        if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenGirdle != null) {
            for (index in 0 until searchFilter.data?.inclusions?.openInclusion?.inclusionOpenGirdle?.size!!) {
                if (searchFilter.data?.inclusions?.openInclusion?.inclusionOpenGirdle?.get(index)
                        ?.isChecked()!!
                ) {
                    map["""inclusion_open_girdle[${i++}]"""] =
                        searchFilter.data?.inclusions?.openInclusion?.inclusionOpenGirdle?.get(index)?.key!!
                }
            }
        }

        return map;
    }
}
