/*
 * Hosts the basic search list: once its view exists, it builds a BasicSearchAdapter over
 * basicViewList and puts it on the commonRecyclerView. The adapter is held in the companion field,
 * so notifyBasicAdapter can reach it from outside the view lifecycle. The fragment instance is
 * retained across configuration changes.
 */
package com.uni.benbridge.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R

class BasicFragment : SearchFragment() {

    private var isViewCreated = false

    companion object {
        /**
         * Kept in the companion, so it is shared by all instances; cleared when the owning
         * fragment's view is destroyed.
         */
        private var basicSearchAdapter: BasicSearchAdapter? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.activity_common, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isViewCreated = true
        setBasicSearchView()
    }

    override fun onDestroyView() {
        // The identity check means a view that is torn down after a newer one has installed its
        // own adapter leaves that newer adapter in place.
        if (view?.findViewById<RecyclerView>(R.id.commonRecyclerView)?.adapter === basicSearchAdapter) {
            basicSearchAdapter = null
        }
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    fun notifyBasicAdapter() {
        // The refresh runs only while tab 0 or 1 is selected. It rebinds just the first row whose
        // type is 4 and does nothing if no row has that type.
        if (basicSearchAdapter != null && (tabSelection == 0 || tabSelection == 1)) {
            for (i in 0 until basicViewList.size) {
                // refresh the first item of view type 4
                if (basicSearchAdapter?.getItemViewType(i) == 4) {
                    basicSearchAdapter!!.notifyItemChanged(i)
                    break
                }
            }
        }
    }


    private fun setBasicSearchView() {

        context?.let {context->
            basicSearchAdapter = BasicSearchAdapter(
                basicViewList,
                context,
                this
            )

            requireView().findViewById<RecyclerView>(R.id.commonRecyclerView)
                ?.apply { adapter = basicSearchAdapter }
        }
    }

}
