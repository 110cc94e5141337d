/*
 * Shows the advanced search sections as rows of a RecyclerView, one row per entry of a map whose
 * keys are view types: type 1 is a shade row and type 2 an extra-facet row. Positions are turned
 * into keys through a key list copied from the map, getItemViewType reads the type of that entry,
 * and onBindViewHolder fills the row's nested RecyclerView with a FinishItemAdapter or a
 * FacetAdapter. Each nested adapter reports selections back through onItemSelected, which asks the
 * owning SearchFragment for a new result count. The two nested layout managers are kept in fields
 * across binds, so the shade one is created and set up only once.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.advance.AdvanceViews
import com.uni.benbridge.ui.listeners.OnUpdateItemListener
import com.uni.benbridge.utils.CustomLayoutManager

class AdvanceSearchAdapter(
    private val advanceSearchViews: HashMap<Int, AdvanceViews>,
    val activity: Context,
    private var searchFragment: SearchFragment) :
    RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(), OnUpdateItemListener {

    /**
     * The keys are copied once, so position i stays tied to the i-th key in the HashMap's
     * iteration order at construction, while getItemCount reads the live map size; the two only
     * agree while the map keeps the same keys.
     */
    private var keyList : ArrayList<Int> = ArrayList<Int>(advanceSearchViews.keys)

    private lateinit var recycler: RecyclerView
    private var layoutManagerShade: CustomLayoutManager? = null
    private var layoutManagerExtraFacet: CustomLayoutManager? = null


    /**
     * These values are both the view types and the map keys, because onBindViewHolder fetches its
     * entry by the constant, not by position, so each entry must be stored under its own type.
     */
    companion object {
        const val SHADES = 1
        const val EXTRA_FACETS = 2

    }

    /**
     * Both types inflate the same row layout; only the holder class differs, and onBindViewHolder
     * relies on that class for its cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when (viewType) {


            SHADES -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_common_search, parent, false)
                ShadeViewHolder(view)
            }

            EXTRA_FACETS -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_common_search, parent, false)
                ExtraFacetHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {

        return  advanceSearchViews.size
    }

    /**
     * With keyList [1, 2], position 1 gives key 2, and the type stored in that entry is returned;
     * a key missing from the map makes the !! throw.
     */
    override fun getItemViewType(position: Int): Int {
        val key = keyList.get(position)
        return (advanceSearchViews.get(key))!!.type
    }

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycler = recyclerView
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {

            SHADES -> {
                val shadeHolder = holder as ShadeViewHolder
                val adapterViews = advanceSearchViews.get(SHADES)!!
                setShadeAdapter(adapterViews, shadeHolder)
            }

            EXTRA_FACETS -> {
                val facetHolder = holder as ExtraFacetHolder
                val adapterViews = advanceSearchViews.get(EXTRA_FACETS)!!
                setExtraFacetAdapter(adapterViews, facetHolder)
            }
        }


    }


    private fun setExtraFacetAdapter(views: AdvanceViews, facetHolder: ExtraFacetHolder) {
        if (views.extraFacet != null) {
            facetHolder.catType.text = activity.getString(R.string.facet)

            // Only non-null lists are added, under localized titles, so with table and pavilion
            // set and crown null the FacetAdapter receives two sections.
            val listMap: java.util.HashMap<String, List<KeyValueItem>?> = HashMap()
            if (views.extraFacet?.extraFacetTable != null) {
                listMap[activity.getString(R.string.table)] = views.extraFacet?.extraFacetTable
            }
            if (views.extraFacet?.extraFacetCrown != null) {
                listMap[activity.getString(R.string.crown)] = views.extraFacet?.extraFacetCrown
            }
            if (views.extraFacet?.extraFacetPavillion != null) {
                listMap[activity.getString(R.string.pavilion)] = views.extraFacet?.extraFacetPavillion
            }

            val adapter = FacetAdapter(listMap, activity)
            adapter.setOnItemSelectedListener(this)
            facetHolder.recyclerView.adapter = adapter
            // The manager is created on the first bind and then handed to every later facet row
            // instead of making a new one.
            if (layoutManagerExtraFacet == null) {
                layoutManagerExtraFacet = CustomLayoutManager(activity)
            }
            facetHolder.recyclerView.layoutManager = layoutManagerExtraFacet
        } else {
            facetHolder.itemView.visibility = View.GONE
        }

    }

    private fun setShadeAdapter(views: AdvanceViews, shadeHolder: ShadeViewHolder) {
        if (views.shades != null) {
            shadeHolder.catType.text = activity.getString(R.string.shades)

            val adapter = FinishItemAdapter(
                views.shades!!,
                activity,
                R.layout.item_wrap_textlayout
            )
            adapter.setOnItemSelectedListener(this)
            shadeHolder.recyclerView.adapter = adapter

            // On the first bind the manager is attached with scrolling turned off; on later binds
            // the holder keeps whatever manager it already has, and only the new adapter is passed
            // to loadSpanCount.
            if (layoutManagerShade==null){
                layoutManagerShade = CustomLayoutManager(activity, RecyclerView.HORIZONTAL, false, shadeHolder.recyclerView!!)
                shadeHolder.recyclerView.layoutManager = layoutManagerShade
                layoutManagerShade!!.setScrollEnabled(false)
            }else{
                layoutManagerShade!!.loadSpanCount(adapter!!)
            }
        } else {
            shadeHolder.itemView.visibility = View.GONE
        }
    }


    /**
     * viewType and count are ignored, so any selection in any section triggers the same count
     * refresh with false.
     */
    override fun onItemSelected(viewType: Int, count: Int) {
        searchFragment.getSearchCount(false)
    }

    class ShadeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val catType = itemView.findViewById<TextView>(R.id.categoryType)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
    }

    class ExtraFacetHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val catType = itemView.findViewById<TextView>(R.id.categoryType)
        val recyclerView = itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
    }

}
