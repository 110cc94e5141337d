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
         * Must be assigned before setAdvanceSearchFilters runs; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var searchFilter: SearchFilter
    }

    // Gathers the checked advanced-search options (shades and extra facets) into
    // indexed request parameters.
    private fun setAdvanceSearchFilters(): HashMap<String, Any> {
        // Each group keeps its own counter so its indices run densely from 0, whichever list
        // positions were checked.
        var table_count = 0
        var crown_count = 0
        var pavillion_count = 0
        val map: HashMap<String, Any> = HashMap()

        if (searchFilter.data?.advanced?.shades != null) {
            // Only checked items advance the index: if shades 1 and 3 are checked, they become
            // shades[0] and shades[1].
            var count = 0
            for (i in 0 until (searchFilter.data?.advanced?.shades?.size)!!) {
                if (searchFilter.data?.advanced?.shades?.get(i)!!.isChecked) {
                    // A checked item whose key is null throws NullPointerException here.
                    map["shades[$count]"] = searchFilter.data?.advanced?.shades?.get(i)!!.key!!
                    count++
                }
            }
        }
        if (searchFilter.data?.advanced?.extraFacet?.extraFacetTable != null) {
            val size = (searchFilter.data?.advanced?.extraFacet?.extraFacetTable?.size)!!

            for (i in 0 until size) {
                if (searchFilter.data?.advanced?.extraFacet?.extraFacetTable?.get(i)!!.isChecked) {
                    map["extra_facet_table[$table_count]"] =
                        searchFilter.data?.advanced?.extraFacet?.extraFacetTable?.get(i)?.key!!
                    table_count++
                }
            }
        }
        if (searchFilter.data?.advanced?.extraFacet?.extraFacetCrown != null) {
            val size = (searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.size)!!
            for (i in 0 until size) {
                if (searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.get(i)!!.isChecked) {
                    map["extra_facet_crown[$crown_count]"] =
                        searchFilter.data?.advanced?.extraFacet?.extraFacetCrown?.get(i)?.key!!
                    crown_count++
                }
            }
        }
        if (searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion != null) {
            val size = (searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion?.size)!!

            for (i in 0 until size) {
                if (searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion?.get(i)!!.isChecked) {
                    map["extra_facet_pavillion[$pavillion_count]"] =
                        searchFilter.data?.advanced?.extraFacet?.extraFacetPavillion?.get(i)?.key!!
                    pavillion_count++
                }
            }
        }
        // The map is empty when no lists are present or nothing is checked.
        return map
    }

}
