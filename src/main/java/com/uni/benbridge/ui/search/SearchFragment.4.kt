package com.uni.benbridge.ui.search

import android.view.View
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.utils.OnKeyboardVisibilityListener

class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener, OnKeyboardVisibilityListener {

    // Builds the request parameters of the basic search from the current filter selection.
    private fun setBasicSearchFilters(): HashMap<String, Any?> {
        var i: Int
        var index: Int
        // HashMap does not keep insertion order, so callers must not rely on the order of the
        // parameters, only on their keys.
        val map = HashMap<String, Any?>()
        val basic = searchFilter.data?.basic
        val shape = basic?.shape
        var shapeSelected = false
        if (shape != null) {
            i = 0
            // The counters are reset before every list. `i` walks all entries while `index` counts
            // only checked ones, so keys stay dense: if entries 0 and 2 are checked, they go out
            // as shape[0] and shape[1].
            index = 0
            while (i < shape.size) {
                // isChecked and key are force-unwrapped here and in every loop below, so a null on
                // any entry throws instead of being skipped.
                if (shape[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("shape[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = shape[i].key!!
                    index++
                    shapeSelected = true
                }
                i++
            }
        }
        // Records whether any shape was sent: 1 if at least one was checked, otherwise 0.
        checkForShape = if (shapeSelected) 1 else 0
        val caratRange = basic?.carat?.caratRange
        var caratRangeSelected = false
        // caratRange[0] is read directly, so a present but empty list throws
        // IndexOutOfBoundsException.
        if (caratRange != null) {
            // The first entry stands for "all" and is sent on its own.
            if (caratRange[0].isChecked!!) {
                map["all_carat"] = "-1"
            }
            // Entries keyed "-1" are left out of the indexed list, so "all" only ever travels as
            // all_carat.
            i = 0
            index = 0
            while (i < caratRange.size) {
                if (caratRange[i].key != "-1" && caratRange[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("carat_range[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = caratRange[i].key!!
                    index++
                    caratRangeSelected = true
                }
                i++
            }
            // Pair tolerance is only sent when caratRange is present, CURRENT_OPEN is 1 and the
            // toggle is the string "1".
            if (MainActivity.CURRENT_OPEN == 1 && basic?.carat?.pairToleranceToggle == "1") {
                map["pair_tolerance"] = basic?.carat?.pairTolerance
                map["pair_tolerance_toggle"] = basic?.carat?.pairToleranceToggle
            }
        }
        val caratAdvanced = basic?.carat?.caratAdvanced
        var caratToSelected = false
        if (caratAdvanced != null) {
            var caratFromSelected = false
            // minval alone is not enough: checkMinVal must be non-empty too. If minval is set and
            // checkMinVal is null, the call throws.
            if (caratAdvanced.minval != null && caratAdvanced.checkMinVal!!.length > 0) {
                map["carat_from"] = caratAdvanced.minval
                caratFromSelected = true
            }
            // The upper bound is only sent together with a lower bound.
            if (caratAdvanced.maxval != null && caratAdvanced.checkMaxVal!!.length > 0 && caratFromSelected) {
                map["carat_to"] = caratAdvanced.maxval
                caratToSelected = true
            }
        }
        // 1 when either a carat range entry or an upper carat bound was sent. A lower bound on its
        // own leaves this at 0.
        checkForCarat = if (caratToSelected || caratRangeSelected) 1 else 0
        val color = basic?.color
        val colorWhite = color?.colorWhite
        // White colours are sent only while colorRadioCheck is false, and then color_tabs is "1".
        if (!(colorWhite == null || colorRadioCheck)) {
            map["color_tabs"] = "1"
            if (colorWhite[0].isChecked!!) {
                map["all_color"] = "-1"
            }
            i = 0
            index = 0
            while (i < colorWhite.size) {
                if (colorWhite[i].key != "-1" && colorWhite[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("color_white[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = colorWhite[i].key!!
                    index++
                }
                i++
            }
        }
        val colorFancy = color?.colorFancy
        if (colorFancy != null) {
            // The fancy lists below are sent whatever the tab, and only color_tabs switches to "2"
            // when colorRadioCheck is true.
            if (colorRadioCheck) {
                map["color_tabs"] = "2"
            }
            i = 0
            index = 0
            while (i < colorFancy.size) {
                if (colorFancy[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("color_fancy[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = colorFancy[i].key!!
                    index++
                }
                i++
            }
        }
        val colorFancyIntensity = color?.colorFancyIntensity
        if (colorFancyIntensity != null) {
            i = 0
            index = 0
            while (i < colorFancyIntensity.size) {
                if (colorFancyIntensity[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("color_fancy_intensity[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = colorFancyIntensity[i].key!!
                    index++
                }
                i++
            }
        }
        val colorFancyOvertone = color?.colorFancyOvertone
        if (colorFancyOvertone != null) {
            i = 0
            index = 0
            while (i < colorFancyOvertone.size) {
                if (colorFancyOvertone[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("color_fancy_overtone[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = colorFancyOvertone[i].key!!
                    index++
                }
                i++
            }
        }
        // Throws if color or its isBgmSelected flag is null, so this call needs a color section to
        // be present.
        if (color?.isBgmSelected!!) {
            map["no_bgm"] = "1"
        }
        val clarityItem = basic?.clarity?.clarityItem
        if (clarityItem != null) {
            // Same "all" convention as the carat range: entry 0 sets all_clarity, and "-1" keys
            // are skipped in the loop.
            if (clarityItem[0].isChecked!!) {
                map["all_clarity"] = "-1"
            }
            i = 0
            index = 0
            while (i < clarityItem.size) {
                if (clarityItem[i].key != "-1" && clarityItem[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("clarity[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = clarityItem[i].key!!
                    index++
                }
                i++
            }
        }
        val finishing = basic?.finishing
        val cut = finishing?.cut
        if (cut != null) {
            i = 0
            index = 0
            while (i < cut.size) {
                if (cut[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("cut[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = cut[i].key!!
                    index++
                }
                i++
            }
        }
        val polish = finishing?.polish
        if (polish != null) {
            i = 0
            index = 0
            while (i < polish.size) {
                if (polish[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("polish[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = polish[i].key!!
                    index++
                }
                i++
            }
        }
        val symmetry = finishing?.symmetry
        if (symmetry != null) {
            i = 0
            index = 0
            while (i < symmetry.size) {
                if (symmetry[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("symmetry[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = symmetry[i].key!!
                    index++
                }
                i++
            }
        }
        val fluorescence = basic?.fluorescence
        if (fluorescence != null) {
            i = 0
            index = 0
            while (i < fluorescence.size) {
                if (fluorescence[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("fluorescence[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = fluorescence[i].key!!
                    index++
                }
                i++
            }
        }
        val lstCertificate = basic?.certificate?.certificates
        if (lstCertificate != null) {
            i = 0
            index = 0
            while (i < lstCertificate.size) {
                if (lstCertificate[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("certificate[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstCertificate[i].key!!
                    index++
                }
                i++
            }
        }
        val lstCompcertiCertificate = basic?.compcertiCertificateId
        if (lstCompcertiCertificate != null) {
            i = 0
            index = 0
            while (i < lstCompcertiCertificate.size) {
                if (lstCompcertiCertificate[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("compcerti_certificate_id[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstCompcertiCertificate[i].key!!
                    index++
                }
                i++
            }
        }
        val certNumber = basic?.certificate?.certNumber
        if (certNumber != null) {
            map["certification_number"] = certNumber
        }
        val price = basic?.price
        if (price != null) {
            val priceTab = price.priceTab
            if (priceTab != null) {
                map["price_tabs"] = priceTab
                // A price range is only sent when it differs from the default bounds.
                when (priceTab) {
                    1 -> {
                        val minMaxCaratPrice = price.minMaxCaratPrice
                        if (minMaxCaratPrice != null) {
                            // The default bound is rendered with two decimals, e.g. minValue "0.3"
                            // becomes "0.30", to match the applied values as strings.
                            val minStr = String.format("%.2f", minMaxCaratPrice.minValue?.toFloat())
                            // Thousands separators are removed before parsing, e.g. "12,500"
                            // becomes "12500.00".
                            val maxStr = String.format("%.2f", minMaxCaratPrice.maxValue?.replace(",", "")?.toFloat())
                            // If either bound moved, both applied bounds are sent. Moving only the
                            // max still sends the unchanged min.
                            if (minMaxCaratPrice.appliedMinValue != minStr || minMaxCaratPrice.appliedMaxValue != maxStr) {
                                map["carat_price_from"] = minMaxCaratPrice.appliedMinValue
                                map["carat_price_to"] = minMaxCaratPrice.appliedMaxValue
                            }
                        }
                    }
                    2 -> {
                        val minMaxPrice = price.minMaxTotalPrice
                        if (minMaxPrice != null) {
                            val minStr = String.format("%.2f", minMaxPrice.minValue?.toFloat())
                            val maxStr = String.format("%.2f", minMaxPrice.maxValue?.replace(",", "")?.toFloat())
                            if (minMaxPrice.appliedMinValue != minStr || minMaxPrice.appliedMaxValue != maxStr) {
                                map["total_price_from"] = minMaxPrice.appliedMinValue
                                map["total_price_to"] = minMaxPrice.appliedMaxValue
                            }
                        }
                    }
                    3 -> {
                        val minMaxPrice = price.minMaxRapnetPercentage
                        if (minMaxPrice != null) {
                            val minStr = String.format("%.2f", minMaxPrice.minValue?.toFloat())
                            // Unlike tabs 1 and 2, each percentage bound is compared and sent on
                            // its own, so one may be sent without the other.
                            if (minMaxPrice.appliedMinValue != minStr) {
                                map["rap_price_from"] = minMaxPrice.appliedMinValue
                            }
                            val maxStr = String.format("%.2f", minMaxPrice.maxValue?.replace(",", "")?.toFloat())
                            if (minMaxPrice.appliedMaxValue != maxStr) {
                                map["rap_price_to"] = minMaxPrice.appliedMaxValue
                            }
                        }
                    }
                }
            }
        }
        val heartArrow = basic?.heartArrow
        if (heartArrow != null) {
            i = 0
            // heart_arrow takes a single value: the first checked entry wins, and the loop stops
            // there. With none checked, nothing is sent.
            while (i < heartArrow.size) {
                if (heartArrow[i].isChecked!!) {
                    map["heart_arrow"] = heartArrow[i].key!!
                    break
                } else {
                    i++
                }
            }
        }
        val lstLuster = basic?.luster
        if (lstLuster != null) {
            i = 0
            index = 0
            while (i < lstLuster.size) {
                if (lstLuster[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("luster[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstLuster[i].key!!
                    index++
                }
                i++
            }
        }
        val finishingTripleEx = finishing?.finishingTripleEx
        if (finishingTripleEx != null) {
            // These two values are passed through unchanged whenever they are non-null, with no
            // check of their content.
            map["finishing_triple_ex"] = finishingTripleEx
        }
        val finishingTwoEx = finishing?.finishingTwoEx
        if (finishingTwoEx != null) {
            map["finishing_two_ex"] = finishingTwoEx
        }
        val lstOriginCertified = basic?.originCertified
        if (lstOriginCertified != null) {
            i = 0
            index = 0
            while (i < lstOriginCertified.size) {
                if (lstOriginCertified[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("origin_certified[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstOriginCertified[i].key!!
                    index++
                }
                i++
            }
        }
        val lstLabattrOriginId = basic?.labattrOriginId
        if (lstLabattrOriginId != null) {
            i = 0
            index = 0
            while (i < lstLabattrOriginId.size) {
                if (lstLabattrOriginId[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("labattr_origin_id[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstLabattrOriginId[i].key!!
                    index++
                }
                i++
            }
        }
        val lstRegionId = basic?.regionId
        if (lstRegionId != null) {
            i = 0
            index = 0
            while (i < lstRegionId.size) {
                if (lstRegionId[i].isChecked!!) {
                    val sb = StringBuilder()
                    sb.append("region_id[")
                    sb.append(index)
                    sb.append("]")
                    map[sb.toString()] = lstRegionId[i].key!!
                    index++
                }
                i++
            }
        }
        return map
    }

    companion object {
        /**
         * Shared by every instance of the fragment. Reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var searchFilter: SearchFilter

        /**
         * Kept in the companion, so these flags outlive a single fragment instance and are
         * overwritten on each call to setBasicSearchFilters.
         */
        private var checkForCarat: Int = 0
        private var checkForShape: Int = 0
        private var colorRadioCheck: Boolean = false
    }
}
