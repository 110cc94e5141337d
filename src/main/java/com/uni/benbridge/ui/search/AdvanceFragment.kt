package com.uni.benbridge.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R

/**
 * The advanced tab of SearchFragment, a sibling of BasicFragment: puts a AdvanceSearchAdapter over
 * SearchFragment.advanceViewList on the common list. The adapter reports edits to searchFragment.
 */
class AdvanceFragment : Fragment() {

    // The SearchFragment whose pager holds this tab, so that Android can rebuild it with no arguments.
    private val searchFragment: SearchFragment
        get() = requireParentFragment() as SearchFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.activity_common, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setAdvanceSearchView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes.
        retainInstance = true
    }

    private fun setAdvanceSearchView() {

        // Skipped when the fragment has no context.
        context?.let {context->
            requireView().findViewById<RecyclerView>(R.id.commonRecyclerView)
                ?.apply { adapter = AdvanceSearchAdapter(SearchFragment.advanceViewList, context, searchFragment) }
        }
    }

}
