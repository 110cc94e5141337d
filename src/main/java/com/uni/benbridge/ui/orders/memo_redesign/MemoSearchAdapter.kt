/*
 * Builds a multi-section search filter form as a RecyclerView adapter, one row per entry of a map
 * from section keys to BasicViews. Each row's view type comes from its BasicViews.type.
 * onCreateViewHolder inflates a layout for that type, and onBindViewHolder hands the section's
 * data to a setup method that fills the row. Those setup methods create child option adapters and
 * layout managers, keeping several of them in fields for later binds. User choices are written
 * straight into the BasicViews objects as checked flags, applied ranges and toggle strings. Static
 * flags on MemoSearchActivity and in this class's companion carry the color mode, the carat mode
 * and the open intensity or overtone sheet across rebinds.
 */
package com.uni.benbridge.ui.orders.memo_redesign

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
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
import com.uni.benbridge.ui.base.BaseActivity.Companion.currency
import com.uni.benbridge.ui.base.BaseActivity.Companion.primaryColor
import com.uni.benbridge.ui.base.BaseActivity.Companion.secondaryColor
import com.uni.benbridge.ui.base.BaseActivity.Companion.setRadioBtnTextColor
import com.uni.benbridge.ui.base.BaseActivity.Companion.setSwitchViewColor
import com.uni.benbridge.ui.listeners.OnUpdateItemListener
import com.uni.benbridge.ui.search.CaratAdapter
import com.uni.benbridge.ui.search.CaratAdvancedFilterAdapter
import com.uni.benbridge.ui.search.CertLabAdapter
import com.uni.benbridge.ui.search.ClarityAdapter
import com.uni.benbridge.ui.search.ColorAdapter
import com.uni.benbridge.ui.search.FancyColorAdapter
import com.uni.benbridge.ui.search.FinishItemAdapterBasicSearch
import com.uni.benbridge.ui.search.FinishingAdapter
import com.uni.benbridge.ui.search.FluorescenceAdapter
import com.uni.benbridge.ui.search.IntensityAdapter
import com.uni.benbridge.ui.search.KeyValueItem
import com.uni.benbridge.ui.search.OriginCertAdapter
import com.uni.benbridge.ui.search.OriginIdAdapter
import com.uni.benbridge.ui.search.OvertoneAdapter
import com.uni.benbridge.ui.search.RegionItemAdapter
import com.uni.benbridge.ui.search.ShapeAdapter
import com.uni.benbridge.ui.search.ShapeFanciesAdapter
import com.uni.benbridge.utils.CustomLayoutManager
import com.uni.benbridge.utils.EditTextWatcher
import com.uni.benbridge.utils.Utility.Companion.addAllOptionToCaratFilter
import com.uni.benbridge.utils.Utility.Companion.addAllOptionToColorFilter
import com.uni.benbridge.utils.Utility.Companion.disableOptions
import com.uni.benbridge.utils.Utility.Companion.getFormattedNo
import com.uni.benbridge.utils.Utility.Companion.getWidth
import com.uni.benbridge.utils.Utility.Companion.isTablet
import java.util.Locale

/**
 * The BasicViews objects in the map are changed in place, so whoever passed the map reads the
 * chosen filters from those same objects. The adapter registers itself as the selection listener
 * of the child adapters it builds.
 */
class MemoSearchAdapter(
    private var basicSearchViews: HashMap<Int, BasicViews>,
    private val activity: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener,
    OnUpdateItemListener {
    /**
     * Set each time the color row binds. showIntOverDialog reads its intensity and overtone
     * labels, so that dialog must not open before the color row has been bound once.
     */
    private lateinit var coloHolder: ColorViewHolder
    /**
     * Replaced on each carat bind that has a caratRange list.
     */
    private var caratAdapter: CaratAdapter? = null
    /**
     * Replaced on each color bind that has white colors. loadAdapter passes whatever value this
     * holds at that moment to the heart and luster adapters.
     */
    private var colorAdapter: ColorAdapter? = null
    /**
     * Created on the first color bind that has fancy colors, then reused. Like colorAdapter, it is
     * also passed to the heart and luster adapters.
     */
    private var fancyColorAdapter: FancyColorAdapter? = null
    /**
     * Created once, on the first shape bind where views.shape exists. Later binds reuse it and
     * only replace the fancies adapter.
     */
    private var shapeAdapter: ShapeAdapter? = null
    /**
     * Replaced on every shape bind and linked both ways with shapeAdapter.
     */
    private var shapeFanciesAdapter: ShapeFanciesAdapter? = null
    /**
     * Created on the first cert-lab bind that has certificates, then reused.
     */
    private var certLabAdapter: CertLabAdapter? = null
    /**
     * Created on the first clarity bind that has clarity items, then reused.
     */
    private var clarityAdapter: ClarityAdapter? = null
    /**
     * Layout managers are created on first bind. Later binds only call loadSpanCount on the
     * existing instance, except that the carat list gets a new one when its view is new.
     */
    private var layoutManagerColors: CustomLayoutManager? = null
    private var layoutManagerShape: CustomLayoutManager? = null
    private var layoutManagerClarity: CustomLayoutManager? = null
    private var layoutManagerCarat: CustomLayoutManager? = null
    private var layoutManagerOriginId: CustomLayoutManager? = null
    private var layoutManagerRegion: CustomLayoutManager? = null
    private var layoutManagerFlorescence: CustomLayoutManager? = null
    private var layoutManagerCertLab: CustomLayoutManager? = null
    /**
     * Stays null while views.region is null, so creation is tried again on the next bind.
     */
    private var regionAdapter: RegionItemAdapter? = null
    /**
     * Snapshot of the map's keys, taken at construction. getItemViewType maps a position to a key
     * through it, so row order follows the HashMap's key iteration order, and keys added to the
     * map later are not seen here.
     */
    private var keyList = ArrayList(basicSearchViews.keys)
    /**
     * Holder from the latest heart and luster bind. setHeartLusterAdapter hides this holder's
     * whole row when both lists are missing.
     */
    private var heartLusterHolder: HeartLusterViewHolder? = null

    companion object {
        /**
         * Shared by every instance. Holds the intensity or overtone sheet currently shown, so that
         * a new sheet, or a tablet rebind of the color row, can cancel it first.
         */
        var bottomSheetDialog: BottomSheetDialog? = null
        var width: Int = 0
        /**
         * -1 means no sheet has been opened or the last one was closed, 0 means intensity and 1
         * means overtone. On tablets
         * setColorAdapter uses it to reopen the same kind of sheet.
         */
        var showBottomSheet = -1
        /**
         * These are the view types, and onBindViewHolder also uses them as map keys. Each
         * section's BasicViews must therefore be stored under the key equal to its type, or the !!
         * lookup there throws.
         */
        const val SHAPE = 0
        const val CARROT = 1
        const val COLOR = 2
        const val CLARITY = 3
        const val FINISHING = 4
        const val HEARTS_LUSTER = 5
        const val FLUORESCENCE = 6
        const val CERTIFICATE_LAB = 7
        const val REGION = 8
        const val ORIGIN = 9
        const val PRICE = 10
    }

    /**
     * Each view type gets its own holder class. The clarity, fluorescence and region rows share
     * the item_common_search layout. The carat holder receives this adapter so its advanced carat
     * list can report to it. Any other type throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SHAPE -> ShapeViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_shape_search, parent, false)
            )

            CARROT -> CaratViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_carat_search, parent, false),
                this
            )

            COLOR -> ColorViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_color_search, parent, false)
            )

            CLARITY -> ClarityViewHolder(
                LayoutInflater.from(activity)
                    .inflate(R.layout.item_common_search, parent, false)
            )

            FINISHING -> FinishingViewHolder(
                LayoutInflater.from(activity)
                    .inflate(R.layout.item_finish_search, parent, false)
            )

            HEARTS_LUSTER -> HeartLusterViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_heart_luster, parent, false)
            )

            FLUORESCENCE -> FluorescenceViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_common_search, parent, false)
            )

            CERTIFICATE_LAB -> CertLabViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_certlab_search, parent, false)
            )

            REGION -> RegionViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_common_search, parent, false)
            )

            ORIGIN -> OriginViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_origin_search, parent, false)
            )

            PRICE -> PriceViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_price_search, parent, false)
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return basicSearchViews.size
    }

    /**
     * The position selects a key from keyList, and the type is read from that entry's BasicViews.
     * The fallback 0, which is SHAPE, is used when the map or keyList is empty.
     */
    override fun getItemViewType(position: Int): Int {
        return if (basicSearchViews.isNotEmpty() && keyList.isNotEmpty()) {
            val view = basicSearchViews[keyList[position]]
            view!!.type
        }else{
            0
        }
    }

    /**
     * Dispatches on the holder's view type and fetches data by the type constant rather than by
     * position. The color holder is stored before setColorAdapter runs because, on tablets, that
     * method can open the intensity or overtone sheet through performClick, and the sheet reads
     * coloHolder. The heart and luster holder is stored first because setHeartLusterAdapter reads
     * the field.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            SHAPE -> {
                val shapeHolder = holder as ShapeViewHolder
                val views = basicSearchViews[SHAPE]!!
                setShapeAdapter(views, shapeHolder)
            }

            CARROT -> {
                val caratHolder = holder as CaratViewHolder
                val views = basicSearchViews[CARROT]!!
                setCarrotData(views, caratHolder)
            }

            COLOR -> {
                val colorHolder = holder as ColorViewHolder
                this.coloHolder = colorHolder
                val views = basicSearchViews[COLOR]!!
                setColorAdapter(views, colorHolder)
            }

            CLARITY -> {
                val clarityHolder = holder as ClarityViewHolder
                val views = basicSearchViews[CLARITY]!!
                setClarityAdapter(views, clarityHolder)
            }

            FINISHING -> {
                val finishHolder = holder as FinishingViewHolder
                val views = basicSearchViews[FINISHING]!!
                finishHolder.setFinishingAdapter(
                    views,
                    this,
                    activity
                )
            }

            HEARTS_LUSTER -> {
                val heartHolder = holder as HeartLusterViewHolder
                this.heartLusterHolder = heartHolder
                val views = basicSearchViews[HEARTS_LUSTER]!!
                setHeartLusterAdapter(views, heartHolder)
            }

            FLUORESCENCE -> {
                val fluorescenceHolder = holder as FluorescenceViewHolder
                val views = basicSearchViews[FLUORESCENCE]!!
                setFluorescenceAdapter(views, fluorescenceHolder)
            }

            CERTIFICATE_LAB -> {
                val certLabHolder = holder as CertLabViewHolder
                val views = basicSearchViews[CERTIFICATE_LAB]!!
                setCertLabAdapter(views, certLabHolder)
            }

            REGION -> {
                val regionHolder = holder as RegionViewHolder
                val views = basicSearchViews[REGION]!!
                setRegionAdapter(views, regionHolder)
            }

            ORIGIN -> {
                val originHolder = holder as OriginViewHolder
                val items = basicSearchViews[ORIGIN]!!
                setOriginAdapter(items, originHolder)
            }

            PRICE -> {
                val originHolder = holder as PriceViewHolder
                val items = basicSearchViews[PRICE]!!
                originHolder.setPriceView(items)
            }
        }
    }

    /**
     * recyclerView lists the shapes and recyclerViewFancies lists the shape filter options.
     */
    class ShapeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commonLn: LinearLayout = itemView.findViewById(R.id.commonLn)
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        val recyclerViewFancies: RecyclerView = itemView.findViewById(R.id.recyclerViewFancies)
    }

    /**
     * Holds the carat row's views and the state that must survive rebinds of the same view: the
     * advanced carat adapter and the two text watchers. basicSearchAdapter becomes the listener of
     * the advanced carat adapter.
     */
    class CaratViewHolder(itemView: View, basicSearchAdapter: MemoSearchAdapter) :
        RecyclerView.ViewHolder(itemView) {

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
        private val contextObject = basicSearchAdapter
        /**
         * Created by the first addAdvanceCaratFilter call; later calls only refresh it.
         */
        var caratAdvancedAdapter: CaratAdvancedFilterAdapter? = null
        val caratSwitch: SwitchCompat = itemView.findViewById(R.id.caratSwitch)
        val pairDiffLL: LinearLayout = itemView.findViewById(R.id.pairDiffLL)
        val caratPairLL: LinearLayout = itemView.findViewById(R.id.caratPairLL)
        val btnRemovePairDiff: ImageView = itemView.findViewById(R.id.btnRemovePairDiff)
        val btnAddPairDiff: ImageView = itemView.findViewById(R.id.btnAddPairDiff)
        val etCaratPairDiff: EditText = itemView.findViewById(R.id.etCaratPairDiff)
        /**
         * The watchers currently attached to the two range fields. They are kept so the outer
         * priceEditWatcher can remove them before attaching new ones.
         */
        var caratFromWatcher: TextWatcher? = null
        var caratToWatcher: TextWatcher? = null

        /**
         * The range bar is drawn in primaryColor with thumb highlights in secondaryColor. Both
         * strings go through Color.parseColor, which throws IllegalArgumentException for a string
         * it cannot parse.
         */
        init {
            sbPrice.setBarHighlightColor(Color.parseColor(primaryColor))
            sbPrice.setLeftThumbColor(Color.parseColor(primaryColor))
            sbPrice.setRightThumbColor(Color.parseColor(primaryColor))
            sbPrice.setLeftThumbHighlightColor(
                Color.parseColor(secondaryColor)
            )
            sbPrice.setRightThumbHighlightColor(
                Color.parseColor(secondaryColor)
            )
            setSwitchViewColor(caratSwitch)
            disableOptions(etCaratRangeFrom)
            disableOptions(etCaratRangeTo)
        }

        /**
         * Writes the pair tolerance into the model. A hidden tolerance row means pairing is off,
         * so the tolerance goes back to "0.01" with toggle "0". Otherwise pairDiff is rounded to
         * two decimals and shown with exactly two. For example, 0.1 becomes "0.10", and
         * 0.020000000000000004 (0.01 + 0.01) becomes "0.02". The value is then stored with toggle
         * "1". Callers must set pairDiffLL's visibility before calling, because the branch reads
         * it.
         */
        fun setDiffToView(pairDiff: Double, basicViews: BasicViews) {
            if (pairDiffLL.visibility == View.GONE) {
                basicViews.carat?.pairTolerance = "0.01"
                basicViews.carat?.pairToleranceToggle = "0"
            } else {
                // Locale.US keeps the decimal separator a dot, which the split on "." below
                // depends on.
                val formattedValue = String.format(Locale.US, "%.2f", pairDiff)
                val formattedDiff = formattedValue.toDouble()
                val finalRTF = formattedDiff.toString().split(".")
                // Double.toString drops a trailing zero (0.10 prints as 0.1), so a one-digit
                // fraction is padded back to two digits.
                val finalDiff = if(finalRTF[1].length==1) finalRTF[0]+"."+finalRTF[1]+"0" else finalRTF[0]+"."+finalRTF[1]
                etCaratPairDiff.text = Editable.Factory.getInstance().newEditable(finalDiff)
                basicViews.carat?.pairTolerance = etCaratPairDiff.text.toString()
                basicViews.carat?.pairToleranceToggle = "1"
            }
        }

        /**
         * Counts checked entries, skipping any whose key is "-1". A null list counts as 0. The
         * result is passed to CaratAdapter as the number of white colors selected.
         */
        fun getSelectedColorCount(caratWhiteItem: ArrayList<KeyValueItem>?): Int {
            var total = 0
            if (caratWhiteItem != null) {
                for (item in caratWhiteItem) {
                    if (item.key != "-1" && item.isChecked) {
                        total++
                    }
                }
                return total
            }
            return total
        }

        /**
         * Adds the typed range as one custom carat entry, formatted "from - to" from the two
         * fields, such as "0.50 - 1.00". A string already in the list is ignored. The new entry's
         * id is the list size before adding, so ids run 0, 1, 2 until rbAdvance clears the list.
         * caratAdvanced and its advancedCaratList must be non-null, because caratAlreadyExists
         * dereferences the list with !!.
         */
        fun addAdvanceCaratFilter(caratAdvanced: CaratAdvanced?) {
            val customCarat =
                "${etCaratRangeFrom.text} - ${etCaratRangeTo.text}"
            if (!caratAlreadyExists(customCarat, caratAdvanced)) {
                val advancedCaratModel = AdvancedCaratModel()
                advancedCaratModel.id = caratAdvanced?.advancedCaratList?.size
                advancedCaratModel.customCaratRange = customCarat
                caratAdvanced?.advancedCaratList?.add(advancedCaratModel)
                caratAdvanced?.advancedCaratList?.let { setAdvanceCaratFilter(it) }
                // Reports the new item count through the adapter's own listener, which
                // setAdvanceCaratFilter set to the outer adapter.
                caratAdvancedAdapter?.onSelectItemListener?.onItemSelected(
                    CARROT,
                    caratAdvancedAdapter?.itemCount!!
                )
            }
        }

        /**
         * The first call wraps the given list directly, so later additions to that same list
         * appear after notifyDataSetChanged.
         */
        private fun setAdvanceCaratFilter(advancedCaratModel: ArrayList<AdvancedCaratModel>) {
            if (caratAdvancedAdapter == null) {
                caratAdvancedAdapter =
                    CaratAdvancedFilterAdapter(advancedCaratModel, itemView.context)
                rvAdvancedCarat.adapter = caratAdvancedAdapter
                caratAdvancedAdapter?.setOnItemSelectedListener(contextObject)

            } else {
                caratAdvancedAdapter?.notifyDataSetChanged()
            }
        }

        /**
         * Uses exact string comparison, so "0.5 - 1" and "0.50 - 1.00" count as different ranges.
         */
        private fun caratAlreadyExists(carat: String, caratAdvanced: CaratAdvanced?): Boolean {
            for (i in caratAdvanced?.advancedCaratList!!) {
                if (carat == i.customCaratRange) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Same counting rule as getSelectedColorCount: checked entries whose key is not "-1", and 0
     * for null. It supplies the carat selection count passed to ColorAdapter and the clarity count
     * passed to ClarityAdapter.
     */
    private fun getSelectedCaratCount(caratRangeItem: ArrayList<KeyValueItem>?): Int {
        var total = 0
        if (caratRangeItem != null) {
            for (item in caratRangeItem) {
                if (item.key != "-1" && item.isChecked) {
                    total++
                }
            }
            return total
        }
        return total
    }

    /**
     * tilCertNo wraps etCertNo. setCertLabAdapter shows it only when the model has a
     * certificationNumber.
     */
    class CertLabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val certLn: LinearLayout = itemView.findViewById(R.id.certLn)
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val tilCertNo: TextInputLayout = itemView.findViewById(R.id.tilCertNo)
        val etCertNo: TextInputEditText = itemView.findViewById(R.id.etCertNo)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    class RegionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        val commonLn: LinearLayout = itemView.findViewById(R.id.commonLn)
    }

    /**
     * Handles the price row, which offers up to three tabs: the carat, total and rap ranges, each
     * with its own MinMaxRange. Only the selected tab keeps applied values. Choosing a tab clears
     * the other tabs' applied min and max, then loads the chosen range into the seek bar and the
     * two text fields.
     */
    class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var clicked = 0
        /**
         * R.id of the selected tab's radio button, or 0 before any tab has been picked. The reset
         * and save helpers switch on this value.
         */
        private var selectedId = 0
        private val catType: TextView = itemView.findViewById(R.id.categoryType)
        private val tvCurrency: TextView = itemView.findViewById(R.id.tvCurrency)
        private val rbCarat: RadioButton = itemView.findViewById(R.id.rbCarat)
        private val rbRap: RadioButton = itemView.findViewById(R.id.rbRap)
        private val rbTotal: RadioButton = itemView.findViewById(R.id.rbTotal)
        private val etPriceRangeFrom: EditText = itemView.findViewById(R.id.etPriceRangeFrom)
        private val etPriceRangeTo: EditText = itemView.findViewById(R.id.etPriceRangeTo)
        private val priceSeekBar: CrystalRangeSeekbar = itemView.findViewById(R.id.priceSeekBar)
        private var priceFromWatcher: TextWatcher? = null
        private var priceToWatcher: TextWatcher? = null

        init {
            priceSeekBar.setBarHighlightColor(Color.parseColor(primaryColor))
            priceSeekBar.setLeftThumbColor(Color.parseColor(primaryColor))
            priceSeekBar.setRightThumbColor(Color.parseColor(primaryColor))
            priceSeekBar.setLeftThumbHighlightColor(
                Color.parseColor(secondaryColor)
            )
            priceSeekBar.setRightThumbHighlightColor(
                Color.parseColor(secondaryColor)
            )
            disableOptions(etPriceRangeFrom)
            disableOptions(etPriceRangeTo)
        }

        /**
         * Shows a tab for each range that exists. The default tab is the last present one in the
         * order carat, rap, total, so total wins when all three exist and priceTab becomes 2. The
         * codes written to priceTab are 1 for carat, 2 for total and 3 for rap. views.price must
         * be non-null: with a null price the selectedId check below is not 0, and the !! there
         * throws.
         */
        fun setPriceView(views: BasicViews) {
            clicked = 0
            catType.text = itemView.context.getString(R.string.price)
            if (!(currency.isNullOrEmpty())) {
                tvCurrency.text = ("($currency)")
                tvCurrency.visibility = View.VISIBLE
            }
            if (views.price?.minMaxCaratPrice != null) {
                rbCarat.visibility = View.VISIBLE
                selectedId = rbCarat.id
                views.price?.priceTab = 1
            } else {
                rbCarat.visibility = View.GONE
            }
            if (views.price?.minMaxRapnetPercentage != null) {
                rbRap.visibility = View.VISIBLE
                selectedId = rbRap.id
                views.price?.priceTab = 3
            } else {
                rbRap.visibility = View.GONE
            }
            if (views.price?.minMaxTotalPrice != null) {
                rbTotal.visibility = View.VISIBLE
                selectedId = rbTotal.id
                views.price?.priceTab = 2
            } else {
                rbTotal.visibility = View.GONE
            }
            // Each tab listener sets selectedId before calling resetPreviousTabSelection. The
            // reset therefore clears the other two tabs and keeps the one just chosen.
            rbCarat.setOnClickListener {
                selectedId = rbCarat.id
                views.price?.selectedId = selectedId
                views.price?.priceTab = 1
                setRadioBtnTextColor(rbCarat)
                rbTotal.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                rbRap.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                resetPreviousTabSelection(views)
                initSeekBarPriceRange(views, views.price?.minMaxCaratPrice)
                clicked = 1
            }
            rbTotal.setOnClickListener {
                selectedId = rbTotal.id
                views.price?.selectedId = selectedId
                views.price?.priceTab = 2
                rbCarat.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                setRadioBtnTextColor(rbTotal)
                rbRap.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                resetPreviousTabSelection(views)
                initSeekBarPriceRange(views, views.price?.minMaxTotalPrice)
                clicked = 1
            }
            rbRap.setOnClickListener {
                selectedId = rbRap.id
                views.price?.selectedId = selectedId
                views.price?.priceTab = 3
                rbCarat.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                rbTotal.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color))
                setRadioBtnTextColor(rbRap)
                resetPreviousTabSelection(views)
                initSeekBarPriceRange(views, views.price?.minMaxRapnetPercentage)
                clicked = 1
            }
            // A stored selectedId of 0 means the model has no choice yet, so the default found
            // above is saved. Otherwise the saved tab replaces the default.
            if (views.price?.selectedId == 0) {
                if (selectedId != 0) {
                    views.price?.selectedId = selectedId
                }
            } else {
                selectedId = views.price?.selectedId!!
            }
            clicked = 0
            // performClick runs the saved tab's listener, which does the whole selection: styling,
            // clearing the other tabs and loading the seek bar. Nothing runs when no tab is saved.
            when (views.price?.selectedId) {
                R.id.rbCarat -> {
                    rbCarat.performClick()
                }

                R.id.rbRap -> {
                    rbRap.performClick()
                }

                R.id.rbTotal -> {
                    rbTotal.performClick()
                }
            }
        }

        /**
         * Example: a range with min 0, max 5000, minValue 100, maxValue 4000 and no applied
         * values. The bar then spans 0 to 5000 with thumbs at 100 and 4000. The fields show those
         * numbers as formatted by getFormattedNo, and they are saved back as the tab's applied
         * range. A value that does not parse as a float throws; the catch prints it, and the rest
         * of the method is skipped.
         */
        private fun initSeekBarPriceRange(views: BasicViews, range: MinMaxRange?) {
            try {
                // An empty or missing applied value means nothing has been chosen yet, so the
                // range default is used. Values that are still missing fall back to 0f below.
                if (range != null && range.appliedMinValue.isNullOrEmpty()) {
                    range.appliedMinValue = range.minValue
                }
                if (range != null && range.appliedMaxValue.isNullOrEmpty()) {
                    range.appliedMaxValue = range.maxValue
                }
                priceSeekBar.setMinValue(range?.min?.toFloat() ?: 0f)
                priceSeekBar.setMinStartValue(range?.appliedMinValue?.toFloat() ?: 0f)
                priceSeekBar.setMaxValue(range?.max?.toFloat() ?: 0f)
                priceSeekBar.setMaxStartValue(range?.appliedMaxValue?.toFloat() ?: 0f)
                priceSeekBar.apply()

                // The values are read back from the bar after apply(), so the fields show the
                // bar's own selected values rather than the raw strings.
                val minValue: Number = priceSeekBar.selectedMinValue
                val maxValue: Number = priceSeekBar.selectedMaxValue
                etPriceRangeFrom.setText(getFormattedNo(minValue))
                etPriceRangeTo.setText(getFormattedNo(maxValue))
                // The watchers attached by the previous call are still on the fields while this
                // text is set. priceEditWatcher replaces them only afterwards.
                saveAppliedRange(views, etPriceRangeFrom.text.toString(), etPriceRangeTo.text.toString())
                priceEditWatcher()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Removes this holder's earlier watchers before adding new ones, so each field keeps a
         * single watcher from this method no matter how many times the bar is reloaded.
         */
        private fun priceEditWatcher() {
            priceFromWatcher?.let { etPriceRangeFrom.removeTextChangedListener(it) }
            priceToWatcher?.let { etPriceRangeTo.removeTextChangedListener(it) }
            val fromWatcher = EditTextWatcher(
                etPriceRangeFrom,
                MemoSearchActivity.search,
                1,
                0,
                null
            )
            priceFromWatcher = fromWatcher
            etPriceRangeFrom.addTextChangedListener(fromWatcher)
            val toWatcher = EditTextWatcher(
                etPriceRangeTo,
                MemoSearchActivity.search,
                1,
                0,
                null
            )
            priceToWatcher = toWatcher
            etPriceRangeTo.addTextChangedListener(toWatcher)
        }

        /**
         * Clears the applied min and max of every range except the one named by selectedId. For
         * example, with rbTotal selected, the rap and carat ranges lose their applied values, so
         * initSeekBarPriceRange later starts them again from their defaults.
         */
        private fun resetPreviousTabSelection(views: BasicViews) {
            when (selectedId) {
                R.id.rbCarat -> {
                    views.price?.minMaxTotalPrice?.appliedMinValue = null
                    views.price?.minMaxTotalPrice?.appliedMaxValue = null
                    views.price?.minMaxRapnetPercentage?.appliedMinValue = null
                    views.price?.minMaxRapnetPercentage?.appliedMaxValue = null
                }

                R.id.rbTotal -> {
                    views.price?.minMaxRapnetPercentage?.appliedMinValue = null
                    views.price?.minMaxRapnetPercentage?.appliedMaxValue = null
                    views.price?.minMaxCaratPrice?.appliedMinValue = null
                    views.price?.minMaxCaratPrice?.appliedMaxValue = null
                }

                R.id.rbRap -> {
                    views.price?.minMaxTotalPrice?.appliedMinValue = null
                    views.price?.minMaxTotalPrice?.appliedMaxValue = null
                    views.price?.minMaxCaratPrice?.appliedMinValue = null
                    views.price?.minMaxCaratPrice?.appliedMaxValue = null
                }

            }
        }

        /**
         * Strips commas from the displayed numbers before storing them, so "12,500" becomes
         * "12500". The values go on the range of the current tab; with no tab selected, nothing is
         * stored.
         */
        private fun saveAppliedRange(
            views: BasicViews,
            minVal: String,
            maxVal: String,
        ) {
            val minValue = minVal.replace(",".toRegex(), "")
            val maxValue = maxVal.replace(",".toRegex(), "")
            when (selectedId) {
                R.id.rbCarat -> {
                    views.price?.minMaxCaratPrice?.appliedMinValue = minValue
                    views.price?.minMaxCaratPrice?.appliedMaxValue = maxValue
                }
                R.id.rbTotal -> {
                    views.price?.minMaxTotalPrice?.appliedMinValue = minValue
                    views.price?.minMaxTotalPrice?.appliedMaxValue = maxValue
                }
                R.id.rbRap -> {
                    views.price?.minMaxRapnetPercentage?.appliedMinValue = minValue
                    views.price?.minMaxRapnetPercentage?.appliedMaxValue = maxValue
                }
            }

        }
    }

    /**
     * Receives reports from the origin certificate adapter and passes them on to the origin id
     * adapter. setOriginAdapter replaces both adapters on every bind.
     */
    class OriginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        OnUpdateItemListener {
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerOriginCert: RecyclerView = itemView.findViewById(R.id.recyclerOriginCert)
        val recyclerOriginId: RecyclerView = itemView.findViewById(R.id.recyclerOriginId)
        val commonLn: LinearLayout = itemView.findViewById(R.id.commonLn)
        var originCertAdapter: OriginCertAdapter? = null
        var originIdAdapter: OriginIdAdapter? = null
        /**
         * A viewType of 1 or a count of 0 calls updateList(true); anything else calls
         * updateList(false).
         */
        override fun onItemSelected(viewType: Int, count: Int) {
            if (viewType == "1".toInt() || count == 0) {
                originIdAdapter?.updateList(true)
            } else {
                originIdAdapter?.updateList(false)
            }
        }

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
     * switchItemNoBgm is tinted once here. setColorAdapter decides on each bind whether it is
     * shown.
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
            setSwitchViewColor(switchItemNoBgm)
        }

    }

    class ClarityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commonLn: LinearLayout = itemView.findViewById(R.id.commonLn)
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    /**
     * Shows the cut, polish and symmetry lists plus two switches. Turning the triple switch on
     * checks the first entry of all three lists. Turning the double switch on checks the first
     * polish and symmetry entries. Only one switch can be on at a time.
     */
    class FinishingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val catType: TextView = itemView.findViewById(R.id.categoryType)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        private val textValueDouble = itemView.findViewById<TextView>(R.id.textValueDouble)
        private val textValueTriple = itemView.findViewById<TextView>(R.id.textValueTriple)
        private val switchTripleEx: SwitchCompat = itemView.findViewById(R.id.switchTripleEx)
        private val switchDoubleEx: SwitchCompat = itemView.findViewById(R.id.switchDoubleEx)
        private var onSelectListener: OnUpdateItemListener? = null
        /**
         * Rebuilt on each setFinishingAdapter call. The check helpers refresh it after changing
         * entries, so they must not run before the first call.
         */
        private lateinit var finishAdapter: FinishingAdapter

        init {
            setSwitchViewColor(switchDoubleEx)
            setSwitchViewColor(switchTripleEx)
        }

        /**
         * Builds the lists in the fixed order cut, polish, symmetry, each under its localized
         * title and only when that list exists. The header shows only when at least one list
         * exists. onSelectItemListener receives the finishing adapter's selections and the -1, -1
         * report sent after each switch click.
         */
        fun setFinishingAdapter(
            views: BasicViews,
            onSelectItemListener: OnUpdateItemListener,
            activity: Context
        ) {
            onSelectListener = onSelectItemListener
            val manager = LinearLayoutManager(itemView.context)
            catType.text = itemView.context.getString(R.string.finishing)
            catType.visibility = View.GONE
            val items = LinkedHashMap<String, List<KeyValueItem>?>()
            if (views.finshing?.cut != null) {
                items[itemView.context.getString(R.string.cut)] = views.finshing?.cut
            }
            if (views.finshing?.polish != null) {
                items[itemView.context.getString(R.string.polish)] = views.finshing?.polish
            }
            if (views.finshing?.symmetry != null) {
                items[itemView.context.getString(R.string.symmetry)] = views.finshing?.symmetry
            }
            if (items.size > 0) {
                catType.visibility = View.VISIBLE
            }
            finishAdapter =
                FinishingAdapter(items, activity)
            finishAdapter.setOnItemSelectedListener(onSelectListener!!)
            recyclerView.adapter = finishAdapter
            recyclerView.layoutManager = manager
            if (views.finshing?.finishingTripleEx != null) {
                switchTripleEx.visibility = View.VISIBLE
            }
            if (views.finshing?.finishingTwoEx != null) {
                switchDoubleEx.visibility = View.VISIBLE
            }

            // Preset the excellent switches from the first cut, polish and symmetry entries
            if (views.finshing?.cut == null && views.finshing?.polish != null && views.finshing?.symmetry != null) {
                if (views.finshing?.polish?.get(0)?.isChecked!! && views.finshing?.symmetry?.get(0)?.isChecked!!) {
                    handleTripleBt(views, false)
                    handleDoubleBt(views, true)
                } else if (views.finshing?.isDoubleSelected!!) {
                    handleTripleBt(views, false)
                    handleDoubleBt(views, false)
                }
            } else if (views.finshing?.cut != null && views.finshing?.polish != null && views.finshing?.symmetry != null) {
                when {
                    views.finshing?.cut?.get(0)?.isChecked!! && views.finshing?.polish?.get(0)?.isChecked!!
                            && views.finshing?.symmetry?.get(0)?.isChecked!! -> {
                        handleTripleBt(views, true)
                        handleDoubleBt(views, false)
                    }

                    !views.finshing?.cut?.get(0)?.isChecked!! && views.finshing?.polish?.get(0)?.isChecked!!
                            && views.finshing?.symmetry?.get(0)?.isChecked!! -> {
                        handleTripleBt(views, false)
                        handleDoubleBt(views, true)
                    }

                    else -> {
                        handleTripleBt(views, false)
                        handleDoubleBt(views, false)
                    }
                }
            }

            /***Triple Exellent***/
            switchTripleEx.setOnClickListener {
                // The flag is flipped in the model. The switch has already flipped its own checked
                // state before this listener runs, so the two agree only if they agreed before the
                // click. A null flag counts as off and becomes true.
                views.finshing?.isTripleSelected = views.finshing?.isTripleSelected != true

                // Double is cleared before triple is applied. Clearing double unchecks the first
                // polish and symmetry entries, and checkUncheckTripleView below checks them again,
                // so they end up checked along with cut.
                if (views.finshing?.isTripleSelected == true && views.finshing?.isDoubleSelected == true) {
                    views.finshing?.isDoubleSelected = false
                    textValueDouble.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.text_color
                        )
                    )
                    textValueDouble.setTypeface(null, Typeface.NORMAL)
                    switchDoubleEx.isChecked = views.finshing?.isDoubleSelected == true
                    checkUncheckDoubleView(views, false)
                }

                if (views.finshing?.isTripleSelected == true) {
                    switchTripleEx.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.selectedFont
                        )
                    )
                    switchTripleEx.setTypeface(null, Typeface.BOLD)
                    checkUncheckTripleView(views, true)
                } else {
                    switchTripleEx.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.text_color
                        )
                    )
                    switchTripleEx.setTypeface(null, Typeface.NORMAL)
                    checkUncheckTripleView(views, false)
                }
                // The listener receives -1, -1 after every click, whatever changed.
                onSelectListener?.onItemSelected(-1, -1)
            }

            /***Double Exellent***/
            switchDoubleEx.setOnClickListener {
                // Same flip as the triple switch, with a null flag counting as off.
                views.finshing?.isDoubleSelected = views.finshing?.isDoubleSelected != true

                // Triple is cleared first, which unchecks the first cut, polish and symmetry
                // entries. checkUncheckDoubleView then rechecks polish and symmetry, leaving only
                // cut's first entry unchecked.
                if (views.finshing?.isDoubleSelected == true && views.finshing?.isTripleSelected == true) {
                    views.finshing?.isTripleSelected = false
                    textValueTriple.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.text_color
                        )
                    )
                    textValueTriple.setTypeface(null, Typeface.NORMAL)
                    switchTripleEx.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.text_color
                        )
                    )
                    switchTripleEx.setTypeface(null, Typeface.NORMAL)
                    switchTripleEx.isChecked = views.finshing?.isTripleSelected == true
                    checkUncheckTripleView(views, false)
                }

                if (views.finshing?.isDoubleSelected == true) {
                    checkUncheckDoubleView(views, true)
                    switchDoubleEx.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.selectedFont
                        )
                    )
                    switchDoubleEx.setTypeface(null, Typeface.BOLD)
                } else {
                    switchDoubleEx.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.text_color
                        )
                    )
                    switchDoubleEx.setTypeface(null, Typeface.NORMAL)
                    checkUncheckDoubleView(views, false)
                }
                onSelectListener?.onItemSelected(-1, -1)
            }

        }

        /**
         * Sets the switch and the model together so the preset leaves them in agreement. Unlike a
         * click, this does not touch the lists or the toggle strings.
         */
        private fun handleTripleBt(views: BasicViews, isChecked: Boolean) {
            switchTripleEx.isChecked = isChecked
            views.finshing?.isTripleSelected = isChecked
        }

        private fun handleDoubleBt(views: BasicViews, isChecked: Boolean) {
            switchDoubleEx.isChecked = isChecked
            views.finshing?.isDoubleSelected = isChecked
        }

        /**
         * Sets finishingTripleEx to "1" or "0". It then changes only the first entry of each
         * present list, because each loop breaks after one pass; an empty list is left alone. Any
         * exception is printed, and the adapter is then not refreshed.
         */
        private fun checkUncheckTripleView(views: BasicViews, check: Boolean) {
            try {
                views.finshing?.finishingTripleEx = if (check) "1" else "0"
                if (views.finshing?.cut != null) {
                    for (i in views.finshing?.cut!!) {
                        i.isChecked = check
                        break
                    }
                }
                if (views.finshing?.polish != null) {
                    for (i in views.finshing?.polish!!) {
                        i.isChecked = check
                        break
                    }
                }
                if (views.finshing?.symmetry != null) {
                    for (i in views.finshing?.symmetry!!) {
                        i.isChecked = check
                        break
                    }
                }
                finishAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same as checkUncheckTripleView for the double switch: it sets finishingTwoEx and the
         * first polish and symmetry entries, leaving cut alone.
         */
        private fun checkUncheckDoubleView(views: BasicViews, check: Boolean) {
            try {
                views.finshing?.finishingTwoEx = if (check) "1" else "0"
                if (views.finshing?.polish != null) {
                    for (i in views.finshing!!.polish!!) {
                        i.isChecked = check
                        break
                    }
                }
                if (views.finshing?.symmetry != null) {
                    for (i in views.finshing!!.symmetry!!) {
                        i.isChecked = check
                        break
                    }
                }
                finishAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class FluorescenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commonLn: LinearLayout = itemView.findViewById(R.id.commonLn)
        val catType: TextView = itemView.findViewById(R.id.categoryType)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    /**
     * Fills one heart or luster list. The title is shown in bold, and a
     * FinishItemAdapterBasicSearch is built with the current colorAdapter and fancyColorAdapter
     * values, which are null until the color row sets them. Each call creates a new horizontal
     * CustomLayoutManager. Tablets add top and left padding. Scrolling is turned off for the
     * luster list on phones and tablets alike; it is not turned off here for the heart list.
     */
    private fun loadAdapter(
        recyclerView: RecyclerView, textView: TextView, listener: OnUpdateItemListener, item: List<KeyValueItem>,
        key: String
    ) {
        textView.visibility = View.VISIBLE
        textView.text = key
        textView.setTypeface(null, Typeface.BOLD)
        val adapter = FinishItemAdapterBasicSearch(
            item,
            activity,
            R.layout.item_wrap_textlayout,
            key,
            fancyColorAdapter,
            colorAdapter
        )
        adapter.setOnItemSelectedListener(listener)
        recyclerView.adapter = adapter
        val manager = CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, recyclerView)
        recyclerView.layoutManager = manager
        if (isTablet(activity)) {
            recyclerView.setPadding(
                activity.resources.getDimension(R.dimen.margin_10).toInt(),
                activity.resources.getDimension(R.dimen.margin_10).toInt(),
                0,
                0
            )
            if (key == activity.getString(R.string.luster)) {
                manager.setScrollEnabled(false)
            }
        } else {
            if (key == activity.getString(R.string.luster)) {
                manager.setScrollEnabled(false)
            }
        }
    }

    /**
     * Needs views.heartLuster itself to be non-null. When heart and arrow data is missing, the
     * luster title is widened to a quarter of getWidth(activity), for example 270 when it returns
     * 1080. If luster is missing too, the whole row is hidden. If only luster is missing, just its
     * list and title are hidden.
     */
    private fun setHeartLusterAdapter(views: BasicViews, heartHolder: HeartLusterViewHolder) {
        if (isTablet(activity)) {
            heartHolder.commonLn.orientation = LinearLayout.HORIZONTAL
            heartHolder.lnHeart.orientation = LinearLayout.HORIZONTAL
        }
        var isEnable = true
        if (views.heartLuster.heartArrow != null) {
            loadAdapter(
                heartHolder.recyclerViewHeart,
                heartHolder.catType,
                this,
                views.heartLuster.heartArrow!!,
                activity.getString(R.string.heart_and_arrow)
            )
        } else {
            isEnable = false
            heartHolder.recyclerViewHeart.visibility = View.GONE
            heartHolder.catType.visibility = View.GONE
        }
        if (views.heartLuster.luster != null) {
            if (!isEnable)
                heartHolder.categoryTypeLuster.layoutParams.width =
                    (getWidth(activity) * 0.25).toInt()
            loadAdapter(
                heartHolder.recyclerView,
                heartHolder.categoryTypeLuster,
                this,
                views.heartLuster.luster!!,
                activity.getString(R.string.luster)
            )
        } else {
            if (!isEnable) {
                // heartLusterHolder is the holder passed in here, because onBindViewHolder stores
                // it just before calling this method.
                heartLusterHolder!!.itemView.visibility = View.GONE
            } else {
                heartHolder.recyclerView.visibility = View.GONE
                heartHolder.categoryTypeLuster.visibility = View.GONE
            }
        }
    }

    /**
     * Tablets place the title and list side by side with padding. The adapter is built once, on
     * the first bind where views.region exists. Binds before that leave the list without an
     * adapter.
     */
    private fun setRegionAdapter(views: BasicViews, regionHolder: RegionViewHolder) {
        if (isTablet(activity)) {
            regionHolder.commonLn.orientation = LinearLayout.HORIZONTAL
            regionHolder.recyclerView.setPadding(
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                0,
                0
            )
        }
        regionHolder.catType.text = activity.getString(R.string.region)
        if (regionAdapter == null) {
            regionAdapter =
                if (views.region != null) {
                    regionHolder.catType.visibility = View.VISIBLE
                    RegionItemAdapter(
                        views.region!!,
                        activity,
                        R.layout.item_wrap_textlayout
                    )
                } else {
                    null
                }
            regionAdapter?.setOnItemSelectedListener(this)
        }
        regionHolder.recyclerView.adapter = regionAdapter
        // Scrolling is turned off only when there are more than 4 regions: 6 regions turn it off,
        // while 3 keep the manager's default. Later binds call loadSpanCount, again only above 4
        // regions, and do not attach the manager to the holder passed in.
        if (layoutManagerRegion == null) {
            layoutManagerRegion =
                CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, regionHolder.recyclerView)
            regionHolder.recyclerView.layoutManager = layoutManagerRegion
            if (views.region != null && views.region?.size!! > 4) {
                layoutManagerRegion?.setScrollEnabled(false)
            }
        } else {
            if (views.region != null && views.region?.size!! > 4) {
                layoutManagerRegion?.loadSpanCount(regionAdapter)
            }
        }
    }

    /**
     * Needs views.origin to be non-null. Both adapters are rebuilt on every bind and report to
     * this adapter. The certificate adapter also reports to the holder, which updates the id list.
     * A list whose data is missing is hidden, and the whole row is hidden when both lists are.
     */
    private fun setOriginAdapter(views: BasicViews, originHolder: OriginViewHolder) {
        if (isTablet(activity)) {
            originHolder.commonLn.orientation = LinearLayout.HORIZONTAL
        }
        originHolder.catType.text = activity.getString(R.string.origin)
        if (views.origin.labattrOriginId != null) {
            originHolder.originIdAdapter =
                if (views.origin.labattrOriginId != null) {
                    OriginIdAdapter(
                        views.origin.labattrOriginId!!,
                        activity,
                        R.layout.item_wrap_textlayout
                    )
                } else {
                    null
                }
            originHolder.originIdAdapter!!.setOnItemSelectedListener(this)
            originHolder.recyclerOriginId.adapter = originHolder.originIdAdapter
            // Only the first origin bind creates and attaches this manager, with scrolling off.
            // Later binds call loadSpanCount on it with the new id adapter.
            if (layoutManagerOriginId == null) {
                layoutManagerOriginId =
                    CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, originHolder.recyclerOriginId)
                originHolder.recyclerOriginId.layoutManager = layoutManagerOriginId
                layoutManagerOriginId?.setScrollEnabled(false)
            } else {
                layoutManagerOriginId?.loadSpanCount(originHolder.originIdAdapter)
            }
        } else {
            originHolder.recyclerOriginId.visibility = View.GONE
        }
        if (views.origin.originCertified != null) {
            originHolder.originCertAdapter =
                OriginCertAdapter(views.origin.originCertified!!, activity)
            originHolder.originCertAdapter!!.setOnItemSelectedListener(this)
            originHolder.originCertAdapter!!.setCertSelectedListener(originHolder)
            originHolder.recyclerOriginCert.adapter = originHolder.originCertAdapter
            // Certificates are laid out two per row.
            originHolder.recyclerOriginCert.layoutManager =
                GridLayoutManager(activity, 2)
        } else {
            originHolder.recyclerOriginCert.visibility = View.GONE
        }
        if (originHolder.recyclerOriginCert.visibility == View.GONE && originHolder.recyclerOriginId.visibility == View.GONE) {
            originHolder.itemView.visibility = View.GONE
        }
    }

    /**
     * MemoSearchActivity.colorRadioCheck is the shared mode: true shows the fancy picker and false
     * shows the white list. When white colors are missing, the mode is forced to fancy. Requires
     * views.color and its isBgmSelected to be non-null, and colorWhite to be non-empty when
     * present. Switching mode clears every color choice. On tablets, each bind also reopens the
     * intensity or overtone sheet recorded in showBottomSheet.
     */
    private fun setColorAdapter(views: BasicViews, colorHolder: ColorViewHolder) {
        colorHolder.catType.text = activity.getString(R.string.color)
        colorHolder.catType.visibility = View.GONE
        colorHolder.switchItemNoBgm.visibility =
            if (views.color?.colorNoBgm == "1") View.VISIBLE else View.GONE
        colorHolder.switchItemNoBgm.isChecked = views.color?.isBgmSelected!!
        // The switch has already toggled when this runs, so its checked state is copied into the
        // model as it is.
        colorHolder.switchItemNoBgm.setOnClickListener {
            views.color?.isBgmSelected = colorHolder.switchItemNoBgm.isChecked
        }

        if (views.color?.colorFancy == null && views.color?.colorWhite == null) {
            colorHolder.rbFancy.visibility = View.GONE
            colorHolder.llFancy.visibility = View.GONE
            colorHolder.rbWhite.visibility = View.GONE
            colorHolder.rvColors.visibility = View.GONE
        }
        when {
            (views.color?.colorFancy != null && views.color?.colorWhite != null) -> {
                colorHolder.rbFancy.visibility = View.VISIBLE
                colorHolder.rbWhite.visibility = View.VISIBLE

            }

            views.color?.colorWhite == null -> {
                MemoSearchActivity.colorRadioCheck = true
            }


        }

        // At most one branch applies. Neither applies when the mode points at a list that is
        // missing, such as fancy mode with only white colors; then neither radio is checked here.
        if (views.color?.colorFancy != null && MemoSearchActivity.colorRadioCheck) {
            colorHolder.rbFancy.isChecked = true
            setRadioBtnTextColor(colorHolder.rbFancy)
            colorHolder.rbWhite.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.text_color
                )
            )
            colorHolder.rvColors.visibility = View.GONE
            colorHolder.llFancy.visibility = View.VISIBLE
            updateLabels(views, colorHolder)
        } else if (views.color?.colorWhite != null && !MemoSearchActivity.colorRadioCheck) {
            colorHolder.rbWhite.isChecked = true
            setRadioBtnTextColor(colorHolder.rbWhite)
            colorHolder.rbFancy.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.text_color
                )
            )
            colorHolder.rvColors.visibility = View.VISIBLE
            colorHolder.llFancy.visibility = View.GONE
        }

        if(views.color?.colorFancyIntensity == null) colorHolder.txtIntensity.visibility = View.GONE
        if(views.color?.colorFancyOvertone == null) colorHolder.txtOvertone.visibility = View.GONE

        /****White Color****/
        if (views.color?.colorWhite != null) {
            colorHolder.rbWhite.visibility = View.VISIBLE
            // The "All" option is added in front only when the first value is not "All" already,
            // so rebinding the same list does not add it twice. get(0) needs the list to be
            // non-empty.
            if (views.color?.colorWhite?.get(0)?.value != "All")
                views.color?.colorWhite?.add(0, addAllOptionToColorFilter())
            // A new ColorAdapter is made on every bind, given the current number of checked carat
            // ranges (key "-1" excluded) from the carat section.
            colorAdapter = views.color?.colorWhite?.let {
                colorHolder.catType.visibility = View.VISIBLE
                ColorAdapter(
                    it, activity,
                    getSelectedCaratCount(views.carat?.caratRange)
                )
            }
            colorHolder.rvColors.adapter = colorAdapter
            colorAdapter!!.setOnItemSelectedListener(this)
            // A new color layout manager is made on every bind, with scrolling off.
            layoutManagerColors =
                CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, colorHolder.rvColors)
            colorHolder.rvColors.layoutManager = layoutManagerColors
            layoutManagerColors?.setScrollEnabled(false)
        } else {
            colorHolder.rbWhite.visibility = View.GONE
        }

        /****Fancy Color****/
        if (views.color?.colorFancy != null) {
            // Built on the first bind that has fancy colors and reused afterwards, so it keeps
            // wrapping the list it was created with.
            if (fancyColorAdapter == null) {
                fancyColorAdapter =
                    views.color?.colorFancy.let {
                        colorHolder.catType.visibility = View.VISIBLE
                        FancyColorAdapter(
                            views.color?.colorFancy,
                            activity
                        )
                    }
            } else {
                colorHolder.catType.visibility = View.VISIBLE
            }
            colorHolder.rvFancyColor.adapter = fancyColorAdapter
            fancyColorAdapter!!.setOnItemSelectedListener(this)
        } else {
            colorHolder.rbFancy.visibility = View.GONE
        }

        /***White Color***/
        colorHolder.rbWhite.setOnClickListener(object : View.OnClickListener {
            // Acts only when the fancy radio is showing and fancy mode is on, so clicking the
            // radio that is already chosen does nothing. It clears every white, fancy, intensity
            // and overtone choice, then notifyItemChanged rebinds this row under the new mode.
            override fun onClick(v: View?) {
                if (colorHolder.rbFancy.visibility != View.GONE && MemoSearchActivity.colorRadioCheck) {
                    MemoSearchActivity.colorRadioCheck = false
                    colorHolder.rbFancy.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.text_color
                        )
                    )
                    setRadioBtnTextColor(colorHolder.rbWhite)
                    colorHolder.rbFancy.isChecked = false
                    colorHolder.rbWhite.isChecked = true
                    colorHolder.rvColors.visibility = View.VISIBLE
                    colorHolder.llFancy.visibility = View.GONE
                    updateColorData(views)
                    colorAdapter!!.notifyDataSetChanged()
                    notifyItemChanged(colorHolder.adapterPosition)
                    onItemSelected(COLOR, 0)
                }
            }

        })

        /***Fancy Color***/
        colorHolder.rbFancy.setOnClickListener(object : View.OnClickListener {
            // Mirror of the white handler: it needs the white radio showing and white mode on. It
            // clears all color choices and refreshes the intensity and overtone labels, which then
            // show a count of 0.
            override fun onClick(v: View?) {
                if (colorHolder.rbWhite.visibility != View.GONE && !MemoSearchActivity.colorRadioCheck) {
                    MemoSearchActivity.colorRadioCheck = true
                    colorHolder.rbWhite.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.text_color
                        )
                    )
                    setRadioBtnTextColor(colorHolder.rbFancy)
                    colorHolder.rbFancy.isChecked = true
                    colorHolder.rbWhite.isChecked = false
                    colorHolder.rvColors.visibility = View.GONE
                    colorHolder.llFancy.visibility = View.VISIBLE
                    updateColorData(views)
                    updateLabels(views, colorHolder)
                    fancyColorAdapter!!.notifyDataSetChanged()
                    onItemSelected(COLOR, 0)
                }
            }
        }
        )

        // Both labels route to this adapter's onClick, which opens the matching bottom sheet.
        colorHolder.txtIntensity.setOnClickListener(this)
        colorHolder.txtOvertone.setOnClickListener(this)

        // On a tablet, each bind first cancels the open sheet and clears the reference. It then
        // reopens a sheet of the kind recorded in showBottomSheet, so the sheet comes back after
        // its row is rebound, for example by notifyItemChanged.
        if (isTablet(activity)) {
            if (bottomSheetDialog != null) {
                bottomSheetDialog?.cancel()
                bottomSheetDialog = null
            }
            if (showBottomSheet == 0) {
                colorHolder.txtIntensity.performClick();
            } else if (showBottomSheet == 1) {
                colorHolder.txtOvertone.performClick();
            }
        }

        // The row is hidden when neither color kind is offered.
        if (colorHolder.rbWhite.visibility == View.GONE && colorHolder.rbFancy.visibility == View.GONE) {
            colorHolder.itemView.visibility = View.GONE
        }

    }

    /**
     * Unchecks every entry of the white, fancy, intensity and overtone lists that exist. Any
     * exception is caught and ignored without logging.
     */
    private fun updateColorData(views: BasicViews) {
        try {
            if (views.color?.colorWhite != null) {
                for (i in views.color?.colorWhite!!) {
                    i.isChecked = false
                }
            }

            if (views.color?.colorFancy != null) {
                for (i in views.color?.colorFancy!!) {
                    i.isChecked = false
                }
            }

            if (views.color?.colorFancyIntensity != null) {
                for (i in views.color?.colorFancyIntensity!!) {
                    i.isChecked = false
                }
            }

            if (views.color?.colorFancyOvertone != null) {
                for (i in views.color?.colorFancyOvertone!!) {
                    i.isChecked = false
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Each label shows the localized word followed by the number of checked entries; two checked
     * intensities give the intensity string followed by (2). A missing list counts as 0.
     */
    private fun updateLabels(views: BasicViews, colorHolder: ColorViewHolder) {
        var count = 0
        if (views.color?.colorFancyIntensity != null) {
            for (item in views.color?.colorFancyIntensity!!) {
                if (item.isChecked) {
                    count += 1
                }
            }
        }
        val intensity = "${activity.getString(R.string.intensity)} ($count)"
        colorHolder.txtIntensity.text = intensity

        count = 0
        if (views.color?.colorFancyOvertone != null) {
            for (item in views.color?.colorFancyOvertone!!) {
                if (item.isChecked) {
                    count += 1
                }
            }
        }
        val overTone = "${activity.getString(R.string.overtone)} ($count)"
        colorHolder.txtOvertone.text = overTone
    }

    /**
     * Handles only the two label clicks set up by setColorAdapter, reading the color section from
     * the map.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtIntensity -> {
                showIntOverDialog(true, basicSearchViews[COLOR])
            }

            R.id.txtOvertone -> {
                showIntOverDialog(false, basicSearchViews[COLOR])
            }
        }
    }

    /**
     * Records which sheet is open in showBottomSheet before building it, so a tablet rebind can
     * reopen it. The matching list must be non-null; otherwise the adapter is null and the cast to
     * IntensityAdapter or OvertoneAdapter throws. The adapter also receives the row's label view
     * from coloHolder. Any sheet already open is cancelled before the new one replaces it in
     * bottomSheetDialog.
     */
    private fun showIntOverDialog(isIntensity: Boolean, basicViews: BasicViews?) {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.recycler_layout, null)
        if (isIntensity) {
            showBottomSheet = 0
            view.findViewById<RecyclerView>(R.id.recyclerList).adapter =
                if (basicViews != null && basicViews.color?.colorFancyIntensity != null) IntensityAdapter(
                    basicViews.color?.colorFancyIntensity!!, activity, coloHolder.txtIntensity
                )
                else null
            val intensityAdapter =
                (view.findViewById<RecyclerView>(R.id.recyclerList).adapter) as IntensityAdapter
            intensityAdapter.setOnItemSelectedListener(this)
        } else {
            showBottomSheet = 1
            view.findViewById<RecyclerView>(R.id.recyclerList).adapter =
                if (basicViews != null && basicViews.color?.colorFancyOvertone != null) OvertoneAdapter(
                    basicViews.color?.colorFancyOvertone!!, activity, coloHolder.txtOvertone
                )
                else null
            val overtoneAdapter =
                (view.findViewById<RecyclerView>(R.id.recyclerList).adapter) as OvertoneAdapter
            overtoneAdapter.setOnItemSelectedListener(this)
        }

        if (bottomSheetDialog != null) {
            bottomSheetDialog?.cancel()
        }

        bottomSheetDialog = activity.let { BottomSheetDialog(it) }
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()

        // On tablets the sheet opens half expanded in landscape and fully expanded in portrait.
        if (isTablet(activity)) {
            val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )
            val bottomSheetBehavior = BottomSheetBehavior.from(
                bottomSheet!!
            )
            val screenOrientation = activity.resources.configuration.orientation
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(sheet: View, newState: Int) {
                }

                override fun onSlide(sheet: View, slideOffset: Float) {
                }
            })
            val shownDialog = bottomSheetDialog
            bottomSheetDialog?.setOnDismissListener {
                // Compares against the sheet this listener was registered on. If the dismissal is
                // reported after bottomSheetDialog has been cleared or replaced, showBottomSheet
                // keeps its value and a tablet rebind can reopen the sheet. Dismissing the sheet
                // still held in bottomSheetDialog resets it to -1.
                if (bottomSheetDialog === shownDialog) showBottomSheet = -1
            }
        }
    }

    /**
     * views.shapeFilter must be non-null on every bind, because the fancies adapter is rebuilt
     * each time from it. The shape adapter is built once, on the first bind where views.shape
     * exists. The newest fancies adapter and the shape adapter each hold a reference to the other,
     * and both report to this adapter.
     */
    private fun setShapeAdapter(views: BasicViews, shapeViewHolder: ShapeViewHolder) {
        if (isTablet(activity)) {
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
        if (shapeAdapter == null) {
            shapeAdapter = if (views.shape != null) {
                shapeViewHolder.catType.visibility = View.VISIBLE
                ShapeAdapter(
                    views.shape!!,
                    activity,
                    views.shapeFilter!!
                )
            } else {
                null
            }
        } else {
            shapeViewHolder.catType.visibility = View.VISIBLE
        }
        shapeFanciesAdapter =
            ShapeFanciesAdapter(views.shapeFilter!!, activity, shapeAdapter)
        shapeViewHolder.recyclerViewFancies.adapter = shapeFanciesAdapter
        shapeFanciesAdapter?.setOnItemSelectedListener(this)
        shapeViewHolder.recyclerView.adapter = shapeAdapter
        shapeAdapter?.shapeFanciesAdapter = shapeFanciesAdapter
        shapeAdapter?.setOnItemSelectedListener(this)
        // Created and attached only on the first bind, with scrolling off. Later binds call
        // loadSpanCount with the shape adapter.
        if (layoutManagerShape == null) {
            layoutManagerShape = CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, shapeViewHolder.recyclerView)
            shapeViewHolder.recyclerView.layoutManager = layoutManagerShape
            layoutManagerShape?.setScrollEnabled(false)
        } else {
            layoutManagerShape?.loadSpanCount(shapeAdapter)
        }
    }

    /**
     * Lays out the carat row according to which of caratRange and caratAdvanced exist. It then
     * wires the simple and advanced radios, the add-range button and the pair tolerance controls.
     * MemoSearchActivity.caratRadioCheck records the mode: false for simple and true for advanced.
     * Each radio clears the selections of the mode it switches to.
     */
    private fun setCarrotData(views: BasicViews, holder: CaratViewHolder) {
        if ((views.carat?.caratAdvanced == null && views.carat?.caratRange == null)) {
            holder.rbAdvance.visibility = View.GONE
            holder.llCaratAdvance.visibility = View.GONE
            holder.rbSimple.visibility = View.GONE
            holder.rvCarat.visibility = View.GONE
        } else {
            if (views.carat?.caratRange != null && views.carat?.caratAdvanced != null) {
                holder.rvCarat.visibility = View.VISIBLE
                holder.llCaratAdvance.visibility = View.VISIBLE
                // If the advanced range was changed before, its applied min and max are put back
                // into the two fields; isChanged must be non-null. This happens before
                // priceEditWatcher replaces the watchers, so the previous watchers see this text.
                if (views.carat?.caratAdvanced?.isChanged!!) {
                    holder.etCaratRangeFrom.setText(views.carat?.caratAdvanced?.appliedMinValue)
                    holder.etCaratRangeTo.setText(views.carat?.caratAdvanced?.appliedMaxValue)

                }
            }
        }
        // Reattaches the two range field watchers on every bind.
        priceEditWatcher(holder)


        if (views.carat?.caratAdvanced == null && views.carat?.caratRange == null) {
            holder.catType.visibility = View.GONE
        } else {
            holder.catType.visibility = View.VISIBLE
        }
        holder.catType.text = activity.getString(R.string.carat)
        if (views.carat?.caratRange == null) {
            holder.rbSimple.visibility = View.GONE
            holder.rvCarat.visibility = View.GONE
        } else {
            holder.rvCarat.visibility = View.VISIBLE
            // The "All" option is added in front only when the first entry's start is not "All"
            // yet, so rebinding does not add it twice. The list must be non-empty for [0].
            if (views.carat?.caratRange!![0].start != "All")
                views.carat?.caratRange?.add(0, addAllOptionToCaratFilter())
            // CaratAdapter receives the number of checked white colors from the color section.
            // This mirrors the carat count that ColorAdapter receives.
            caratAdapter = views.carat?.caratRange?.let {
                CaratAdapter(
                    it, activity,
                    holder.getSelectedColorCount(views.color?.colorWhite)
                )
            }
            holder.rvCarat.adapter = caratAdapter
            caratAdapter?.setOnItemSelectedListener(this)

            if (layoutManagerCarat == null || holder.rvCarat.layoutManager !== layoutManagerCarat) {
                layoutManagerCarat =
                    CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, holder.rvCarat)
                holder.rvCarat.layoutManager = layoutManagerCarat
                layoutManagerCarat?.setScrollEnabled(false)
            } else {
                layoutManagerCarat?.loadSpanCount(caratAdapter)
            }
        }

        /*Carats*/
        if (views.carat?.caratAdvanced != null) {
            // When caratAdvanced exists, its section is shown even if the range list was shown
            // above; the radios then switch between the two.
            holder.llCaratAdvance.visibility = View.VISIBLE
        } else {
            holder.rbAdvance.visibility = View.GONE
            holder.llCaratAdvance.visibility = View.GONE
        }


        holder.btnAddCaratRange.setOnClickListener {
            holder.addAdvanceCaratFilter(views.carat?.caratAdvanced)
        }

        /*Carat Pair*/
        if (views.carat?.pairToleranceToggle == null) {
            // The pair row is shown only when the model has a pair toggle and
            // MainActivity.CURRENT_OPEN is 1.
            holder.caratPairLL.visibility = View.GONE
        } else {
            holder.caratPairLL.visibility =
                if (MainActivity.CURRENT_OPEN == 1) View.VISIBLE
                else View.GONE
        }

        /* Simple/Advanced*/
        holder.rbSimple.setOnClickListener {
            // Switching to simple mode shows the range list, hides the custom ranges and unchecks
            // every carat range; the loop needs caratRange to be non-null. notifyItemChanged then
            // rebinds the row, which rebuilds CaratAdapter.
            MemoSearchActivity.caratRadioCheck = false
            setRadioBtnTextColor(holder.rbSimple)
            holder.rbAdvance.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.rbAdvance.isChecked = false
            holder.rbSimple.isChecked = true
            holder.rvCarat.visibility = View.VISIBLE
            holder.llCaratAdvance.visibility = View.GONE
            for (i in views.carat?.caratRange!!) {
                i.isChecked = false
            }
            caratAdapter?.notifyDataSetChanged()
            notifyItemChanged(holder.adapterPosition)
            onItemSelected(
                CARROT, 0
            )
        }

        holder.rbAdvance.setOnClickListener {
            // Switching to advanced mode empties the custom range list, so ids from
            // addAdvanceCaratFilter start again at 0.
            MemoSearchActivity.caratRadioCheck = true
            setRadioBtnTextColor(holder.rbAdvance)
            holder.rbSimple.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
            holder.rbAdvance.isChecked = true
            holder.rbSimple.isChecked = false
            holder.rvCarat.visibility = View.GONE
            holder.llCaratAdvance.visibility = View.VISIBLE
            views.carat?.caratAdvanced?.advancedCaratList?.clear()
            holder.caratAdvancedAdapter?.notifyDataSetChanged()
            onItemSelected(CARROT, 0)
        }

        /*CaratPair*/
        holder.caratSwitch.setOnClickListener {
            // Visibility is set before setDiffToView because that method branches on it. With the
            // switch on, the field shows 0.01 with toggle "1". With it off, the tolerance resets
            // to "0.01" with toggle "0".
            holder.pairDiffLL.visibility = if (holder.caratSwitch.isChecked) View.VISIBLE else View.GONE
            holder.setDiffToView(0.01, views)
            onItemSelected(CARROT,0)
        }

        holder.btnRemovePairDiff.setOnClickListener {
            if (holder.etCaratPairDiff.text.toString().isNotEmpty()) {
                // Steps down by 0.01 only while the value is above 0.01: 0.05 gives 0.04, and 0.01
                // stays. setDiffToView rounds away the float error of the subtraction.
                // onItemSelected runs even when the value did not change.
                var value = holder.etCaratPairDiff.text.toString().toDouble()
                if (value > 0.01) {
                    value-= 0.01
                    holder.setDiffToView(value,views)
                }
                onItemSelected(CARROT,0)
            }
        }

        holder.btnAddPairDiff.setOnClickListener {
            if (holder.etCaratPairDiff.text.toString().isNotEmpty()) {
                // Steps up by 0.01 while the value is below 9999.00: 9998.99 gives 9999.00, after
                // which the value stays put.
                var value = holder.etCaratPairDiff.text.toString().toDouble()
                if (value < 9999.00) {
                    value+=0.01
                    holder.setDiffToView(value,views)
                }
                onItemSelected(CARROT,0)
            }
        }
    }

    /**
     * Removes the watchers this method attached earlier to the holder's fields, then attaches and
     * records new EditTextWatcher instances. Each field therefore keeps a single watcher from here
     * across rebinds of the same holder.
     */
    private fun priceEditWatcher(holder: CaratViewHolder) {
        holder.caratFromWatcher?.let { holder.etCaratRangeFrom.removeTextChangedListener(it) }
        holder.caratToWatcher?.let { holder.etCaratRangeTo.removeTextChangedListener(it) }
        val fromWatcher = EditTextWatcher(
            holder.etCaratRangeFrom,
            MemoSearchActivity.search, 1, 4, null
        )
        holder.caratFromWatcher = fromWatcher
        holder.etCaratRangeFrom.addTextChangedListener(fromWatcher)
        val toWatcher = EditTextWatcher(
            holder.etCaratRangeTo,
            MemoSearchActivity.search, 1, 4, null
        )
        holder.caratToWatcher = toWatcher
        holder.etCaratRangeTo.addTextChangedListener(toWatcher)
    }

    /**
     * Clarity items get the "All" option in front when the first value is not "All", using the
     * color filter's helper. A null list is left alone, but an empty one makes get(0) throw. The
     * adapter is built once, with the count of checked clarity items excluding key "-1". Later
     * binds only show the title and reattach the same adapter.
     */
    private fun setClarityAdapter(views: BasicViews, holder: ClarityViewHolder) {
        holder.catType.text = activity.getString(R.string.clarity)
        holder.catType.visibility = View.GONE
        if (isTablet(activity)) {
            holder.commonLn.orientation = LinearLayout.HORIZONTAL
            holder.recyclerView.setPadding(
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                0,
                0
            )
        }
        if (views.clarity?.clarityItem?.get(0)?.value != "All") {
            views.clarity?.clarityItem?.add(0, addAllOptionToColorFilter())
        }
        if (clarityAdapter == null) {
            clarityAdapter =
                views.clarity?.clarityItem.let {
                    clarityAdapter = if (views.clarity?.clarityItem != null) {
                        holder.catType.visibility = View.VISIBLE
                        ClarityAdapter(
                            views.clarity?.clarityItem!!,
                            activity,
                            getSelectedCaratCount(views.clarity?.clarityItem)
                        )
                    } else {
                        null
                    }
                    clarityAdapter
                }
        } else {
            holder.catType.visibility = View.VISIBLE
        }
        clarityAdapter?.setOnItemSelectedListener(this)
        holder.recyclerView.adapter = clarityAdapter
        if (layoutManagerClarity == null) {
            layoutManagerClarity = CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, holder.recyclerView)
            holder.recyclerView.layoutManager = layoutManagerClarity
            layoutManagerClarity?.setScrollEnabled(false)
        } else {
            layoutManagerClarity?.loadSpanCount(clarityAdapter)
        }
    }

    /**
     * A new FluorescenceAdapter is made on every bind when data exists. The layout manager is
     * created and attached only on the first bind; later binds call loadSpanCount with the new
     * adapter.
     */
    private fun setFluorescenceAdapter(views: BasicViews, holder: FluorescenceViewHolder) {
        holder.catType.text = activity.getString(R.string.fluorescence)
        holder.catType.visibility = View.GONE
        if (isTablet(activity)) {
            holder.commonLn.orientation = LinearLayout.HORIZONTAL
            holder.recyclerView.setPadding(
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                0,
                0
            )
        }
        val adapter =
            if (views.fluorescence != null) {
                holder.catType.visibility = View.VISIBLE
                FluorescenceAdapter(
                    views.fluorescence!!,
                    activity
                )
            } else {
                null
            }

        adapter?.setOnItemSelectedListener(this)
        holder.recyclerView.adapter = adapter
        if (layoutManagerFlorescence == null) {
            layoutManagerFlorescence = CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, holder.recyclerView)
            holder.recyclerView.layoutManager = layoutManagerFlorescence
            layoutManagerFlorescence?.setScrollEnabled(false)
        } else {
            layoutManagerFlorescence?.loadSpanCount(adapter)
        }
    }

    /**
     * Without certificates the whole row is hidden. When certificationNumber exists, its input is
     * shown and its watcher copies the text into certificationNumber on every change.
     */
    private fun setCertLabAdapter(views: BasicViews, holder: CertLabViewHolder) {
        holder.catType.text = activity.getString(R.string.certLab)
        holder.catType.visibility = View.GONE
        if (isTablet(activity)) {
            holder.certLn.orientation = LinearLayout.HORIZONTAL
            holder.recyclerView.setPadding(
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                activity.resources.getDimension(R.dimen.margin_15).toInt(),
                0,
                0
            )
        }
        // The adapter is built once, from the certificates list present at that first bind. The
        // layout manager is likewise made once, and later binds call loadSpanCount on it.
        if (views.certificate?.certificates != null) {
            if (certLabAdapter == null) {
                certLabAdapter =
                    activity.let {
                        holder.catType.visibility = View.VISIBLE
                        CertLabAdapter(views.certificate?.certificates!!, it)
                    }
                certLabAdapter?.setOnItemSelectedListener(this)
            } else {
                holder.catType.visibility = View.VISIBLE
            }
            holder.recyclerView.adapter = certLabAdapter
            if (layoutManagerCertLab == null) {
                layoutManagerCertLab = CustomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false, holder.recyclerView)
                holder.recyclerView.layoutManager = layoutManagerCertLab
                layoutManagerCertLab?.setScrollEnabled(false)
            } else {
                layoutManagerCertLab?.loadSpanCount(certLabAdapter)
            }

        } else {
            holder.itemView.visibility = View.GONE
        }
        if (views.certificate?.certificationNumber != null) {
            holder.tilCertNo.visibility = View.VISIBLE
            holder.etCertNo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    views.certificate?.certificationNumber = holder.etCertNo.text.toString()
                }
            })
        }
    }

    /**
     * Child adapters and click handlers in this file that report to this adapter all arrive here,
     * and the body does nothing. Calls such as onItemSelected(COLOR, 0) therefore have no further
     * effect.
     */
    override fun onItemSelected(viewType: Int, count: Int) {

    }
}
