/*
 * Drives the basic search form as a RecyclerView of filter rows, one per entry of a TreeMap of
 * BasicViews whose type picks the layout and holder. onBindViewHolder hands the entry stored under
 * that type constant to a set...Adapter method or a nested holder, which builds child adapters,
 * toggles visibility and writes choices back into the BasicViews objects and static flags on
 * SearchFragment. Child adapters report changes through onItemSelected, which pushes shape and
 * carat lists to the SearchFragment, hides the keyboard and asks for a fresh result count. Some
 * child adapters are cached across binds; others are rebuilt each bind.
 */
package com.uni.benbridge.ui.search

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.advance.AdvancedCaratModel
import com.uni.benbridge.data.network.model.search.basic.BasicViews
import com.uni.benbridge.data.network.model.search.basic.CaratAdvanced
import com.uni.benbridge.data.network.model.search.basic.MinMaxRange
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.OnUpdateItemListener
import com.uni.benbridge.utils.CustomLayoutManager
import com.uni.benbridge.utils.EditTextWatcher
import com.uni.benbridge.utils.Utility

import java.util.ArrayList
import java.util.Locale
import java.util.TreeMap

import kotlin.text.Regex

/**
 * Renders one row per entry of basicSearchViews. The map's keys double as view-type constants from
 * the companion object, activity is the Context used for inflation, strings and dimensions, and
 * searchFragment receives list updates and count requests. The class is the click listener for the
 * intensity and overtone labels and the OnUpdateItemListener for most child adapters it creates,
 * so their selections all end in onItemSelected.
 */
class BasicSearchAdapter(
    private var basicSearchViews: TreeMap<Int, BasicViews>,
    val activity: Context,
    private val searchFragment: SearchFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener,
    OnUpdateItemListener {

    /**
     * Child adapters held across binds. shapeAdapter, fancyColorAdapter, regionAdapter,
     * clarityAdapter and certLabAdapter are created on the first bind and reused afterwards.
     * caratAdapter, colorAdapter and shapeFanciesAdapter are replaced on every bind of their row.
     * colorAdapter and fancyColorAdapter are also handed to the finish adapters built in
     * loadAdapter, so those see null until the color row has been bound.
     */
    private var caratAdapter: CaratAdapter? = null
    private var colorAdapter: ColorAdapter? = null
    private var fancyColorAdapter: FancyColorAdapter? = null
    private var regionAdapter: RegionItemAdapter? = null
    private var clarityAdapter: ClarityAdapter? = null
    /**
     * Assigned on each HEARTS_LUSTER bind just before setHeartLusterAdapter runs, so inside that
     * call it points at the holder being bound and can be used to hide the whole row.
     */
    private var heartLusterHolder: HeartLusterViewHolder? = null
    private var shapeAdapter: ShapeAdapter? = null
    private var shapeFanciesAdapter: ShapeFanciesAdapter? = null
    private var certLabAdapter: CertLabAdapter? = null

    /**
     * Layout managers for the horizontal chip lists. Most are created and attached on the first
     * bind of their row and reused afterwards through loadSpanCount; layoutManagerColors and
     * layoutManagerCompCert are replaced on every bind instead.
     */
    private var layoutManagerShape: CustomLayoutManager? = null
    private var layoutManagerColors: CustomLayoutManager? = null
    private var layoutManagerCarat: CustomLayoutManager? = null
    private var layoutManagerClarity: CustomLayoutManager? = null
    private var layoutManagerCertLab: CustomLayoutManager? = null
    private var layoutManagerOriginId: CustomLayoutManager? = null
    private var layoutManagerCompCert: CustomLayoutManager? = null
    private var layoutManagerRegion: CustomLayoutManager? = null
    private var layoutManagerFlorescence: CustomLayoutManager? = null
    /**
     * Set on every COLOR bind and read by showIntOverDialog to pass the intensity or overtone
     * label to its adapter. It is assigned before the label click listeners are attached, so the
     * dialog always finds it initialised when opened from those labels.
     */
    private lateinit var coloHolder: ColorViewHolder

    /**
     * Map keys in ascending TreeMap order, used to turn an adapter position into a key. It is
     * filled only in init, while getItemCount reads the live map size, so the map's key set has to
     * stay as it was at construction.
     */
    private var keyList: ArrayList<Int>

    init {
        // Snapshot of the keys at construction, e.g. keys {0, 1, 2, 5, 11} give keyList [0, 1, 2,
        // 5, 11].
        keyList = ArrayList(basicSearchViews.keys)
    }

    /**
     * Inflates the layout for a row type. CLARITY, FLUORESCENCE and REGION share
     * item_common_search with different holders, and CERTIFICATE_LAB and COMP_CERTIFICATE share
     * both layout and holder class. Any type outside the companion constants ends in
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The literal 0 is the SHAPE constant.
            0 -> {
                val view1 =
                    LayoutInflater.from(activity).inflate(R.layout.item_shape_search, parent, false)
                ShapeViewHolder(view1)
            }

            CARROT -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.item_carat_search, parent, false)
                // The carat holder keeps this adapter so the advanced carat list it builds can
                // report selections back to onItemSelected.
                CaratViewHolder(view,this)
            }

            COLOR -> {
                val view1 =
                    LayoutInflater.from(activity).inflate(R.layout.item_color_search, parent, false)
                ColorViewHolder(view1)
            }

            CLARITY -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.item_common_search, parent, false)
                ClarityViewHolder(view)
            }

            FINISHING -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.item_finish_search, parent, false)
                FinishingViewHolder(view)
            }

            HEARTS_LUSTER -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.item_heart_luster, parent, false)
                HeartLusterViewHolder(view)
            }

            FLUORESCENCE -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.item_common_search, parent, false)
                FluorescenceViewHolder(view)
            }

            CERTIFICATE_LAB -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_certlab_search, parent, false)
                CertLabViewHolder(view)
            }

            COMP_CERTIFICATE -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_certlab_search, parent, false)
                CertLabViewHolder(view)
            }

            REGION -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_common_search, parent, false)
                RegionViewHolder(view)
            }

            ORIGIN -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.item_origin_search, parent, false)
                OriginViewHolder(view)
            }

            PRICE -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.item_price_search, parent, false)
                PriceViewHolder(view)
            }

            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    /**
     * One row per map entry; rows whose data is absent stay in the count and hide themselves
     * during bind.
     */
    override fun getItemCount(): Int {
        return basicSearchViews.size
    }

    /**
     * Maps a position to its row type through keyList. With keyList [0, 1, 2, 5, 11], position 3
     * reads the entry under key 5 and returns that entry's type.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = 0
        // When the map or keyList is empty the method falls back to 0, the SHAPE type; the !!
        // below throws if keyList holds a key no longer in the map.
        if (basicSearchViews.size > 0 && keyList.size > 0) {
            val item = basicSearchViews[keyList[position]]!!
            viewType = item.type

        }
        return viewType
    }

    /**
     * Each branch reads the map by the type constant, not by position, so it relies on every entry
     * being stored under the key equal to its own type; a missing key makes the !! throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val shapeHolder = holder as ShapeViewHolder
                val item = basicSearchViews[SHAPE]!!
                setShapeAdapter(item, shapeHolder)
            }

            CARROT -> {
                val carratHolder = holder as CaratViewHolder
                val item = basicSearchViews[CARROT]!!
                setCarrotData(item, carratHolder)
            }

            COLOR -> {
                val colorHolder = holder as ColorViewHolder
                // Keeps the color holder for showIntOverDialog, which opens from this row's
                // intensity and overtone labels.
                this.coloHolder = colorHolder
                val item = basicSearchViews[COLOR]!!
                setColorAdapter(item, colorHolder)
            }

            CLARITY -> {
                val clarityHolder = holder as ClarityViewHolder
                val item = basicSearchViews[CLARITY]!!
                setClarityAdapter(item, clarityHolder)
            }

            FINISHING -> {
                val finishingHolder = holder as FinishingViewHolder
                val item = basicSearchViews[FINISHING]!!
                // The finishing holder builds and wires its own adapter and switches and reports
                // back through this adapter as its listener.
                finishingHolder.setFinishingAdapter(item, this)
            }

            HEARTS_LUSTER -> {
                val heartHolder = holder as HeartLusterViewHolder
                // Stored before setHeartLusterAdapter so that method can hide the whole item
                // through this field when both lists are absent.
                this.heartLusterHolder = heartHolder
                val item = basicSearchViews[HEARTS_LUSTER]!!
                setHeartLusterAdapter(item, heartHolder)
            }

            FLUORESCENCE -> {
                val fluorescenceHolder = holder as FluorescenceViewHolder
                val item = basicSearchViews[FLUORESCENCE]!!
                setFluorescenceAdapter(item, fluorescenceHolder)
            }

            CERTIFICATE_LAB -> {
                val certLabHolder = holder as CertLabViewHolder
                val item = basicSearchViews[CERTIFICATE_LAB]!!
                setCertLabAdapter(item, certLabHolder)
            }

            COMP_CERTIFICATE -> {
                val compCertHolder = holder as CertLabViewHolder
                val item = basicSearchViews[COMP_CERTIFICATE]!!
                setCompCertAdapter(item, compCertHolder)
            }

            REGION -> {
                val regionHolder = holder as RegionViewHolder
                val item = basicSearchViews[REGION]!!
                setRegionAdapter(item, regionHolder)
            }

            ORIGIN -> {
                val originHolder = holder as OriginViewHolder
                val item = basicSearchViews[ORIGIN]!!
                setOriginAdapter(item, originHolder)
            }

            PRICE -> {
                val priceHolder = holder as PriceViewHolder
                val item = basicSearchViews[PRICE]!!
                // The price holder keeps the fragment itself and asks it for counts directly,
                // without passing through onItemSelected.
                priceHolder.setPriceView(item, searchFragment)
            }
        }
    }

    /**
     * Fills one labelled horizontal chip list for the hearts-and-arrow or luster section. The
     * label is shown in bold, and the FinishItemAdapterBasicSearch gets the label plus the current
     * fancy and white color adapters; its selections are sent to the given listener. A fresh
     * CustomLayoutManager is attached on every call.
     */
    private fun loadAdapter(
        rvHeartLuster: RecyclerView,
        catTypeLuster: TextView,
        onUpdateItemListener: OnUpdateItemListener,
        dataItem: List<KeyValueItem>,
        label: String,
    ) {
        catTypeLuster.visibility = View.VISIBLE
        catTypeLuster.text = label
        catTypeLuster.setTypeface(null, Typeface.BOLD)
        val adapter = FinishItemAdapterBasicSearch(
            dataItem,
            activity,
            R.layout.item_wrap_textlayout,
            label, fancyColorAdapter, colorAdapter
        )
        adapter.setOnItemSelectedListener(onUpdateItemListener)
        rvHeartLuster.adapter = adapter

        val layoutManager = CustomLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false, rvHeartLuster
        )
        rvHeartLuster.layoutManager = layoutManager
        // On tablets the list gets start and top padding; on both tablets and phones the list
        // labelled with the luster string has scrolling turned off, which is chosen by comparing
        // the label text with that string.
        if (Utility.isTablet(activity)) {
            rvHeartLuster.setPadding(
                activity.resources.getDimension(R.dimen.margin_10).toInt(),
                activity.resources.getDimension(R.dimen.margin_10).toInt(),
                0,
                0
            )
            if (label == activity.getString(R.string.luster)) {
                layoutManager.setScrollEnabled(false)
            }
        } else {
            if (label == activity.getString(R.string.luster)) {
                layoutManager.setScrollEnabled(false)
            }
        }

    }

    /**
     * Shows or hides the hearts-and-arrow and luster lists of one row. A missing heartArrow list
     * hides its part and sets isHLusterEmpty, which then decides how the luster part is laid out
     * and whether the whole item disappears.
     */
    private fun setHeartLusterAdapter(
        basicViews: BasicViews,
        heartViewHolder: HeartLusterViewHolder,
    ) {
        var isHLusterEmpty = false
        if (Utility.isTablet(activity)) {
            // On tablets both the outer and the heart containers lay their children side by side
            // instead of stacked.
            heartViewHolder.commonLn.orientation = LinearLayout.HORIZONTAL
            heartViewHolder.lnHeart.orientation = LinearLayout.HORIZONTAL
        }

        if (basicViews.heartLuster.heartArrow != null) {
            loadAdapter(
                heartViewHolder.recyclerViewHeart, heartViewHolder.catType,
                this, basicViews.heartLuster.heartArrow!!,
                activity.getString(R.string.heart_and_arrow)
            )
        } else {
            heartViewHolder.recyclerViewHeart.visibility = View.GONE
            heartViewHolder.catType.visibility = View.GONE
            isHLusterEmpty = true
        }

        if (basicViews.heartLuster.luster != null) {
            // With the heart part hidden, the luster label gets a fixed quarter of the width that
            // Utility.getWidth returns, e.g. 1080 gives (1080 * 0.25).toInt() = 270.
            if (isHLusterEmpty) {
                val layoutParams = heartViewHolder.categoryTypeLuster.layoutParams
                layoutParams.width = (Utility.getWidth(activity) * 0.25).toInt()
            }
            loadAdapter(
                heartViewHolder.recyclerView, heartViewHolder.categoryTypeLuster, this,
                basicViews.heartLuster.luster!!, activity.getString(R.string.luster)
            )
        } else {
            // Both lists absent: the whole item goes GONE through heartLusterHolder, which at this
            // point is the holder being bound. Otherwise only the luster list and its label are
            // hidden.
            if (isHLusterEmpty) {
                heartLusterHolder!!.itemView.visibility = View.GONE
            } else {
                heartViewHolder.recyclerView.visibility = View.GONE
                heartViewHolder.categoryTypeLuster.visibility = View.GONE
            }
        }
    }

    /**
     * Binds the region chip list. The adapter and layout manager are built on the first bind and
     * reused afterwards; the category label only becomes visible when the adapter is created from
     * a non-null region list.
     */
    private fun setRegionAdapter(basicViews: BasicViews, holder: RegionViewHolder) {
        if (Utility.isTablet(activity)) {
            holder.commonLn.orientation = LinearLayout.HORIZONTAL
            holder.recyclerView.setPadding(
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                0,
                0
            )
        }
        holder.catType.text = activity.getString(R.string.region)
        // Created once; if region is null on the first bind the field stays null, the RecyclerView
        // gets a null adapter, and the next bind tries again.
        if (regionAdapter == null) {
            if (basicViews.region != null) {
                holder.catType.visibility = View.VISIBLE
                regionAdapter = RegionItemAdapter(
                    basicViews.region!!,
                    activity, R.layout.item_wrap_textlayout
                )
            }
            regionAdapter?.setOnItemSelectedListener(this)
        }
        holder.recyclerView.adapter = regionAdapter

        if (layoutManagerRegion == null) {
            layoutManagerRegion = CustomLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false, holder.recyclerView
            )
            holder.recyclerView.layoutManager = layoutManagerRegion
            // Scrolling is turned off only for lists of more than four regions, e.g. five regions
            // disable it while four keep the default.
            if (basicViews.region != null && basicViews.region?.size!! > 4) {
                layoutManagerRegion?.setScrollEnabled(false)
            }
        } else {
            // On later binds the same size check decides whether loadSpanCount is called with the
            // cached adapter.
            if (basicViews.region != null && basicViews.region?.size!! > 4) {
                layoutManagerRegion?.loadSpanCount(regionAdapter)
            }
        }
    }

    /**
     * Binds the two origin lists: origin ids as a horizontal chip list and origin certificates as
     * a two-column grid. Either list hides itself when its data is null, and the row hides when
     * both are hidden.
     */
    private fun setOriginAdapter(basicViews: BasicViews, holder: OriginViewHolder) {
        if (Utility.isTablet(activity)) {
            holder.commonLn.orientation = LinearLayout.HORIZONTAL
        }

        holder.catType.text = activity.getString(R.string.origin)
        if (basicViews.origin.labattrOriginId != null) {
            // Unlike region, the origin id adapter lives on the holder and is rebuilt on every
            // bind from labattrOriginId.
            holder.originIdAdapter =
                basicViews.origin.labattrOriginId?.let {
                    OriginIdAdapter(
                        it,
                        activity, R.layout.item_wrap_textlayout
                    )
                }
            holder.originIdAdapter!!.setOnItemSelectedListener(this)
            holder.recyclerOriginId.adapter = holder.originIdAdapter

            // The layout manager is created and attached once with scrolling off; later binds pass
            // the new adapter to loadSpanCount.
            if (layoutManagerOriginId == null) {
                layoutManagerOriginId =
                    CustomLayoutManager(
                        activity, LinearLayoutManager.HORIZONTAL, false,
                        holder.recyclerOriginId
                    )
                holder.recyclerOriginId.layoutManager = layoutManagerOriginId
                layoutManagerOriginId?.setScrollEnabled(false)
            } else {
                layoutManagerOriginId?.loadSpanCount(holder.originIdAdapter)
            }
        } else {
            holder.recyclerOriginId.visibility = View.GONE
        }

        if (basicViews.origin.originCertified != null) {
            holder.originCertAdapter =
                basicViews.origin.originCertified?.let {
                    OriginCertAdapter(
                        it,
                        activity
                    )
                }
            holder.originCertAdapter!!.setOnItemSelectedListener(this)
            // Certificate selections also go to the holder, whose onItemSelected refreshes the
            // origin id adapter through updateList.
            holder.originCertAdapter!!.setCertSelectedListener(holder)
            holder.recyclerOriginCert.adapter = holder.originCertAdapter
            // A new two-column GridLayoutManager is attached on every bind.
            holder.recyclerOriginCert.layoutManager = GridLayoutManager(activity, 2)
        } else {
            holder.recyclerOriginCert.visibility = View.GONE
        }

        // Visibility is read back from the two lists after the branches above, so the row hides
        // exactly when neither list was populated.
        if (holder.recyclerOriginCert.visibility == View.GONE && holder.recyclerOriginId.visibility == View.GONE) {
            holder.itemView.visibility = View.GONE
        }
    }

    private fun updateBasicAndAdvanceList(checked: Boolean) {

        if (SearchFragment.basicViewList[HEARTS_LUSTER] != null) {
            val basicViews = SearchFragment.basicViewList[HEARTS_LUSTER]!!
            for (item in basicViews.heartLuster.luster!!) {
                item.isChecked = checked
                break
            }
        }
        if (SearchFragment.advanceViewList[1] != null) {
            val advanceViews = SearchFragment.advanceViewList[1]!!
            for (item in advanceViews.shades!!) {
                item.isChecked = checked
                break
            }
        }
    }

    /**
     * Binds the color row: the white color chip list, the fancy color list with intensity and
     * overtone labels, the radio pair that switches between white and fancy, and the no-BGM
     * switch. Which mode is shown is kept in SearchFragment.colorRadioCheck, true for fancy and
     * false for white, so it survives rebinds.
     */
    private fun setColorAdapter(basicViews: BasicViews, colorHolder: ColorViewHolder) {

        colorHolder.catType.text = activity.getString(R.string.color)
        colorHolder.catType.visibility = View.GONE

        // The switch shows only when colorNoBgm equals "1" exactly.
        colorHolder.switchItemNoBgm.visibility = if (basicViews.color?.colorNoBgm
                ?.equals("1", false) == true
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The switch state is restored from the model; isBgmSelected must be non-null here or the
        // !! throws.
        colorHolder.switchItemNoBgm.isChecked = basicViews.color?.isBgmSelected!!

        // Each click flips isBgmSelected, mirrors it on the switch and calls onItemSelected(0, 0);
        // 0 is the SHAPE type, so the shape list is pushed to the fragment before the result count
        // is requested. Exceptions are printed and swallowed.
        colorHolder.switchItemNoBgm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    basicViews.color?.isBgmSelected = basicViews.color?.isBgmSelected != true
                    colorHolder.switchItemNoBgm.isChecked = basicViews.color?.isBgmSelected!!
                    onItemSelected(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })


        // With neither fancy nor white colors, all radio and list views of the section go GONE.
        if (basicViews.color?.colorFancy == null && basicViews.color?.colorWhite == null) {
            colorHolder.rbFancy.visibility = View.GONE
            colorHolder.llFancy.visibility = View.GONE
            colorHolder.rbWhite.visibility = View.GONE
            colorHolder.rvColors.visibility = View.GONE
        }

        // Both modes available: both radios show and the stored colorRadioCheck is kept. Only
        // fancy present forces it to true and only white present forces it to false, e.g. a
        // response with colorWhite but no colorFancy always opens in white mode.
        if (basicViews.color?.colorFancy != null && basicViews.color?.colorWhite != null) {
            colorHolder.rbFancy.visibility = View.VISIBLE
            colorHolder.rbWhite.visibility = View.VISIBLE
        } else if (basicViews.color?.colorWhite == null) {
            SearchFragment.colorRadioCheck = true
        } else if (basicViews.color?.colorFancy == null) {
            SearchFragment.colorRadioCheck = false
        }

        // Applies the chosen mode: the checked radio gets the highlight text color, the other goes
        // back to text_color, and only the list for that mode stays visible. Fancy mode also
        // refreshes the intensity and overtone counters.
        if (basicViews.color?.colorFancy != null && SearchFragment.colorRadioCheck) {
            colorHolder.rbFancy.isChecked = true
            BaseActivity.setRadioBtnTextColor(colorHolder.rbFancy)
            colorHolder.rbWhite.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            colorHolder.rvColors.visibility = View.GONE
            colorHolder.llFancy.visibility = View.VISIBLE
            updateLabels(basicViews, colorHolder)
        } else if (basicViews.color?.colorWhite != null && !SearchFragment.colorRadioCheck) {
            colorHolder.rbWhite.isChecked = true
            BaseActivity.setRadioBtnTextColor(colorHolder.rbWhite)
            colorHolder.rbFancy.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            colorHolder.rvColors.visibility = View.VISIBLE
            colorHolder.llFancy.visibility = View.GONE
        }

        if (basicViews.color?.colorFancyIntensity == null) {
            colorHolder.txtIntensity.visibility = View.GONE
        }
        if (basicViews.color?.colorFancyOvertone == null) {
            colorHolder.txtOvertone.visibility = View.GONE
        }

        // The white list is prepared only when colorWhite exists; otherwise its radio is hidden.
        if (basicViews.color?.colorWhite != null) {
            colorHolder.rbWhite.visibility = View.VISIBLE
            // The "All" option is inserted at index 0 only when the first value is not exactly
            // "All", so repeated binds do not stack extra copies.
            if (!basicViews.color?.colorWhite?.get(0)?.value.equals(
                    "All",
                    false
                )
            ) {
                basicViews.color?.colorWhite?.add(0,
                    Utility.addAllOptionToColorFilter()
                )
            }
            // Rebuilt on every bind so it receives the current number of checked carat ranges from
            // getSelectedCaratCount.
            colorAdapter =
                basicViews.color?.colorWhite?.let {
                    colorHolder.catType.visibility = View.VISIBLE
                    ColorAdapter(
                        it, activity,
                        getSelectedCaratCount(
                            basicViews.carat
                                ?.caratRange
                        )
                    )
                }
            colorHolder.rvColors.adapter = colorAdapter

            colorAdapter!!.setOnItemSelectedListener(this)
            // A new layout manager with scrolling off replaces the previous one on each bind.
            layoutManagerColors = CustomLayoutManager(
                activity, LinearLayoutManager.HORIZONTAL,
                false, colorHolder.rvColors
            )
            colorHolder.rvColors.layoutManager = layoutManagerColors
            layoutManagerColors?.setScrollEnabled(false)
        } else {
            colorHolder.rbWhite.visibility = View.GONE
        }

        if (basicViews.color?.colorFancy != null) {

            // The fancy color adapter is created once and reused; on later binds only the label is
            // shown and the adapter is reattached.
            if (fancyColorAdapter == null) {
                basicViews.color?.colorFancy
                colorHolder.catType.visibility = View.VISIBLE
                fancyColorAdapter = FancyColorAdapter(
                    basicViews.color?.colorFancy, activity
                )
            } else colorHolder.catType.visibility = View.VISIBLE
            colorHolder.rvFancyColor.adapter = fancyColorAdapter
            fancyColorAdapter!!.setOnItemSelectedListener(this)
        } else {
            colorHolder.rbFancy.visibility = View.GONE
        }

        // Switches from fancy to white, but only when the fancy radio is visible and fancy is the
        // current mode, so clicking the already selected radio changes nothing. All white items
        // are unchecked before the lists are refreshed.
        colorHolder.rbWhite.setOnClickListener {
            if (colorHolder.rbFancy.visibility != View.GONE) {
                if (SearchFragment.colorRadioCheck) {
                    SearchFragment.colorRadioCheck = false
                    colorHolder.rbFancy.setTextColor(
                        ContextCompat.getColor(activity, R.color.text_color))
                    BaseActivity.setRadioBtnTextColor(colorHolder.rbWhite)

                    colorHolder.rbFancy.isChecked = false
                    colorHolder.rbWhite.isChecked = true

                    colorHolder.rvColors.visibility = View.VISIBLE
                    colorHolder.llFancy.visibility = View.GONE

                    for (item in basicViews.color?.colorWhite!!) {
                        item.isChecked = false
                    }
                    colorAdapter!!.notifyDataSetChanged()
                    // notifyItemChanged rebinds this row through setColorAdapter, which reapplies
                    // visibility from the updated colorRadioCheck; onItemSelected(COLOR, 0) then
                    // only hides the keyboard and requests a new count.
                    notifyItemChanged(colorHolder.adapterPosition)
                    onItemSelected(COLOR, 0)
                }
            }
        }

        // Mirror of the white click: switches to fancy only when white is visible and white is the
        // current mode.
        colorHolder.rbFancy.setOnClickListener {
            if (colorHolder.rbWhite.visibility != View.GONE) {
                if (!SearchFragment.colorRadioCheck) {
                    SearchFragment.colorRadioCheck = true
                    colorHolder.rbWhite.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.text_color
                        )
                    )
                    BaseActivity.setRadioBtnTextColor(colorHolder.rbFancy)

                    colorHolder.rbFancy.isChecked = true
                    colorHolder.rbWhite.isChecked = false
                    colorHolder.rvColors.visibility = View.GONE
                    colorHolder.llFancy.visibility = View.VISIBLE

                    // Entering fancy mode clears every fancy color, intensity and overtone choice,
                    // then updateLabels shows both counters as 0.
                    for (item in basicViews.color?.colorFancy!!) {
                        item.isChecked = false
                    }
                    if (basicViews.color?.colorFancyIntensity != null) {
                        for (item in basicViews.color?.colorFancyIntensity!!) {
                            item.isChecked = false
                        }
                    }
                    if (basicViews.color?.colorFancyOvertone != null) {
                        for (item in basicViews.color?.colorFancyOvertone!!) {
                            item.isChecked = false
                        }
                    }
                    updateLabels(basicViews, colorHolder)
                    fancyColorAdapter!!.notifyDataSetChanged()
                    onItemSelected(COLOR, 0)
                }
            }
        }
        // Both labels route to this adapter's onClick, which opens the matching bottom sheet.
        colorHolder.txtIntensity.setOnClickListener(this)
        colorHolder.txtOvertone.setOnClickListener(this)

        // On tablets, reopen the intensity / overtone sheet that was showing before the rebind
        if (Utility.isTablet(activity)) {
            // The old dialog is cancelled and the field cleared, then performClick goes through
            // onClick so showIntOverDialog builds a new sheet bound to this row's data;
            // showBottomSheet decides which sheet, if any.
            if (bottomSheetDialog != null) {
                bottomSheetDialog?.cancel()
                bottomSheetDialog = null
            }
            when(showBottomSheet){
                0 -> colorHolder.txtIntensity.performClick()
                1 -> colorHolder.txtOvertone.performClick()
            }
        }

        // The row is hidden only when both radios ended up GONE.
        if (colorHolder.rbWhite.visibility == View.GONE) {
            if (colorHolder.rbFancy.visibility == View.GONE) {
                colorHolder.itemView.visibility = View.GONE
            }
        }
    }

    /**
     * Writes the number of checked entries after each label, e.g. two of five intensities checked
     * gives the intensity string followed by " (2)". A null list counts as 0.
     */
    private fun updateLabels(basicViews: BasicViews, colorHolder: ColorViewHolder) {
        var sum = 0
        if (basicViews.color?.colorFancyIntensity != null) {
            for (i in basicViews.color?.colorFancyIntensity!!) {
                if (i.isChecked) sum++
            }
        }
        colorHolder.txtIntensity.text = activity.getString(R.string.intensity) + " (" + sum + ")"
        sum = 0
        if (basicViews.color?.colorFancyOvertone != null) {
            for (i in basicViews.color?.colorFancyOvertone!!) {
                if (i.isChecked) sum++
            }
        }
        colorHolder.txtOvertone.text = activity.getString(R.string.overtone) + " (" + sum + ")"
    }

    /**
     * Counts checked entries, skipping any whose key is exactly "-1". For entries with keys "-1"
     * (checked), "3" (checked) and "4" (unchecked) it returns 1; a null list returns 0.
     */
    private fun getSelectedCaratCount(caratRangeItem: ArrayList<KeyValueItem>?): Int {
        var selectedCount = 0
        if (caratRangeItem != null) {
            for (item in caratRangeItem) {
                if (!(item.key.equals("-1", false))) {
                    if (item.isChecked) {
                        selectedCount++
                    }
                }
            }
        }
        return selectedCount
    }

    /**
     * Binds the shape row: the main shape adapter and a fancies list that depends on it.
     * shapeFilter must be non-null here, since both adapters read it through !!.
     */
    private fun setShapeAdapter(basicViews: BasicViews, shapeViewHolder: ShapeViewHolder) {
        if (Utility.isTablet(activity)) {
            shapeViewHolder.commonLn.orientation = LinearLayout.HORIZONTAL
            shapeViewHolder.recyclerView.setPadding(
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                0,
                0
            )
        }
        shapeViewHolder.catType.visibility = View.GONE
        shapeViewHolder.catType.text = activity.getString(R.string.shape)
        // The shape adapter is built once; when shape is null it stays null and the label remains
        // hidden.
        if (shapeAdapter == null) {
            shapeAdapter = basicViews.shape?.let {
                shapeViewHolder.catType.visibility = View.VISIBLE
                ShapeAdapter(it, activity, basicViews.shapeFilter!!)
            }
        } else shapeViewHolder.catType.visibility = View.VISIBLE

        // The fancies adapter is rebuilt on every bind and linked both ways with the shape
        // adapter, so each can see the other's current instance.
        shapeFanciesAdapter = ShapeFanciesAdapter(basicViews.shapeFilter!!, activity, shapeAdapter)
        shapeViewHolder.recyclerViewFancies.adapter = shapeFanciesAdapter
        shapeFanciesAdapter?.setOnItemSelectedListener(this)
        shapeViewHolder.recyclerView.adapter = shapeAdapter
        shapeAdapter?.shapeFanciesAdapter = shapeFanciesAdapter
        shapeAdapter?.setOnItemSelectedListener(this)

        // Layout manager created once with scrolling off; later binds pass the shape adapter to
        // loadSpanCount.
        if (layoutManagerShape == null) {
            layoutManagerShape = CustomLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false, shapeViewHolder.recyclerView
            )
            shapeViewHolder.recyclerView.layoutManager = layoutManagerShape
            layoutManagerShape?.setScrollEnabled(false)
        } else {
            layoutManagerShape?.loadSpanCount(shapeAdapter)
        }
    }

    /**
     * Binds the carat row: a simple list of carat ranges, an advanced section with typed from/to
     * ranges, and a pair tolerance stepper. SearchFragment.caratRadioCheck records which of simple
     * and advanced was last chosen by a radio click.
     */
    private fun setCarrotData(basicViews: BasicViews, holder: CaratViewHolder) {
        if (basicViews.carat?.caratAdvanced == null && basicViews.carat?.caratRange == null) {
            holder.rbAdvance.visibility = View.GONE
            holder.llCaratAdvance.visibility = View.GONE
            holder.rbSimple.visibility = View.GONE
            holder.rvCarat.visibility = View.GONE
        } else if (basicViews.carat?.caratRange != null && basicViews.carat?.caratAdvanced != null) {
            holder.rvCarat.visibility = View.VISIBLE
            holder.llCaratAdvance.visibility = View.VISIBLE
            if (basicViews.carat?.caratAdvanced?.isChanged!!) {
                holder.etCaratRangeFrom.setText(basicViews.carat?.caratAdvanced?.appliedMinValue)
                holder.etCaratRangeTo.setText(basicViews.carat?.caratAdvanced?.appliedMaxValue)
            }
        }
        // Watchers are replaced after the fields are filled, so the setText calls above run before
        // the new watchers are attached.
        priceEditWatcher(holder)

        if (basicViews.carat?.caratAdvanced == null && basicViews.carat?.caratRange == null) {
            holder.catType.visibility = View.GONE
        } else {
            holder.catType.visibility = View.VISIBLE
        }
        holder.catType.text = activity.getString(R.string.carat)

        if (basicViews.carat?.caratRange == null) {
            holder.rbSimple.visibility = View.GONE
            holder.rvCarat.visibility = View.GONE
        } else {
            holder.rvCarat.visibility = View.VISIBLE
            // The "All" option is inserted at index 0 only when the first range's start is not
            // exactly "All", keeping rebinds from adding duplicates.
            if (!basicViews.carat?.caratRange?.get(0)?.start.equals("All", false)) {
                basicViews.carat?.caratRange?.add(0, Utility.addAllOptionToCaratFilter())
            }
            // Rebuilt on every bind with the current number of checked white colors, the
            // counterpart of colorAdapter receiving the checked carat count.
            caratAdapter = basicViews.carat?.caratRange?.let {
                CaratAdapter(
                    it, activity,
                    holder.getSelectedColorCount(basicViews.color?.colorWhite)
                )
            }
            holder.rvCarat.adapter = caratAdapter
            caratAdapter?.setOnItemSelectedListener(this)

            if (layoutManagerCarat == null) {
                layoutManagerCarat = CustomLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL,
                    false, holder.rvCarat
                )
                holder.rvCarat.layoutManager = layoutManagerCarat
                layoutManagerCarat?.setScrollEnabled(false)
            } else {
                layoutManagerCarat?.loadSpanCount(caratAdapter)
            }
        }

        if (basicViews.carat?.caratAdvanced != null) {
            holder.llCaratAdvance.visibility = View.VISIBLE
        } else {
            holder.rbAdvance.visibility = View.GONE
            holder.llCaratAdvance.visibility = View.GONE
        }

        // Adds the range typed in the from/to fields to the advanced list through the holder.
        holder.btnAddCaratRange.setOnClickListener {
            holder.addAdvanceCaratFilter(basicViews.carat?.caratAdvanced)
        }

        // The pair tolerance block shows only when pairToleranceToggle exists and
        // MainActivity.CURRENT_OPEN equals 1.
        if (basicViews.carat?.pairToleranceToggle == null) {
            holder.caratPairLL.visibility = View.GONE
        } else {
            holder.caratPairLL.visibility =
                if (MainActivity.CURRENT_OPEN == 1) View.VISIBLE else View.GONE
        }

        // Simple mode: clears caratRadioCheck, swaps radio highlight, shows the range list and
        // unchecks every range, then rebinds the row and reports CARROT so the cleared list is
        // pushed to the fragment.
        holder.rbSimple.setOnClickListener {
            SearchFragment.caratRadioCheck = false
            BaseActivity.setRadioBtnTextColor(holder.rbSimple)
            holder.rbAdvance.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.rbAdvance.isChecked = false
            holder.rbSimple.isChecked = true
            holder.rvCarat.visibility = View.VISIBLE
            holder.llCaratAdvance.visibility = View.GONE

            for (item in basicViews.carat?.caratRange!!) {
                item.isChecked = false
            }
            caratAdapter?.notifyDataSetChanged()
            notifyItemChanged(holder.adapterPosition)
            onItemSelected(CARROT, 0)
        }

        // Advanced mode: sets caratRadioCheck and empties the advanced range list before reporting
        // CARROT, so ranges added earlier are dropped.
        holder.rbAdvance.setOnClickListener {
            SearchFragment.caratRadioCheck = true
            BaseActivity.setRadioBtnTextColor(holder.rbAdvance)
            holder.rbSimple.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.rbAdvance.isChecked = true
            holder.rbSimple.isChecked = false
            holder.rvCarat.visibility = View.GONE
            holder.llCaratAdvance.visibility = View.VISIBLE

            basicViews.carat?.caratAdvanced?.advancedCaratList?.clear()
            holder.caratAdvancedAdapter?.notifyDataSetChanged()
            onItemSelected(CARROT, 0)
        }

        // Visibility must change before setDiffToView, because that method reads pairDiffLL's
        // visibility: hidden resets tolerance to "0.01" with toggle "0", visible writes "0.01"
        // with toggle "1".
        holder.caratSwitch.setOnClickListener {
            holder.pairDiffLL.visibility =
                if (holder.caratSwitch.isChecked) View.VISIBLE else View.GONE
            holder.setDiffToView(0.01, basicViews)
            onItemSelected(CARROT, 0)
        }

        // A stored toggle of "1" restores the switch and the stored tolerance; pairTolerance must
        // then be non-null and numeric.
        if (basicViews.carat?.pairToleranceToggle == "1") {
            holder.caratSwitch.isChecked = true
            holder.pairDiffLL.visibility =
                if (holder.caratSwitch.isChecked) View.VISIBLE else View.GONE
            holder.setDiffToView(basicViews.carat?.pairTolerance!!.toDouble(), basicViews)
        }

        // Steps down by 0.01 while the value is above 0.01, e.g. 0.02 gives 0.01 and 0.01 stays
        // 0.01. The count is still requested when no step happens; an empty field does nothing.
        holder.btnRemovePairDiff.setOnClickListener {
            if (holder.etCaratPairDiff.text.toString().isNotEmpty()) {
                val pairDiff = holder.etCaratPairDiff.text.toString().toDouble()
                if (pairDiff > 0.01) {
                    holder.setDiffToView(pairDiff - 0.01, basicViews)
                }
                onItemSelected(CARROT, 0)
            }
        }

        // Steps up by 0.01 while the value is below 9999.0, e.g. 1.25 gives 1.26.
        holder.btnAddPairDiff.setOnClickListener {
            if (holder.etCaratPairDiff.text.toString().isNotEmpty()) {
                val pairDiff = holder.etCaratPairDiff.text.toString().toDouble()
                if (pairDiff < 9999.0) {
                    holder.setDiffToView(pairDiff + 0.01, basicViews)
                }
                onItemSelected(CARROT, 0)
            }
        }
    }

    /**
     * Detaches the watchers this holder attached last time before adding new ones;
     * addTextChangedListener adds rather than replaces, so without this a recycled holder would
     * run one extra watcher per bind.
     */
    private fun priceEditWatcher(holder: CaratViewHolder) {
        holder.caratFromWatcher?.let { holder.etCaratRangeFrom.removeTextChangedListener(it) }
        holder.caratToWatcher?.let { holder.etCaratRangeTo.removeTextChangedListener(it) }
        val fromWatcher = EditTextWatcher(
            holder.etCaratRangeFrom,
            SearchFragment.search,
            1, 4, searchFragment
        )
        val toWatcher = EditTextWatcher(
            holder.etCaratRangeTo,
            SearchFragment.search,
            1, 4, searchFragment
        )
        holder.etCaratRangeFrom.addTextChangedListener(fromWatcher)
        holder.etCaratRangeTo.addTextChangedListener(toWatcher)
        holder.caratFromWatcher = fromWatcher
        holder.caratToWatcher = toWatcher
    }

    /**
     * Binds the clarity chip list. The "All" option is prepended to clarityItem when missing, and
     * the adapter and layout manager are created on the first bind and reused afterwards.
     */
    private fun setClarityAdapter(basicViews: BasicViews, clarityHolder: ClarityViewHolder) {
        clarityHolder.catType.text = activity.getString(R.string.clarity)
        clarityHolder.catType.visibility = View.GONE
        if (Utility.isTablet(activity)) {
            clarityHolder.commonLn.orientation = LinearLayout.HORIZONTAL
            clarityHolder.recyclerView.setPadding(
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                0,
                0
            )
        }
        // Checked against the first entry's value, exactly "All", so the option is inserted at
        // most once per list.
        if (!basicViews.clarity?.clarityItem?.get(0)?.value.equals("All", false)) {
            basicViews.clarity?.clarityItem?.add(
                0,
                Utility.addAllOptionToColorFilter()
            )
        }
        // Created once; on later binds only the label is shown and the cached adapter is
        // reattached with this class as listener.
        if (clarityAdapter == null) {
            clarityAdapter =
                basicViews.clarity?.clarityItem?.let {
                    clarityHolder.catType.visibility = View.VISIBLE
                    ClarityAdapter(
                        it, activity,
                        getSelectedCaratCount(
                            basicViews.clarity?.clarityItem ?: null
                        )
                    )
                }
        } else
            clarityHolder.catType.visibility = View.VISIBLE
        clarityAdapter?.setOnItemSelectedListener(this)
        clarityHolder.recyclerView.adapter = clarityAdapter

        if (layoutManagerClarity == null) {
            layoutManagerClarity = CustomLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false, clarityHolder.recyclerView
            )
            clarityHolder.recyclerView.layoutManager = layoutManagerClarity
            layoutManagerClarity?.setScrollEnabled(false)
        } else {
            layoutManagerClarity?.loadSpanCount(clarityAdapter)
        }
    }

    /**
     * Binds the fluorescence chip list. The adapter is rebuilt on every bind from the model, while
     * the layout manager is created once and later only receives the new adapter through
     * loadSpanCount.
     */
    private fun setFluorescenceAdapter(basicViews: BasicViews, holder: FluorescenceViewHolder) {
        holder.catType.text = activity.getString(R.string.fluorescence)
        holder.catType.visibility = View.GONE
        if (Utility.isTablet(activity)) {
            holder.commonLn.orientation = LinearLayout.HORIZONTAL
            holder.recyclerView.setPadding(
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                0,
                0
            )
        }

        val fluoresAdapter = basicViews.fluorescence?.let {
            holder.catType.visibility = View.VISIBLE
            FluorescenceAdapter(
                it,
                activity
            )
        }
        fluoresAdapter?.setOnItemSelectedListener(this)
        holder.recyclerView.adapter = fluoresAdapter

        if (layoutManagerFlorescence == null) {
            layoutManagerFlorescence = CustomLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false, holder.recyclerView
            )
            holder.recyclerView.layoutManager = layoutManagerFlorescence
            layoutManagerFlorescence?.setScrollEnabled(false)
        } else {
            layoutManagerFlorescence?.loadSpanCount(fluoresAdapter)
        }
    }

    /**
     * Binds the certificate lab list and the certificate number field. The lab adapter and its
     * layout manager are created once; a null certificates list hides the parentCertLn block
     * instead.
     */
    private fun setCertLabAdapter(
        basicViews: BasicViews,
        certLabViewHolder: CertLabViewHolder,
    ) {
        certLabViewHolder.catType.text = activity.getString(R.string.certLab)
        certLabViewHolder.catType.visibility = View.GONE
        if (Utility.isTablet(activity)) {
            certLabViewHolder.certLn.orientation = LinearLayout.HORIZONTAL
            certLabViewHolder.recyclerView.setPadding(
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                0,
                0
            )
        }
        if (basicViews.certificate?.certificates != null) {
            if (certLabAdapter == null) {
                certLabAdapter = basicViews.certificate?.certificates?.let {
                    certLabViewHolder.catType.visibility = View.VISIBLE
                    CertLabAdapter(it, activity)
                }
                certLabAdapter?.setOnItemSelectedListener(this)
            } else certLabViewHolder.catType.visibility = View.VISIBLE
            certLabViewHolder.recyclerView.adapter = certLabAdapter

            if (layoutManagerCertLab == null) {
                layoutManagerCertLab = CustomLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL,
                    false, certLabViewHolder.recyclerView
                )
                certLabViewHolder.recyclerView.layoutManager = layoutManagerCertLab
                layoutManagerCertLab?.setScrollEnabled(false)
            } else {
                layoutManagerCertLab?.loadSpanCount(certLabAdapter)
            }
        } else {
            // Only the list block hides here; the certificate number field below is handled on its
            // own.
            val parentCertLn = certLabViewHolder.itemView.findViewById<LinearLayout>(R.id.parentCertLn)
            parentCertLn.visibility = View.GONE
        }

        // The field shows only when certificationNumber is non-null; the previous watcher is
        // detached first so a recycled holder does not keep writing into an earlier row's model.
        if (basicViews.certificate?.certificationNumber != null) {
            certLabViewHolder.tilCertNo.visibility = View.VISIBLE
            certLabViewHolder.certNoWatcher?.let { certLabViewHolder.etCertNo.removeTextChangedListener(it) }
            val certNoWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Copies the field text into the model after every edit, so the model always holds
                // what is typed.
                override fun afterTextChanged(s: Editable?) {
                    basicViews.certificate?.certificationNumber =
                        certLabViewHolder.etCertNo.text.toString()
                }
            }
            certLabViewHolder.etCertNo.addTextChangedListener(certNoWatcher)
            certLabViewHolder.certNoWatcher = certNoWatcher
        }
    }

    /**
     * Binds the comp certificate list using the same holder class as the certificate lab row. Its
     * adapter and layout manager are rebuilt on every bind, and a null compcertiCertificateId
     * hides the parentCertLn block.
     */
    private fun setCompCertAdapter(
        basicViews: BasicViews,
        certLabViewHolder: CertLabViewHolder,
    ) {
        certLabViewHolder.catType.text = activity.getString(R.string.comp_cert)
        certLabViewHolder.catType.visibility = View.GONE
        if (Utility.isTablet(activity)) {
            certLabViewHolder.certLn.orientation = LinearLayout.HORIZONTAL
            certLabViewHolder.recyclerView.setPadding(
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                0,
                0
            )
        }

        if (basicViews.compcertiCertificateId != null) {
            val compCertAdapter = basicViews.compcertiCertificateId?.let {
                certLabViewHolder.catType.visibility = View.VISIBLE
                CertLabAdapter(it, activity)
            }
            compCertAdapter!!.setOnItemSelectedListener(this)
            certLabViewHolder.recyclerView.adapter = compCertAdapter

            layoutManagerCompCert = CustomLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false, certLabViewHolder.recyclerView
            )
            certLabViewHolder.recyclerView.layoutManager = layoutManagerCompCert
            layoutManagerCompCert?.setScrollEnabled(false)
        } else {
            val parentCertLn = certLabViewHolder.itemView.findViewById<LinearLayout>(R.id.parentCertLn)
            parentCertLn.visibility = View.GONE
        }
    }

    /**
     * Type constants match the keys of basicSearchViews and the values returned by
     * getItemViewType. CARROT is the carat row.
     */
    companion object {
        const val SHAPE = 0
        const val CARROT = 1
        const val COLOR = 2
        const val CLARITY = 3
        const val FINISHING = 4
        const val HEARTS_LUSTER = 5
        const val FLUORESCENCE = 6
        const val CERTIFICATE_LAB = 7
        const val COMP_CERTIFICATE = 8
        const val REGION = 9
        const val ORIGIN = 10
        const val PRICE = 11
        var width = 0
        /**
         * Kept in the companion so the open intensity or overtone sheet outlives rebinds of the
         * color row and can be cancelled or reopened from setColorAdapter.
         */
        var bottomSheetDialog: BottomSheetDialog? =null
        // 0 = intensity sheet, 1 = overtone sheet, -1 = none
        var showBottomSheet = -1
    }

    /**
     * Opens a bottom sheet listing fancy intensities or overtones for the color row. It records
     * which sheet is open in showBottomSheet, replaces any sheet already showing, and on tablets
     * sets the sheet height by orientation and clears showBottomSheet when the sheet is dismissed.
     * Any exception is caught.
     */
    private fun showIntOverDialog(showIntensity: Boolean, basicViews: BasicViews?) {
        try {
            val view = LayoutInflater.from(activity).inflate(R.layout.recycler_layout, null)
            if (showIntensity) {
                // Recorded before the sheet is built so a rebind on a tablet can reopen the
                // intensity sheet.
                showBottomSheet = 0
                view.findViewById<RecyclerView>(R.id.recyclerList).adapter =
                    if (basicViews != null && basicViews.color != null && basicViews.color?.colorFancyIntensity != null)
                        basicViews.color?.colorFancyIntensity?.let {
                            // The adapter receives the intensity label so it can update it
                            // directly; selections reach onItemSelected through this adapter.
                            IntensityAdapter(
                                it,
                                activity,
                                coloHolder.txtIntensity
                            )
                        }
                    else {
                        null
                    }
                (view.findViewById<RecyclerView>(R.id.recyclerList).adapter!! as IntensityAdapter).setOnItemSelectedListener(
                    this
                )
            } else {
                showBottomSheet = 1
                view.findViewById<RecyclerView>(R.id.recyclerList).adapter =
                    if (basicViews != null && basicViews.color != null && basicViews.color?.colorFancyOvertone != null)
                        basicViews.color?.colorFancyOvertone?.let {
                            OvertoneAdapter(
                                it,
                                activity,
                                coloHolder.txtOvertone
                            )
                        }
                    else {
                        null
                    }
                (view.findViewById<RecyclerView>(R.id.recyclerList).adapter!! as OvertoneAdapter).setOnItemSelectedListener(
                    this
                )
            }
            // Only one sheet is kept: the previous one is cancelled before the new one replaces
            // it.
            bottomSheetDialog?.cancel()
            bottomSheetDialog = BottomSheetDialog(activity)
            bottomSheetDialog!!.setContentView(view)
            bottomSheetDialog?.show()

            // On tablets the sheet opens half expanded in landscape and fully expanded in
            // portrait; the callback registered here has empty handlers.
            if (Utility.isTablet(activity)) {
                val behavior =
                    BottomSheetBehavior.from(
                        bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                    )
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                } else {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })

                // Clearing the flag on dismiss keeps a later color rebind from reopening a sheet
                // the user closed.
                bottomSheetDialog?.setOnDismissListener { showBottomSheet = -1 }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Reached from the intensity and overtone labels; both read the color entry from the map and
     * pass it to showIntOverDialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtOvertone -> {
                showIntOverDialog(false, basicSearchViews[COLOR])
            }

            R.id.txtIntensity -> {
                showIntOverDialog(true, basicSearchViews[COLOR])
            }
        }
    }

    /**
     * Common callback for child adapters and holders. SHAPE pushes the shape adapter's list to the
     * fragment, CARROT pushes the carat adapter's list; every call, including types such as COLOR
     * or -1, then hides the keyboard and asks the fragment for a new result count.
     */
    override fun onItemSelected(viewType: Int, count: Int) {
        when (viewType) {
            SHAPE -> {
                if (shapeAdapter != null) {
                    val modelList = shapeAdapter!!.getList()
                    searchFragment.updateShapeList(modelList!!)
                }
            }

            // The carat list is cast to ArrayList<KeyValueItem> before updateCaratList.
            CARROT -> {
                if (caratAdapter != null) {
                    val model = caratAdapter!!.getList()
                    searchFragment.updateCaratList(model as ArrayList<KeyValueItem>)
                }
            }
        }
        // searchFragment.view must be non-null here, so this may only run while the fragment's
        // view exists.
        Utility.closeKB(searchFragment.view!!)
        searchFragment.getSearchCount(false)
    }

    class ShapeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commonLn: LinearLayout = itemView.findViewById(R.id.commonLn)
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        val recyclerViewFancies: RecyclerView = itemView.findViewById(R.id.recyclerViewFancies)
    }

    /**
     * Holds the carat row views plus state that must follow the holder across binds: the advanced
     * range adapter and the two field watchers that priceEditWatcher swaps.
     */
    class CaratViewHolder(itemView: View, basicSearchAdapter: BasicSearchAdapter) : RecyclerView.ViewHolder(itemView) {
        val catType: TextView = itemView.findViewById(R.id.category)
        val rvCarat: RecyclerView = itemView.findViewById(R.id.rvCarat)
        val rbSimple: RadioButton = itemView.findViewById(R.id.rbSimple)
        val rbAdvance: RadioButton = itemView.findViewById(R.id.rbAdvance)
        val llCaratAdvance: LinearLayout = itemView.findViewById(R.id.llCaratAdvance)
        val etCaratRangeFrom: EditText = itemView.findViewById(R.id.etCaratRangeFrom)
        val etCaratRangeTo: EditText = itemView.findViewById(R.id.etCaratRangeTo)
        val btnAddCaratRange: ImageView = itemView.findViewById(R.id.btnAddCaratRange)
        private val sbPrice: CrystalRangeSeekbar = itemView.findViewById(R.id.sbPrice)
        private val rvAdvancedCarat: RecyclerView = itemView.findViewById(R.id.rvAdvancedCarent)
        val caratSwitch: SwitchCompat = itemView.findViewById(R.id.caratSwitch)
        val pairDiffLL: LinearLayout = itemView.findViewById(R.id.pairDiffLL)
        val caratPairLL: LinearLayout = itemView.findViewById(R.id.caratPairLL)
        val btnRemovePairDiff: ImageView = itemView.findViewById(R.id.btnRemovePairDiff)
        val btnAddPairDiff: ImageView = itemView.findViewById(R.id.btnAddPairDiff)
        val etCaratPairDiff: EditText = itemView.findViewById(R.id.etCaratPairDiff)
        /**
         * The outer adapter, used as listener for the advanced range adapter so those selections
         * end in onItemSelected.
         */
        private val contextObject: BasicSearchAdapter = basicSearchAdapter

        /**
         * Created lazily by setAdvanceCaratFilter on the first added range and refreshed
         * afterwards.
         */
        var caratAdvancedAdapter: CaratAdvancedFilterAdapter? = null
        var caratFromWatcher: TextWatcher? = null
        var caratToWatcher: TextWatcher? = null

        /**
         * Colors the range seek bar from BaseActivity's primary and secondary colors; parseColor
         * throws if those strings are not valid color strings.
         */
        init {
            sbPrice.setBarHighlightColor(android.graphics.Color.parseColor(BaseActivity.primaryColor))
            sbPrice.setLeftThumbColor(android.graphics.Color.parseColor(BaseActivity.primaryColor))
            sbPrice.setRightThumbColor(android.graphics.Color.parseColor(BaseActivity.primaryColor))
            sbPrice.setLeftThumbHighlightColor(
                android.graphics.Color.parseColor(
                    BaseActivity.secondaryColor
                )
            )
            sbPrice.setRightThumbHighlightColor(
                android.graphics.Color.parseColor(
                    BaseActivity.secondaryColor)
            )

            BaseActivity.setSwitchViewColor(caratSwitch)

            Utility.disableOptions(etCaratRangeFrom)
            Utility.disableOptions(etCaratRangeTo)
        }

        /**
         * Writes the pair tolerance into the model. With the diff block hidden it resets to "0.01"
         * and toggle "0"; otherwise it formats pairDiff to two decimals, shows it in
         * etCaratPairDiff and stores it with toggle "1".
         */
        fun setDiffToView(pairDiff: Double, basicViews: BasicViews) {
            if (pairDiffLL.visibility == View.GONE) {
                basicViews.carat?.pairTolerance = "0.01"
                basicViews.carat?.pairToleranceToggle = "0"
             } else {
                // Rounding removes floating error from the 0.01 steps, e.g. 0.02 - 0.01 formats to
                // "0.01". The result is parsed and split again, and a one-digit fraction is
                // padded, e.g. 0.1 gives "0.10" and 0.13 stays "0.13".
                val dRounded = String.format(Locale.US, "%.2f", pairDiff)
                val parts: List<String> = dRounded.toDouble().toString().split(".")
                val finalVal = if (parts[1].length == 1) {
                    parts[0] + "." + parts[1] + "0"
                } else {
                    parts[0] + "." + parts[1]
                }
                etCaratPairDiff.text = Editable.Factory.getInstance().newEditable(finalVal)
                basicViews.carat?.pairTolerance = etCaratPairDiff.text.toString()
                basicViews.carat?.pairToleranceToggle = "1"
            }

        }


        /**
         * Counts checked white colors, skipping any entry whose key is exactly "-1"; a null list
         * gives 0. The result is passed to the carat adapter.
         */
        fun getSelectedColorCount(caratWhiteItem: ArrayList<KeyValueItem>?): Int {
            var selectedCount = 0
            if (caratWhiteItem != null) {
                for (item in caratWhiteItem) {
                    if (!(item.key.equals("-1", false))) {
                        if (item.isChecked) {
                            selectedCount++
                        }
                    }
                }
            }
            return selectedCount
        }

        /**
         * Adds the typed range as text "from - to", e.g. fields 0.50 and 1.00 give "0.50 - 1.00".
         * An identical string already in the list is not added again and nothing is reported.
         */
        fun addAdvanceCaratFilter(caratAdvanced: CaratAdvanced?) {
            val caratRangeFrom = etCaratRangeFrom.text.toString()
            val caratRangeTo = etCaratRangeTo.text.toString()

            val finalCaratRange = "$caratRangeFrom - $caratRangeTo"

            if (!caratAlreadyExists(finalCaratRange, caratAdvanced)) {
                val newAdvancedCaratModel = AdvancedCaratModel()
                // The id is the list size before the add, so successive ranges get ids 0, 1, 2 and
                // so on.
                newAdvancedCaratModel.id = caratAdvanced?.advancedCaratList?.size
                newAdvancedCaratModel.customCaratRange = finalCaratRange
                caratAdvanced?.advancedCaratList?.add(newAdvancedCaratModel)

                caratAdvanced?.advancedCaratList?.let { setAdvanceCaratFilter(it) }
                // Reports viewType 1, the CARROT constant, with the current item count through the
                // advanced adapter's listener, which setAdvanceCaratFilter registers as the outer
                // adapter.
                caratAdvancedAdapter?.onSelectItemListener?.onItemSelected(
                    1,
                    caratAdvancedAdapter?.itemCount!!)
            }
        }

        /**
         * Creates the advanced range adapter on the first call and attaches it; later calls only
         * refresh it, since it already holds the same list.
         */
        private fun setAdvanceCaratFilter(advancedCaratModel: ArrayList<AdvancedCaratModel>) {
            if (caratAdvancedAdapter == null) {
                caratAdvancedAdapter = CaratAdvancedFilterAdapter(advancedCaratModel, itemView.context)
                rvAdvancedCarat.adapter = caratAdvancedAdapter
                caratAdvancedAdapter?.setOnItemSelectedListener(contextObject)
            } else {
                caratAdvancedAdapter?.notifyDataSetChanged()
            }
        }

        /**
         * Compares the new range text with each stored range by exact string equality;
         * advancedCaratList must be non-null or the !! throws.
         */
        private fun caratAlreadyExists(
            carat: String,
            caratAdvanced: CaratAdvanced?,
        ): Boolean {
            for (item in caratAdvanced?.advancedCaratList!!) {
                if (carat == item.customCaratRange) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Holds the color row views; the no-BGM switch gets the app's switch colors once when the
     * holder is created.
     */
    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val catType: TextView = itemView.findViewById(R.id.category)
        val rbWhite: RadioButton = itemView.findViewById(R.id.rbWhite)
        val rbFancy: RadioButton = itemView.findViewById(R.id.rbFancy)
        val rvColors: RecyclerView = itemView.findViewById(R.id.rvColors)
        val llFancy: LinearLayout = itemView.findViewById(R.id.llFancy)
        val txtIntensity: TextView = itemView.findViewById(R.id.txtIntensity)
        val txtOvertone: TextView = itemView.findViewById(R.id.txtOvertone)
        val rvFancyColor: RecyclerView = itemView.findViewById(R.id.rvFancyColor)
        val textValue: TextView = itemView.findViewById(R.id.textValue)
        val switchItemNoBgm: SwitchCompat = itemView.findViewById(R.id.switchItemNoBgm)

        init {
            BaseActivity.setSwitchViewColor(switchItemNoBgm)
        }
    }

    class ClarityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commonLn: LinearLayout = itemView.findViewById(R.id.commonLn)
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    class FluorescenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commonLn: LinearLayout = itemView.findViewById(R.id.commonLn)
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    /**
     * Binds the finishing row: a vertical list of cut, polish and symmetry groups plus 2EX and 3EX
     * switches that check or uncheck the first option of those groups. Selections from the list
     * and switch clicks are reported through onSelectListener.
     */
    class FinishingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val catType: TextView = itemView.findViewById(R.id.categoryType)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        private val textValueDouble = itemView.findViewById<TextView>(R.id.textValueDouble)
        private val textValueTriple = itemView.findViewById<TextView>(R.id.textValueTriple)
        private var onSelectListener: OnUpdateItemListener? = null
        private lateinit var finishAdapter: FinishingAdapter
        private val switchTripleEx: SwitchCompat = itemView.findViewById(R.id.switchTripleEx)
        private val switchDoubleEx: SwitchCompat = itemView.findViewById(R.id.switchDoubleEx)

        init {
            BaseActivity.setSwitchViewColor(switchDoubleEx)
            BaseActivity.setSwitchViewColor(switchTripleEx)
        }

        /**
         * Rebuilds the finishing adapter and switch listeners on every bind. The switch states are
         * derived from the first option of each group, so they follow selections made in the list.
         */
        fun setFinishingAdapter(
            basicViews: BasicViews,
            onSelectItemListener: OnUpdateItemListener,
        ) {
            onSelectListener = onSelectItemListener
            val layoutManager = LinearLayoutManager(itemView.context)

            catType.text = itemView.context.getString(R.string.finishing)
            catType.visibility = View.GONE
            // Groups are keyed by their label string and added only when present, so absent groups
            // do not appear and a non-empty map shows the category label.
            var finishingMap = mutableMapOf<String, List<KeyValueItem>?>()

            if (basicViews.finshing?.cut != null) {
                finishingMap[itemView.context.getString(R.string.cut)] = basicViews.finshing?.cut
            }
            if (basicViews.finshing?.polish != null) {
                finishingMap[itemView.context.getString(R.string.polish)] =
                    basicViews.finshing?.polish
            }
            if (basicViews.finshing?.symmetry != null) {
                finishingMap[itemView.context.getString(R.string.symmetry)] =
                    basicViews.finshing?.symmetry
            }
            if (finishingMap.isNotEmpty()) {
                catType.visibility = View.VISIBLE
            }


            // mutableMapOf returns a LinkedHashMap, which extends java.util.HashMap, so this cast
            // succeeds.
            finishAdapter = FinishingAdapter(finishingMap as java.util.HashMap<String, List<KeyValueItem>?>, itemView.context)
            finishAdapter.setOnItemSelectedListener(onSelectListener!!)
            recyclerView.adapter = finishAdapter
            recyclerView.layoutManager = layoutManager

            // Each switch becomes visible only when its model field is non-null.
            if (basicViews.finshing?.finishingTripleEx != null) {
                switchTripleEx.visibility = View.VISIBLE
            }

            if (basicViews.finshing?.finishingTwoEx != null) {
                switchDoubleEx.visibility = View.VISIBLE
            }

            // Sync the 2EX / 3EX switches with the first cut / polish / symmetry options
            if (basicViews.finshing?.cut == null && basicViews.finshing?.polish != null &&
                basicViews.finshing?.symmetry != null) {
                // Without a cut group, polish and symmetry both having their first option checked
                // means 2EX on and 3EX off; a stored 2EX with either of them unchecked turns both
                // switches off.
                if (basicViews.finshing?.polish?.get(0)?.isChecked == true && basicViews.finshing?.symmetry?.get(0)?.isChecked == true) {

                        handleTripleBt(basicViews, false)
                        handleDoubleBt(basicViews, true)

                } else if (basicViews.finshing?.isDoubleSelected == true) {
                    if (basicViews.finshing?.polish?.get(0)?.isChecked != true || basicViews.finshing?.symmetry?.get(0)?.isChecked != true) {
                        handleTripleBt(basicViews, false)
                        handleDoubleBt(basicViews, false)
                    }
                }

            } else if (basicViews.finshing?.cut != null && basicViews.finshing?.polish != null &&
                basicViews.finshing?.symmetry != null) {
                // With all three groups, all first options checked means 3EX; cut unchecked but
                // polish and symmetry checked means 2EX; any other mix turns both switches off.
                if (basicViews.finshing?.cut?.get(0)?.isChecked == true && basicViews.finshing?.polish?.get(0)?.isChecked == true && basicViews.finshing?.symmetry?.get(0)?.isChecked == true) {

                        handleTripleBt(basicViews, true)
                        handleDoubleBt(basicViews, false)

                } else if (basicViews.finshing?.cut?.get(0)?.isChecked != true && basicViews.finshing?.polish?.get(
                        0
                    )?.isChecked == true && basicViews.finshing?.symmetry?.get(
                        0
                    )?.isChecked == true
                ) {
                        handleTripleBt(basicViews, false)
                        handleDoubleBt(basicViews, true)

                } else {
                        handleTripleBt(basicViews, false)
                        handleDoubleBt(basicViews, false)

                }
            }


            // Toggles 3EX. Turning it on first clears 2EX, which unchecks the first polish and
            // symmetry options, and then checks the first cut, polish and symmetry options; the
            // order lets 3EX leave all three checked. The click is reported with -1, which only
            // hides the keyboard and refreshes the count.
            switchTripleEx.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    basicViews.finshing?.isTripleSelected = basicViews.finshing?.isTripleSelected != true

                    if (basicViews.finshing?.isTripleSelected == true) {
                        if (basicViews.finshing?.isDoubleSelected == true) {
                            basicViews.finshing?.isDoubleSelected = false
                            textValueDouble.setTextColor(
                                ContextCompat.getColor(itemView.context, R.color.text_color))
                            textValueDouble.setTypeface(null, Typeface.NORMAL)
                            switchDoubleEx.isChecked = basicViews.finshing?.isDoubleSelected!!
                            checkUncheckDoubleView(basicViews, false)
                        }
                        switchTripleEx.setTextColor(
                            ContextCompat.getColor(itemView.context, R.color.selectedFont))
                        switchTripleEx.setTypeface(null, Typeface.BOLD)
                        checkUncheckTripleView(basicViews, true)
                    } else {
                        switchTripleEx.setTextColor(
                            ContextCompat.getColor(itemView.context, R.color.text_color))
                        switchTripleEx.setTypeface(null, Typeface.NORMAL)
                        checkUncheckTripleView(basicViews, false)
                    }
                    onSelectListener?.onItemSelected(-1, -1)
                }
            })

            // Toggles 2EX. Turning it on first clears 3EX, unchecking the first cut, polish and
            // symmetry options, then checks polish and symmetry again, so cut ends unchecked and
            // the other two checked.
            switchDoubleEx.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    basicViews.finshing?.isDoubleSelected = basicViews.finshing?.isDoubleSelected != true

                    if (basicViews.finshing?.isDoubleSelected == true) {
                        if (basicViews.finshing?.isTripleSelected == true) {
                            basicViews.finshing?.isTripleSelected = false
                            textValueTriple.setTextColor(
                                ContextCompat.getColor(itemView.context, R.color.text_color))
                            textValueTriple.setTypeface(null, Typeface.NORMAL)
                            switchTripleEx.isChecked = basicViews.finshing?.isTripleSelected!!
                            checkUncheckTripleView(basicViews, false)
                        }
                        checkUncheckDoubleView(basicViews, true)
                        switchDoubleEx.setTextColor(
                            ContextCompat.getColor(itemView.context, R.color.selectedFont))
                        switchDoubleEx.setTypeface(null, Typeface.BOLD)
                    } else {
                        switchDoubleEx.setTextColor(
                            ContextCompat.getColor(itemView.context, R.color.text_color))
                        switchDoubleEx.setTypeface(null, Typeface.NORMAL)
                        checkUncheckDoubleView(basicViews, false)
                    }
                    onSelectListener?.onItemSelected(-1, -1)
                }
            })

        }

        /**
         * Sets the switch and the model flag together, without touching any group options.
         */
        private fun handleTripleBt(basicViews: BasicViews, isChecked: Boolean) {
            switchTripleEx.isChecked = isChecked
            basicViews.finshing?.isTripleSelected = isChecked
        }

        private fun handleDoubleBt(basicViews: BasicViews, isChecked: Boolean) {
            switchDoubleEx.isChecked = isChecked
            basicViews.finshing?.isDoubleSelected = isChecked
        }

        /**
         * Stores finishingTripleEx as "1" or "0" and sets only the first option of each present
         * group, as each loop breaks after one item, then refreshes the list. Errors are printed
         * and swallowed.
         */
        private fun checkUncheckTripleView(basicViews: BasicViews, checked: Boolean) {
            try {
                basicViews.finshing?.finishingTripleEx = if (checked) "1" else "0"

                if (basicViews.finshing?.cut != null) {
                    for (item in basicViews.finshing?.cut!!) {
                        item.isChecked = checked
                        break
                    }
                }
                if (basicViews.finshing?.polish != null) {
                    for (item in basicViews.finshing?.polish!!) {
                        item.isChecked = checked
                        break
                    }
                }
                if (basicViews.finshing?.symmetry != null) {
                    for (item in basicViews.finshing?.symmetry!!) {
                        item.isChecked = checked
                        break
                    }
                }
                finishAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Same as the 3EX helper but for finishingTwoEx, and it touches only polish and symmetry,
         * leaving cut as it is.
         */
        private fun checkUncheckDoubleView(basicViews: BasicViews, checked: Boolean) {
            try {
                basicViews.finshing?.finishingTwoEx = if (checked) "1" else "0"

                if (basicViews.finshing?.polish != null) {
                    for (item in basicViews.finshing?.polish!!) {
                        item.isChecked = checked
                        break
                    }
                }
                if (basicViews.finshing?.symmetry != null) {
                    for (item in basicViews.finshing?.symmetry!!) {
                        item.isChecked = checked
                        break
                    }
                }
                finishAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Holds the origin row views and both origin adapters, and listens to the certificate adapter
     * so certificate selections can refresh the origin id list.
     */
    class OriginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        OnUpdateItemListener {
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val commonLn: LinearLayout = itemView.findViewById(R.id.commonLn)
        val recyclerOriginId: RecyclerView = itemView.findViewById(R.id.recyclerOriginId)
        val recyclerOriginCert: RecyclerView = itemView.findViewById(R.id.recyclerOriginCert)

        var originIdAdapter: OriginIdAdapter? = null
        var originCertAdapter: OriginCertAdapter? = null

        /**
         * viewType 1, or a count of 0, calls updateList(true); any other combination calls
         * updateList(false). For example (1, 3) and (2, 0) both pass true, (2, 3) passes false.
         */
        override fun onItemSelected(viewType: Int, count: Int) {
            if (viewType.toString() == "1" || count == 0) {
                originIdAdapter?.updateList(true)
            } else {
                originIdAdapter?.updateList(false)
            }
        }
    }

    class RegionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commonLn: LinearLayout = itemView.findViewById(R.id.commonLn)
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    /**
     * certNoWatcher is kept on the holder so the next bind can remove the watcher it added before
     * attaching a new one.
     */
    class CertLabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val certLn: LinearLayout = itemView.findViewById(R.id.certLn)
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        val tilCertNo: TextInputLayout = itemView.findViewById(R.id.tilCertNo)
        val etCertNo: TextInputEditText = itemView.findViewById(R.id.etCertNo)
        var certNoWatcher: TextWatcher? = null
    }

    class HeartLusterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryTypeLuster: TextView = itemView.findViewById(R.id.categoryTypeLuster)
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        val recyclerViewHeart: RecyclerView = itemView.findViewById(R.id.recyclerViewHeart)
        val commonLn: LinearLayout = itemView.findViewById(R.id.commonLn)
        val lnHeart: LinearLayout = itemView.findViewById(R.id.lnHeart)
    }

    /**
     * Binds the price row with three tabs, per carat, total and rap, that share one seek bar and
     * two range fields. The tab choice is stored both as the radio id in price.selectedId and as
     * priceTab 1, 2 or 3, and each tab keeps its own applied min and max.
     */
    class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val catType: TextView = itemView.findViewById(R.id.categoryType)
        private val tvCurrency: TextView = itemView.findViewById(R.id.tvCurrency)
        private val rbCarat: RadioButton = itemView.findViewById(R.id.rbCarat)
        private val rbRap: RadioButton = itemView.findViewById(R.id.rbRap)
        private val rbTotal: RadioButton = itemView.findViewById(R.id.rbTotal)
        private val etPriceRangeFrom: EditText = itemView.findViewById(R.id.etPriceRangeFrom)
        private val etPriceRangeTo: EditText = itemView.findViewById(R.id.etPriceRangeTo)
        private val priceSeekBar: CrystalRangeSeekbar = itemView.findViewById(R.id.priceSeekBar)

        private var priceSearchFragment: SearchFragment? = null
        /**
         * clicked gates count requests: clicks made while binding leave it 0 and request nothing,
         * and any later tab click sees 1 and asks the fragment for a new count.
         */
        private var clicked = 0
        private var selectedId = 0
        private var priceFromWatcher: TextWatcher? = null
        private var priceToWatcher: TextWatcher? = null

        init {
            priceSeekBar.setBarHighlightColor(android.graphics.Color.parseColor(BaseActivity.primaryColor))
            priceSeekBar.setLeftThumbColor(android.graphics.Color.parseColor(BaseActivity.primaryColor))
            priceSeekBar.setRightThumbColor(android.graphics.Color.parseColor(BaseActivity.primaryColor))
            priceSeekBar.setLeftThumbHighlightColor(
                android.graphics.Color.parseColor(
                    BaseActivity.secondaryColor
                )
            )
            priceSeekBar.setRightThumbHighlightColor(
                android.graphics.Color.parseColor(
                    BaseActivity.secondaryColor
                )
            )
            Utility.disableOptions(etPriceRangeFrom)
            Utility.disableOptions(etPriceRangeTo)
        }

        fun setPriceView(basicViews: BasicViews, searchFragment: SearchFragment) {
            clicked = 0
            priceSearchFragment = searchFragment
            catType.text =  itemView.context?.getString(R.string.price)
            if (!BaseActivity.currency.isNullOrEmpty()) {
                tvCurrency.text = "("+ BaseActivity.currency +")"
                tvCurrency.visibility = View.VISIBLE
            }

            // Each available range shows its tab and becomes the default in the order carat, rap,
            // total, so the last one present wins; with all three present the default is total
            // with priceTab 2.
            if (basicViews.price?.minMaxCaratPrice != null) {
                rbCarat.visibility = View.VISIBLE
                selectedId = rbCarat.id
                basicViews.price?.priceTab = 1
            } else {
                rbCarat.visibility = View.GONE
            }

            if (basicViews.price?.minMaxRapnetPercentage != null) {
                rbRap.visibility = View.VISIBLE
                selectedId = rbRap.id
                basicViews.price?.priceTab = 3
            } else {
                rbRap.visibility = View.GONE
            }

            if (basicViews.price?.minMaxTotalPrice != null) {
                rbTotal.visibility = View.VISIBLE
                selectedId = rbTotal.id
                basicViews.price?.priceTab = 2
            } else {
                rbTotal.visibility = View.GONE
            }

            // Selecting a tab stores its id and priceTab, highlights it, clears the other tabs'
            // applied values and loads its range into the seek bar.
            rbCarat.setOnClickListener {
                selectedId = rbCarat.id
                basicViews.price?.selectedId = selectedId
                basicViews.price?.priceTab = 1

                BaseActivity.setRadioBtnTextColor(rbCarat)
                rbTotal.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                rbRap.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))

                // selectedId already holds the new tab here, so resetPreviousTabSelection clears
                // the two tabs not selected.
                resetPreviousTabSelection(basicViews)
                initSeekBarPriceRange(basicViews, basicViews.price?.minMaxCaratPrice)
                if (clicked == 1) {
                    searchFragment.getSearchCount(false)
                }
                clicked = 1
            }

            rbTotal.setOnClickListener {
                selectedId = rbTotal.id
                basicViews.price?.selectedId = selectedId
                basicViews.price?.priceTab = 2

                rbCarat.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                BaseActivity.setRadioBtnTextColor(rbTotal)
                rbRap.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))

                resetPreviousTabSelection(basicViews)
                initSeekBarPriceRange(basicViews, basicViews.price?.minMaxTotalPrice)
                if (clicked == 1) {
                    searchFragment.getSearchCount(false)
                }
                clicked = 1
            }

            rbRap.setOnClickListener {
                selectedId = rbRap.id
                basicViews.price?.selectedId = selectedId
                basicViews.price?.priceTab = 3

                rbCarat.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                rbTotal.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                BaseActivity.setRadioBtnTextColor(rbRap)

                resetPreviousTabSelection(basicViews)
                initSeekBarPriceRange(basicViews, basicViews.price?.minMaxRapnetPercentage)
                if (clicked == 1) {
                    searchFragment.getSearchCount(false)
                }
                clicked = 1
            }

             // A stored selectedId of 0 takes the default picked above when one exists; any other
             // stored id wins over the default, restoring the user's last tab.
             if (basicViews.price?.selectedId == 0) {
                if (selectedId != 0)
                    basicViews.price?.selectedId = selectedId
            } else
                selectedId = basicViews.price?.selectedId!!
            // clicked is reset so the performClick below restores the tab without a count request,
            // then the listener sets it to 1 for real clicks.
            clicked = 0
             when (basicViews.price?.selectedId) {
                 R.id.rbCarat -> rbCarat.performClick()
                 R.id.rbTotal -> rbTotal.performClick()
                 R.id.rbRap -> rbRap.performClick()
             }
        }

        /**
         * Loads one range into the seek bar and fields. Applied bounds equal to an empty string
         * take the range's minValue or maxValue, null values reach the seek bar as 0.0f, and the
         * seek bar's selected values are then written back as formatted text and saved. Exceptions
         * are printed and swallowed.
         */
        private fun initSeekBarPriceRange(basicViews: BasicViews, minMaxRange: MinMaxRange?) {
            try {
                if (minMaxRange?.appliedMinValue.equals("")) {
                    minMaxRange?.appliedMinValue = minMaxRange?.minValue
                }
                if (minMaxRange?.appliedMaxValue.equals("")) {
                    minMaxRange?.appliedMaxValue = minMaxRange?.maxValue
                }

                priceSeekBar.setMinValue(minMaxRange?.min?.toFloat() ?: 0.0f)
                priceSeekBar.setMinStartValue(minMaxRange?.appliedMinValue?.toFloat() ?: 0.0f)

                priceSeekBar.setMaxValue(minMaxRange?.max?.toFloat() ?: 0.0f)
                priceSeekBar.setMaxStartValue(minMaxRange?.appliedMaxValue?.toFloat() ?: 0.0f)
                // apply commits the new bounds and start values before the selected values are
                // read back.
                priceSeekBar.apply()

                val minPosition = priceSeekBar.selectedMinValue
                val formattedNoMin = Utility.getFormattedNo(minPosition)
                val maxPosition = priceSeekBar.selectedMaxValue
                val formattedNoMax = Utility.getFormattedNo(maxPosition)

                etPriceRangeFrom.setText(formattedNoMin)
                etPriceRangeTo.setText(formattedNoMax)

                // The text just written to the fields is saved, not the raw seek bar floats, so
                // the model holds the same rounding the user sees.
                saveAppliedRange(
                    basicViews,
                    etPriceRangeFrom.text.toString(),
                    etPriceRangeTo.text.toString()
                )
                priceEditWatcher()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Replaces this holder's two field watchers; the previous ones are removed first so
         * repeated tab changes do not stack watchers on the same fields.
         */
        private fun priceEditWatcher() {
            priceFromWatcher?.let { etPriceRangeFrom.removeTextChangedListener(it) }
            priceToWatcher?.let { etPriceRangeTo.removeTextChangedListener(it) }
            val fromWatcher = EditTextWatcher(
                etPriceRangeFrom,
                SearchFragment.search,
                1, 0, priceSearchFragment
            )
            val toWatcher = EditTextWatcher(
                etPriceRangeTo,
                SearchFragment.search,
                1, 0, priceSearchFragment
            )
            etPriceRangeFrom.addTextChangedListener(fromWatcher)
            etPriceRangeTo.addTextChangedListener(toWatcher)
            priceFromWatcher = fromWatcher
            priceToWatcher = toWatcher
        }

        /**
         * Nulls the applied min and max of the two tabs other than selectedId, e.g. with rbTotal
         * selected the carat and rap ranges are cleared and the total range is kept.
         */
        private fun resetPreviousTabSelection(basicViews: BasicViews) {
            when (selectedId) {
                R.id.rbCarat -> {
                    basicViews.price?.minMaxTotalPrice?.appliedMinValue = null
                    basicViews.price?.minMaxTotalPrice?.appliedMaxValue = null
                    basicViews.price?.minMaxRapnetPercentage?.appliedMinValue = null
                    basicViews.price?.minMaxRapnetPercentage?.appliedMaxValue = null
                }

                R.id.rbTotal -> {
                    basicViews.price?.minMaxCaratPrice?.appliedMinValue = null
                    basicViews.price?.minMaxCaratPrice?.appliedMaxValue = null
                    basicViews.price?.minMaxRapnetPercentage?.appliedMinValue = null
                    basicViews.price?.minMaxRapnetPercentage?.appliedMaxValue = null
                }

                R.id.rbRap -> {
                    basicViews.price?.minMaxCaratPrice?.appliedMinValue = null
                    basicViews.price?.minMaxCaratPrice?.appliedMaxValue = null
                    basicViews.price?.minMaxTotalPrice?.appliedMinValue = null
                    basicViews.price?.minMaxTotalPrice?.appliedMaxValue = null
                }
            }
        }

        /**
         * Removes every comma from both values before storing them under the selected tab, e.g.
         * "1,250" and "12,000" become "1250" and "12000".
         */
        private fun saveAppliedRange(basicViews: BasicViews, minVal: String, maxVal: String) {
            val regex = Regex(",")
            val minValFormatted = regex.replace(minVal, "")
            val maxValFormatted = regex.replace(maxVal, "")

            when (selectedId) {
                R.id.rbCarat -> {
                    basicViews.price?.minMaxCaratPrice?.appliedMinValue = minValFormatted
                    basicViews.price?.minMaxCaratPrice?.appliedMaxValue = maxValFormatted
                }

                R.id.rbTotal -> {
                    basicViews.price?.minMaxTotalPrice?.appliedMinValue = minValFormatted
                    basicViews.price?.minMaxTotalPrice?.appliedMaxValue = maxValFormatted
                }

                R.id.rbRap -> {
                    basicViews.price?.minMaxRapnetPercentage?.appliedMinValue = minValFormatted
                    basicViews.price?.minMaxRapnetPercentage?.appliedMaxValue = maxValFormatted
                }
            }
        }
    }
}
