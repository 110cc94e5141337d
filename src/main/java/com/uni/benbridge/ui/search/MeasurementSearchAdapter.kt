/*
 * Shows the measurement filters of the search screen as a RecyclerView list, one row per entry of
 * the measureViews map, and writes the user's choices back into those MeasurementViews objects.
 * Nine row types become a range seek bar with From and To fields. The culet and culet-condition
 * rows hold a nested horizontal list of FinishItemAdapter options. The pavilion and crown rows add
 * two radio tabs that switch the bar between a depth-percentage range and an angle range, clearing
 * and saving applied values as the tab changes. Option picks and user tab clicks call
 * getSearchCount(false) on SearchFragment, while text edits are handed to EditTextWatcher together
 * with the fragment.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.basic.MinMaxRange
import com.uni.benbridge.data.network.model.search.measurement.MeasurementViews
import com.uni.benbridge.ui.base.BaseActivity.Companion.primaryColor
import com.uni.benbridge.ui.base.BaseActivity.Companion.secondaryColor
import com.uni.benbridge.ui.base.BaseActivity.Companion.setRadioBtnTextColor
import com.uni.benbridge.ui.listeners.OnUpdateItemListener
import com.uni.benbridge.ui.search.SearchFragment.Companion.search
import com.uni.benbridge.utils.CustomLayoutManager
import com.uni.benbridge.utils.EditTextWatcher
import com.uni.benbridge.utils.Utility

/**
 * Row order follows keyList, a copy of the map's keys taken once at construction in HashMap
 * iteration order, so position n shows measureViews[keyList[n]]. The adapter registers itself as
 * the listener of the nested option lists through OnUpdateItemListener.
 */
class MeasurementSearchAdapter(private var measureViews: HashMap<Int, MeasurementViews>, val activity: Context?, private var searchFragment: SearchFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnUpdateItemListener {
    private var keyList = ArrayList(measureViews.keys)
    /**
     * Layout managers cached across binds for the culet and culet-condition nested lists; each is
     * null until the first bind of its row.
     */
    private var layoutManagerCutlet: CustomLayoutManager? = null
    private var layoutManagerCutletCondition: CustomLayoutManager? = null

    /**
     * Values 0 to 10 are row types read from MeasurementViews.type. Values 11 to 14 are not row
     * types: onCreateViewHolder rejects them, and they are passed only as the tab argument of
     * initSeekBar to name which pavilion or crown range the bar shows.
     */
    companion object {
        const val LENGTH = 0
        const val WIDTH = 1
        const val DEPTH_MM = 2
        const val DEPTH_PER = 3
        const val TABLE_PER = 4
        const val RATIO = 5
        const val PAVILION = 6
        const val CROWN = 7
        const val GIRDLE = 8
        const val CULET = 9
        const val CULET_CONDITION = 10
        const val PAVILION_per = 11
        const val PAVILION_angle = 12
        const val CROWN_ANGLE = 13
        const val CROWN_PER = 14
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Tints the shared selected-radio background drawable with the secondary colour each time
        // a holder is created, and is skipped when activity is null. Color.parseColor throws
        // IllegalArgumentException if secondaryColor is not a colour string it can read.
        activity?.let { Utility.setViewColor(R.drawable.bg_radio_button_selected, Color.parseColor(secondaryColor), it) }

        // Types 0 to 8 share the seek bar layout and holder, and 9 and 10 share the nested-list
        // layout. Any other type, including the tab constants 11 to 14, throws.
        return when (viewType) {
            LENGTH, WIDTH, DEPTH_MM, DEPTH_PER, TABLE_PER, RATIO, PAVILION, CROWN, GIRDLE -> {

                val view = LayoutInflater.from(activity).inflate(R.layout.item_common_seekbar_search, parent, false)
                CommonSeekBarHolder(view)
            }

            CULET, CULET_CONDITION -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_common_search, parent, false)
                CutletViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return measureViews.size
    }

    /**
     * The !! throws NullPointerException if the key at this position is missing from the map.
     */
    override fun getItemViewType(position: Int): Int {
        val id = keyList[position]
        val measureView: MeasurementViews = measureViews[id]!!
        return measureView.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's view type, which is the row's MeasurementViews.type, so each
        // cast below matches the holder built in onCreateViewHolder.
        when (holder.itemViewType) {
            LENGTH, WIDTH, DEPTH_MM, DEPTH_PER, TABLE_PER, RATIO, PAVILION, CROWN, GIRDLE -> {
                val viewHolder = holder as CommonSeekBarHolder
                val id = keyList[position]
                val measureView: MeasurementViews = measureViews[id]!!
                // The fragment is passed on every bind so the tab clicks and text watchers set up
                // by this bind use it.
                viewHolder.setCommonView(measureView, searchFragment)

            }

            CULET, CULET_CONDITION -> {
                val viewHolder = holder as CutletViewHolder
                val id = keyList[position]
                val measureView: MeasurementViews = measureViews[id]!!
                // A new FinishItemAdapter is built on every bind of these rows.
                setRangeAdapter(measureView, viewHolder)
            }

            else -> {
            }
        }
    }


    /**
     * Labels a culet or culet-condition row and fills its nested list with a FinishItemAdapter
     * over the row's option list. When that list is null, the nested list gets a null adapter and
     * shows nothing. Any other type leaves the holder unchanged.
     */
    private fun setRangeAdapter(subView: MeasurementViews, holder: CutletViewHolder) {

        var adapter: FinishItemAdapter? = null
        if (subView.type == CULET) {
            holder.catType.text = activity?.getString(R.string.culet)
            if (subView.culetSize != null) {
                // activity!! throws if the adapter was built with a null context.
                adapter = subView.culetSize?.let { FinishItemAdapter(it, activity!!, R.layout.item_wrap_textlayout) }
            }
            // Option picks in the nested list come back through onItemSelected.
            adapter?.setOnItemSelectedListener(this)
            // The adapter is attached before the layout manager step, so loadSpanCount below works
            // on the adapter this bind just built.
            holder.recyclerView.adapter = adapter

            // The layout manager is created and attached when the row's list does not already use it.
            // Later binds reuse it and only recompute spans for the new adapter.
            if (layoutManagerCutlet == null || holder.recyclerView.layoutManager !== layoutManagerCutlet) {
                // A new manager is built whenever the cached one is not this list's manager, for
                // example when the culet row lands in a different holder. It receives the list it
                // is attached to, and scrolling is turned off on it.
                layoutManagerCutlet = CustomLayoutManager(activity!!, RecyclerView.HORIZONTAL, false, holder.recyclerView)
                holder.recyclerView.layoutManager = layoutManagerCutlet
                layoutManagerCutlet?.setScrollEnabled(false)
            }else {
                layoutManagerCutlet?.loadSpanCount(adapter)
            }
        } else if (subView.type == CULET_CONDITION) {
            holder.catType.text = activity?.getString(R.string.culet_cond)
            if (subView.culetCondition != null) {
                adapter = subView.culetCondition?.let { FinishItemAdapter(it, activity!!, R.layout.item_wrap_textlayout) }
            }
            adapter?.setOnItemSelectedListener(this)
            holder.recyclerView.adapter = adapter

            // This manager is created and attached once per adapter. Every later bind keeps it and
            // only recomputes spans through loadSpanCount for the new adapter.
            if (layoutManagerCutletCondition == null) {
                layoutManagerCutletCondition = CustomLayoutManager(activity!!, RecyclerView.HORIZONTAL, false, holder.recyclerView)
                holder.recyclerView.layoutManager = layoutManagerCutletCondition
                layoutManagerCutletCondition?.setScrollEnabled(false)
            }else {
                layoutManagerCutletCondition?.loadSpanCount(adapter)
            }
        }
    }

    /**
     * Ignores which list and how many items changed. Any option pick refreshes the fragment's
     * result count with false.
     */
    override fun onItemSelected(viewType: Int, count: Int) {
        searchFragment.getSearchCount(false)
    }

    /**
     * Holds the label and nested option list of a culet or culet-condition row.
     */
    class CutletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    /**
     * Seek bar row: a range bar with From and To text fields, plus radio tabs shown only by
     * pavilion and crown rows. Its fields keep state across binds, so a recycled holder carries
     * the last tab ids, shownTab and watchers of the row it showed before.
     */
    class CommonSeekBarHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val etFrom: EditText = itemView.findViewById(R.id.etFrom)
        private val etTo: EditText = itemView.findViewById(R.id.etTo)
        private val sbRange: CrystalRangeSeekbar = itemView.findViewById(R.id.sbRange)
        private val catType: TextView = itemView.findViewById(R.id.catType)
        private val rgCrownType: RadioGroup = itemView.findViewById(R.id.rgCrownType)
        private val rbDepthPer: RadioButton = itemView.findViewById(R.id.rbDepthPer)
        private val rbAngle: RadioButton = itemView.findViewById(R.id.rbAngle)

        /**
         * View id of the crown or pavilion tab clicked last, or 0 before any click.
         * saveAppliedRange and the reset methods read it before a click updates it, so during a
         * click it names the previous tab.
         */
        private var selectedCrownId = 0
        private var selectedPavId = 0

        /**
         * Fragment from the latest bind, handed to the text watchers built in edtWatcher.
         */
        private var localSearchFragment: SearchFragment? = null

        /**
         * Watchers now attached to the From and To fields, kept so initSeekBar can detach them
         * before it sets text.
         */
        private var fromWatcher: EditTextWatcher? = null
        private var toWatcher: EditTextWatcher? = null
        /**
         * Constant of the range the bar shows now: the row type for simple rows, or PAVILION_per,
         * PAVILION_angle, CROWN_PER or CROWN_ANGLE on the tabbed rows.
         */
        private var shownTab = 0

        /**
         * Binds one seek bar row: it colours the bar, then picks the label and range by type and
         * hands them to initSeekBar. A row whose range is null gets its label but no initSeekBar
         * call, so the bar and fields keep what they showed before.
         */
        fun setCommonView(views: MeasurementViews, searchFragment: SearchFragment) {

            localSearchFragment = searchFragment
            // The bar and thumbs use primaryColor and pressed thumbs use secondaryColor.
            // parseColor throws on a string it cannot read.
            sbRange.setBarHighlightColor(Color.parseColor(primaryColor))
            sbRange.setLeftThumbColor(Color.parseColor(primaryColor))
            sbRange.setRightThumbColor(Color.parseColor(primaryColor))
            sbRange.setLeftThumbHighlightColor(Color.parseColor(secondaryColor))
            sbRange.setRightThumbHighlightColor(Color.parseColor(secondaryColor))

            Utility.disableOptions(etFrom)
            Utility.disableOptions(etTo)

            when (views.type) {
                LENGTH -> {
                    catType.text = itemView?.context?.getString(R.string.length)

                    // Each simple type reads its own MinMaxRange field and passes its own row type
                    // as the tab constant, so shownTab equals the row type.
                    val minMaxRange = views.length
                    minMaxRange?.let {
                        initSeekBar(it, views, LENGTH)
                    }
                }

                WIDTH -> {
                    catType.text = itemView?.context?.getString(R.string.width)
                    val minMaxRange = views.width
                    minMaxRange?.let {
                        initSeekBar(it, views, WIDTH)
                    }
                }

                DEPTH_MM -> {
                    catType.text = itemView?.context?.getString(R.string.depth_mm)
                    val minMaxRange = views.depthInMm
                    minMaxRange?.let {
                        initSeekBar(it, views, DEPTH_MM)
                    }
                }

                DEPTH_PER -> {
                    catType.text = itemView?.context?.getString(R.string.depth_per)
                    val minMaxRange = views.depthInPercentage
                    minMaxRange?.let {
                        initSeekBar(it, views, DEPTH_PER)
                    }
                }

                TABLE_PER -> {
                    catType.text = itemView?.context?.getString(R.string.table_per)
                    val minMaxRange = views.table
                    minMaxRange?.let {
                        initSeekBar(it, views, TABLE_PER)
                    }
                }

                RATIO -> {
                    catType.text = itemView?.context?.getString(R.string.ratio)
                    val minMaxRange = views.ratio
                    minMaxRange?.let {
                        initSeekBar(it, views, RATIO)
                    }
                }

                PAVILION -> {
                    // set while a tab is restored programmatically, so the click does not reset values or refresh the count
                    var check = false
                    rgCrownType.visibility = View.VISIBLE
                    catType.text = itemView?.context?.getString(R.string.pavilion)
                    // Tab stored before this bind: 1 means depth percentage and 2 means angle.
                    val selectedTab = views.pavilion?.pavillionTabs;

                    // Chooses a default tab from which ranges exist and hides the radio button of
                    // a missing range. With a depth-percentage range the default is 1, and with
                    // only an angle range it is 2.
                    if(views.pavilion?.pavillionDepthPercentage != null){
                        views.pavilion?.pavillionTabs = 1;
                        setRadioBtnTextColor(rbDepthPer)
                        rbAngle.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                        if(views.pavilion?.pavillionDepthAngle == null){
                            rbAngle.visibility = View.GONE
                        }
                    }else{
                        rbDepthPer.visibility = View.GONE
                        if(views.pavilion?.pavillionDepthAngle != null){
                            if(rbDepthPer.visibility == View.VISIBLE){
                            }else{
                                views.pavilion?.pavillionTabs = 2;
                                setRadioBtnTextColor(rbAngle)
                                rbDepthPer.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                            }
                        }else{
                            rbAngle.visibility = View.GONE
                        }
                    }
                    // If the default differs from the stored tab, the stored tab is put back and
                    // the colours follow it, so pavillionTabs leaves this block equal to
                    // selectedTab either way. Example: stored 2 with both ranges present gives
                    // default 1, then 2 is restored and rbAngle is highlighted.
                    if(selectedTab != views.pavilion?.pavillionTabs){
                        views.pavilion?.pavillionTabs = selectedTab!!
                        if(views.pavilion?.pavillionTabs == 1){
                            setRadioBtnTextColor(rbDepthPer)
                            rbAngle.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                        }else{
                            setRadioBtnTextColor(rbAngle)
                            rbDepthPer.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                        }
                    }
                    // Listeners are set again on each bind so they capture this row's views and
                    // this bind's check flag. On a user click the previous tab's applied values
                    // are cleared and the count is refreshed. On a restoring performClick both
                    // steps are skipped.
                    rbDepthPer.setOnClickListener {
                        rbAngle.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                        setRadioBtnTextColor(rbDepthPer)
                        if(!check){
                            resetPreviousTabPavSelection(views)
                        }
                        val minMaxRange = views.pavilion?.pavillionDepthPercentage
                        minMaxRange?.let {
                            // Runs before selectedPavId is updated below, so saveAppliedRange
                            // inside it still sees the previously clicked tab.
                            initSeekBar(it, views, PAVILION_per )
                        }
                        views.pavilion?.pavillionTabs = 1;
                        if (!check) {
                            searchFragment.getSearchCount(false)
                        }
                        check = false;
                        selectedPavId = R.id.rbDepthPer

                    }


                    // Mirrors the depth-percentage listener for the angle range, storing tab 2 and
                    // showing it under PAVILION_angle.
                    rbAngle.setOnClickListener {
                        rbDepthPer.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                        setRadioBtnTextColor(rbAngle)
                        if(!check){
                            resetPreviousTabPavSelection(views)
                        }
                        val minMaxRange = views.pavilion?.pavillionDepthAngle
                        minMaxRange?.let {
                            initSeekBar(it, views, PAVILION_angle)
                        }
                        views.pavilion?.pavillionTabs = 2;
                        if (!check) {
                            searchFragment.getSearchCount(false)
                        }
                        check = false;
                        selectedPavId = R.id.rbAngle
                    }

                    // Restores the stored tab by checking its radio button and firing its listener
                    // with check set. performClick runs the listener at once, and the listener
                    // clears check again. Any other value, such as 0, clears the previous tab's
                    // values and shows the depth-percentage range, if present, without refreshing
                    // the count.
                    val currentTab = views.pavilion?.pavillionTabs
                    if(currentTab != null && currentTab==2){
                        rbAngle.isChecked = true
                        check = true
                        rbAngle.performClick()
                    }else if(currentTab != null && currentTab==1){
                        rbDepthPer.isChecked = true
                        check = true
                        rbDepthPer.performClick()
                    }else{
                        resetPreviousTabPavSelection(views)
                        val minMaxRange = views.pavilion?.pavillionDepthPercentage
                        minMaxRange?.let {
                            initSeekBar(it, views, PAVILION_per )
                        }
                    }
                }

                // Same flow as the pavilion row, over crownTabs, crownDepthPercentage and
                // crownDepthAngle, with the CROWN_PER and CROWN_ANGLE constants and
                // selectedCrownId.
                CROWN -> {
                    // set while a tab is restored programmatically, so the click does not reset values or refresh the count
                    var check = false
                    rgCrownType.visibility = View.VISIBLE
                    catType.text = itemView?.context?.getString(R.string.crown)
                    val selectedTab = views.crown?.crownTabs
                    // The angle-only case sets crownTabs to 2 directly. As with the pavilion, the
                    // check below then puts back the stored tab and its colours.
                    if(views.crown?.crownDepthPercentage != null){
                        views.crown?.crownTabs = 1
                        setRadioBtnTextColor(rbDepthPer)
                        rbAngle.setTextColor(itemView.context.resources.getColor(R.color.text_color))
                        if(views.crown?.crownDepthAngle == null){
                            rbAngle.visibility = View.GONE
                        }
                    }else{
                        rbDepthPer.visibility = View.GONE
                        if(views.crown?.crownDepthAngle != null){
                            views.crown?.crownTabs = 2
                            setRadioBtnTextColor(rbAngle)
                            rbDepthPer.setTextColor(itemView.context.resources.getColor(R.color.text_color))
                        }else{
                            rbAngle.visibility = View.GONE
                        }
                    }
                    if(selectedTab != views.crown?.crownTabs){
                        views.crown?.crownTabs = selectedTab!!
                        if(views.crown?.crownTabs == 1){
                            setRadioBtnTextColor(rbDepthPer)
                            rbAngle.setTextColor(itemView.context.resources.getColor(R.color.text_color))
                        }else{
                            setRadioBtnTextColor(rbAngle)
                            rbDepthPer.setTextColor(itemView.context.resources.getColor(R.color.text_color))
                        }
                    }
                    rbDepthPer.setOnClickListener {

                        setRadioBtnTextColor(rbDepthPer)
                        rbAngle.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                        if(!check){
                            resetPreviousTabCrownSelection(views)
                        }
                        val minMaxRange = views.crown?.crownDepthPercentage
                        minMaxRange?.let {
                            // initSeekBar runs before selectedCrownId changes, so saving still
                            // sees the previous crown tab.
                            initSeekBar(it, views, CROWN_PER)
                        }
                        views.crown?.crownTabs = 1;
                        if (!check) {
                            searchFragment.getSearchCount(false)
                        }
                        check = false
                        selectedCrownId = R.id.rbDepthPer
                    }

                    rbAngle.setOnClickListener {
                        rbDepthPer.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                        setRadioBtnTextColor(rbAngle)
                        if(!check){
                            resetPreviousTabCrownSelection(views)
                        }
                        val minMaxRange = views.crown?.crownDepthAngle
                        minMaxRange?.let {
                            initSeekBar(it, views, CROWN_ANGLE)
                        }
                        views.crown?.crownTabs = 2;
                        if (!check) {
                            searchFragment.getSearchCount(false)
                        }
                        check = false
                        selectedCrownId = R.id.rbAngle
                    }

                    // Restores the stored crown tab through performClick with check set, so no
                    // values are cleared and no count request is made. Without a stored tab of 1
                    // or 2, the depth-percentage range is shown.
                    val currentTab = views.crown?.crownTabs
                    if(currentTab != null && currentTab==2){
                        rbAngle.isChecked = true
                        check = true
                        rbAngle.performClick()
                    }else if(currentTab != null && currentTab==1){
                        rbDepthPer.isChecked = true
                        check = true
                        rbDepthPer.performClick()
                    }else{
                        resetPreviousTabCrownSelection(views)
                        val minMaxRange = views.crown?.crownDepthPercentage
                        minMaxRange?.let {
                            initSeekBar(it, views, CROWN_PER)
                        }
                    }
                }

                GIRDLE -> {
                    catType.text = itemView?.context?.getString(R.string.girdle)
                    val minMaxRange = views.girdle
                    minMaxRange?.let {
                        initSeekBar(it, views, GIRDLE)
                    }
                }
            }
        }

        /**
         * Loads a range into the bar and fields, writes the applied values back through
         * saveAppliedRange and attaches fresh text watchers. Empty applied values fall back to
         * minValue and maxValue, while min and max set the bar's bounds. A null applied value is
         * shown as 0.0 and is not saved.
         */
        private fun initSeekBar(range: MinMaxRange, subView: MeasurementViews, selectedTab: Int) {
            if (range.appliedMinValue == ""){
                range.appliedMinValue = range.minValue
            }
            if (range.appliedMaxValue == ""){
                range.appliedMaxValue = range.maxValue
            }

            // Detaching first keeps the setText calls below from reaching the old watchers, which
            // would treat them like typed text. toFloat throws NumberFormatException on text that
            // is not a plain number.
            fromWatcher?.let { etFrom.removeTextChangedListener(it) }
            toWatcher?.let { etTo.removeTextChangedListener(it) }
            // Example: appliedMinValue "" with minValue "2" becomes "2", and etFrom then shows
            // "2.0" because the text is the Float's string.
            etFrom.setText((range.appliedMinValue?.toFloat() ?: 0f).toString())
            etTo.setText((range.appliedMaxValue?.toFloat() ?: 0f).toString())
            // The bar shows the row's bounds with the applied values as its thumbs.
            sbRange.setMinValue(range.min?.toFloat() ?: 0f)
            sbRange.setMaxValue(range.max?.toFloat() ?: 0f)
            sbRange.setMinStartValue(range.appliedMinValue?.toFloat() ?: 0f)
            sbRange.setMaxStartValue(range.appliedMaxValue?.toFloat() ?: 0f)
            // apply() makes the bar take up the bounds and start values set above.
            sbRange.apply()

            // shownTab must be set before saveAppliedRange, which reads it for pavilion and crown
            // rows.
            shownTab = selectedTab
            saveAppliedRange(range.appliedMinValue, range.appliedMaxValue, subView)

                // selectedTab is the tab-specific constant (for example PAVILION_per), not the row
                // type. Each call replaces the pair of watchers on the fields.
                edtWatcher(selectedTab)

        }

        /**
         * Builds one EditTextWatcher per field with the same search object, tab constant and
         * fragment, and keeps each one so the next initSeekBar can detach it. It is called only
         * from initSeekBar, after the old pair is removed, so each field holds one watcher from
         * this holder.
         */
        private fun edtWatcher(type: Int) {
            fromWatcher = EditTextWatcher(
                    etFrom,
                    search, 3, type, localSearchFragment
                ).also { etFrom.addTextChangedListener(it) }

            toWatcher = EditTextWatcher(etTo, search, 3, type, localSearchFragment).also { etTo.addTextChangedListener(it) }
        }

        /**
         * Writes min and max back into the range that matches the row type, with every comma
         * removed: "1,250" is stored as "1250". Nothing is written unless both values are
         * non-null, and nothing is written when the row's range is null.
         */
        private fun saveAppliedRange(minVal: String?, maxVal: String?, subView: MeasurementViews) {
            if (minVal != null && maxVal != null) {
                val min = minVal.replace(",".toRegex(), "")
                val max = maxVal.replace(",".toRegex(), "")
                when (subView.type) {
                    LENGTH -> {
                        subView.length?.appliedMinValue = min
                        subView.length?.appliedMaxValue = max
                    }

                    WIDTH -> {
                        subView.width?.appliedMinValue = min
                        subView.width?.appliedMaxValue = max
                    }

                    DEPTH_MM -> {
                        subView.depthInMm?.appliedMinValue = min
                        subView.depthInMm?.appliedMaxValue = max
                    }

                    DEPTH_PER -> {
                        subView.depthInPercentage?.appliedMinValue = min
                        subView.depthInPercentage?.appliedMaxValue = max
                    }

                    TABLE_PER -> {
                        subView.table?.appliedMinValue = min
                        subView.table?.appliedMaxValue = max
                    }

                    RATIO -> {
                        subView.ratio?.appliedMinValue = min
                        subView.ratio?.appliedMaxValue = max
                    }

                    // For pavilion and crown, the target range is picked from the tab id stored
                    // before the current click. If no tab has been clicked yet (id 0), nothing is
                    // saved.
                    // A pavilion or crown range is written only when it is the tab being shown.
                    PAVILION -> {
                        // Example: after rbDepthPer was clicked, a click on rbAngle shows
                        // PAVILION_angle while selectedPavId is still rbDepthPer, so the angle
                        // range is written. A click back on rbDepthPer then pairs rbAngle with
                        // PAVILION_per and writes the depth-percentage range.
                        if(selectedPavId == R.id.rbDepthPer && shownTab == PAVILION_angle) {
                            subView.pavilion?.pavillionDepthAngle?.appliedMinValue = min
                            subView.pavilion?.pavillionDepthAngle?.appliedMaxValue = max
                        }else if(selectedPavId == R.id.rbAngle && shownTab == PAVILION_per){

                            subView.pavilion?.pavillionDepthPercentage?.appliedMinValue = min
                            subView.pavilion?.pavillionDepthPercentage?.appliedMaxValue = max
                        }

                    }

                    CROWN -> {
                        // Same pairing for the crown: selectedCrownId rbAngle with CROWN_PER on
                        // the bar writes the depth-percentage range.
                        if(selectedCrownId == R.id.rbDepthPer && shownTab == CROWN_ANGLE) {
                            subView.crown?.crownDepthAngle?.appliedMinValue = min
                            subView.crown?.crownDepthAngle?.appliedMaxValue = max
                        }else if(selectedCrownId == R.id.rbAngle && shownTab == CROWN_PER){
                            subView.crown?.crownDepthPercentage?.appliedMinValue = min
                            subView.crown?.crownDepthPercentage?.appliedMaxValue = max
                        }
                    }

                    GIRDLE -> {
                        subView.girdle?.appliedMinValue = min
                        subView.girdle?.appliedMaxValue = max
                    }
                }
            }
        }
        /**
         * Sets to null the applied values of one crown range, chosen by the last clicked tab:
         * rbDepthPer clears the angle range, rbAngle clears the depth-percentage range, and 0
         * clears nothing. initSeekBar then shows a range set to null as 0.0 and does not save it.
         */
        private fun resetPreviousTabCrownSelection(subView: MeasurementViews) {
            if(selectedCrownId == R.id.rbDepthPer) {
                subView.crown?.crownDepthAngle?.appliedMinValue = null
                subView.crown?.crownDepthAngle?.appliedMaxValue = null
            } else if( selectedCrownId == R.id.rbAngle){
                subView.crown?.crownDepthPercentage?.appliedMinValue = null
                subView.crown?.crownDepthPercentage?.appliedMaxValue = null
            }
        }
        /**
         * Pavilion counterpart of resetPreviousTabCrownSelection, keyed on selectedPavId with the
         * same mapping from tab id to range.
         */
        private fun resetPreviousTabPavSelection(subView: MeasurementViews) {
            if(selectedPavId == R.id.rbDepthPer) {
                subView.pavilion?.pavillionDepthAngle?.appliedMinValue = null
                subView.pavilion?.pavillionDepthAngle?.appliedMaxValue = null
            } else if( selectedPavId == R.id.rbAngle){
                subView.pavilion?.pavillionDepthPercentage?.appliedMinValue = null
                subView.pavilion?.pavillionDepthPercentage?.appliedMaxValue = null
            }
        }
    }

}
