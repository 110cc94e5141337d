/*
 * Shows one search-filter card per entry of an inclusion map, each card a title plus a nested list
 * whose adapter depends on the entry's type. Positions map to entries through a key snapshot, and
 * getItemViewType reads the entry's own type. onBindViewHolder sends eye-clean entries to
 * setEyeCleanAdapter and the rest to setCommonView, which groups black/white or
 * table/pavilion/crown/girdle lists into labelled sections for InclusionItemAdapter. Every nested
 * adapter reports selections back to this class, which then calls getSearchCount(false) on the
 * owning SearchFragment. The activity context must be non-null by bind time, since each binding
 * path dereferences it with !!.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.inclusion.InclusionViews
import com.uni.benbridge.ui.listeners.OnUpdateItemListener
import com.uni.benbridge.utils.CustomLayoutManager

class InclusionSearchAdapter(
    private val inclusionViews: HashMap<Int, InclusionViews>,
    val activity: Context?,
    private val searchFragment: SearchFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnUpdateItemListener {

    /**
     * Snapshot of the map's keys in HashMap iteration order, not sorted, taken once at
     * construction. Position n shows inclusionViews[keyList[n]], so the map must not gain or lose
     * keys while the adapter is in use, and getItemCount's live size must match this list.
     */
    private var keyList = ArrayList(inclusionViews.keys)

    companion object {
        const val TABLE_PER = 0
        const val SIDE = 1
        const val EYE_CLEAN = 2
        const val OPEN_INCLUSION = 3
    }

    /**
     * All four known types inflate the same item_common_search layout into a CommonHolder, and the
     * type only matters at bind time. Any other value from an entry's type field throws
     * IllegalArgumentException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TABLE_PER -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_common_search, parent, false)
                CommonHolder(view)
            }

            SIDE -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_common_search, parent, false)
                CommonHolder(view)
            }

            EYE_CLEAN -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_common_search, parent, false)
                CommonHolder(view)
            }

            OPEN_INCLUSION -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_common_search, parent, false)
                CommonHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return inclusionViews.size
    }

    /**
     * The view type is the entry's own type field; the !! assumes every key in the snapshot is
     * still in the map.
     */
    override fun getItemViewType(position: Int): Int {
        val inclusionView = inclusionViews[keyList[position]]!!
        return inclusionView.type
    }

    /**
     * Only EYE_CLEAN gets a different binder; TABLE_PER, SIDE and OPEN_INCLUSION all call
     * setCommonView, which switches on the entry's type again to pick labels and sections.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TABLE_PER -> {
                (holder as CommonHolder).apply {
                    val inclusionView = inclusionViews[keyList[position]]!!
                    setCommonView(inclusionView, this)
                }
            }

            SIDE -> {
                (holder as CommonHolder).apply {
                    val inclusionView = inclusionViews[keyList[position]]!!
                    setCommonView(inclusionView, this)
                }
            }

            EYE_CLEAN -> {
                (holder as CommonHolder).apply {
                    val inclusionView = inclusionViews[keyList[position]]!!
                    setEyeCleanAdapter(inclusionView, this)
                }
            }

            OPEN_INCLUSION -> {
                (holder as CommonHolder).apply {
                    val inclusionView = inclusionViews[keyList[position]]!!
                    setCommonView(inclusionView, this)
                }
            }
        }
    }

    /**
     * Builds a map from section title to items and hands it to setCommonAdapter. A section is
     * added only when its list is non-null, so a table with just a white list yields one entry
     * keyed by the white string, and an entry with neither yields an empty map. EYE_CLEAN has no
     * branch here and leaves the holder untouched.
     */
    fun setCommonView(views: InclusionViews, holder: CommonHolder) {
        when (views.type) {
            TABLE_PER -> {
                holder.categoryType.text = activity!!.getString(R.string.table_per)
                // A plain HashMap, so the black and white sections may come out in either order.
                val itemList = HashMap<String, List<KeyValueItem>>()
                if (views.table?.inclusionTableBlack != null)
                    itemList[activity.getString(R.string.black)] =
                        views.table?.inclusionTableBlack!!
                if (views.table?.inclusionTableWhite != null)
                    itemList[activity.getString(R.string.white)] =
                        views.table?.inclusionTableWhite!!
                setCommonAdapter(itemList, holder)
            }

            SIDE -> {
                holder.categoryType.text = activity!!.getString(R.string.side)
                val itemList = HashMap<String, List<KeyValueItem>>()
                if (views.side?.inclusionSideBlack != null)
                    itemList[activity.getString(R.string.black)] =
                        views.side?.inclusionSideBlack!!
                if (views.side?.inclusionSideWhite != null)
                    itemList[activity.getString(R.string.white)] =
                        views.side?.inclusionSideWhite!!
                setCommonAdapter(itemList, holder)
            }

            OPEN_INCLUSION -> {
                holder.categoryType.text = activity!!.getString(R.string.open_inclusion)
                // Keeps the sections in insertion order
                val itemList = LinkedHashMap<String, List<KeyValueItem>>()

                if (views.openInclusion?.inclusionOpenTable != null)
                    itemList[activity.getString(R.string.table)] =
                        views.openInclusion?.inclusionOpenTable!!
                if (views.openInclusion?.inclusionOpenPavillion != null)
                    itemList[activity.getString(R.string.pavilion)] =
                        views.openInclusion?.inclusionOpenPavillion!!
                if (views.openInclusion?.inclusionOpenCrown != null)
                    itemList[activity.getString(R.string.crown)] =
                        views.openInclusion?.inclusionOpenCrown!!
                if (views.openInclusion?.inclusionOpenGirdle != null)
                    itemList[activity.getString(R.string.girdle)] =
                        views.openInclusion?.inclusionOpenGirdle!!
                setCommonAdapter(itemList, holder)
            }
        }
    }

    /**
     * Each bind gets a fresh InclusionItemAdapter and a vertical LinearLayoutManager, and this
     * class is registered so item changes reach onItemSelected.
     */
    private fun setCommonAdapter(
        params: HashMap<String, List<KeyValueItem>>,
        holder: CommonHolder
    ) {
        val myAdapter = InclusionItemAdapter(params, activity!!)
        holder.recyclerView.adapter = myAdapter
        myAdapter.setOnItemSelectedListener(this)
        holder.recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Requires inclusionEyeClean to be non-null: otherwise let yields null and the !! below throws
     * NullPointerException. Eye-clean options use FinishItemAdapter with a wrapping text layout
     * and scroll horizontally through CustomLayoutManager, which also receives the RecyclerView
     * itself.
     */
    private fun setEyeCleanAdapter(tableView: InclusionViews, holder: CommonHolder) {
        holder.categoryType.text = activity!!.getString(R.string.eye_clean)
        val eyeAdapter =
            tableView.inclusionEyeClean?.let {
                FinishItemAdapter(
                    it,
                    activity, R.layout.item_wrap_textlayout
                )
            }
        eyeAdapter!!.setOnItemSelectedListener(this)
        holder.recyclerView.adapter = eyeAdapter
        eyeAdapter.setOnItemSelectedListener(this)
        holder.recyclerView.layoutManager =
            CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, holder.recyclerView)
    }

    class CommonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        val categoryType: TextView = itemView.findViewById(R.id.categoryType)
    }

    /**
     * Both arguments are ignored, so any selection change in any nested list triggers the same
     * getSearchCount(false) call.
     */
    override fun onItemSelected(viewType: Int, count: Int) {
        searchFragment.getSearchCount(false)
    }
}
