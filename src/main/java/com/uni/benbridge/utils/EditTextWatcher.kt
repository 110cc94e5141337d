/*
 * Copies what the user types into a search range field into the matching min or max slot of a
 * shared SearchFilter model, and asks the search screen to refresh its result count when editing
 * ends. The watcher is attached to one EditText, and afterTextChanged picks the target from type,
 * selected_type and the field's view id, so one class serves the carat, price and measurement
 * range inputs. onTextChanged installs the focus and Done listeners on the field, which ties the
 * count refresh to the first edit. Values are stored as raw strings, with no parsing or checks.
 */
package com.uni.benbridge.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.ui.search.SearchFragment

/**
 * Every watcher built on the same SearchFilter writes into that one instance, so all range fields
 * edit a shared model; type 1 covers carat and price, type 3 covers measurements, and any other
 * type stores nothing.
 */
class EditTextWatcher(
    val edittext: EditText,
    val views: SearchFilter,
    var type: Int,
    private val selected_type: Int,
    private val searchFragment: SearchFragment?
) : TextWatcher {


    private var text: String = ""
    private var text1: String = ""
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        text = s.toString()
    }

    /**
     * Runs on every keystroke and replaces the field's focus and editor-action listeners each
     * time, so before the first edit neither listener is set and this class triggers no count
     * refresh.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        edittext.onFocusChangeListener = object : View.OnFocusChangeListener {
            // Losing focus requests a fresh count, so moving to another field after typing updates
            // the result total.
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                //true if it has focus, false otherwise
                if (!hasFocus)
                    searchFragment?.getSearchCount(false)
            }
        }
        // Returning true for Done consumes the action; other actions return false so the default
        // handling still runs.
        edittext.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                searchFragment?.getSearchCount(false)
                Utility.closeKB(edittext)
                true
            } else {
                false
            }
        }
        text1 = s.toString()
    }

    /**
     * Kotlin's toString on a null Editable yields "null", and clearing the field stores an empty
     * string rather than null.
     */
    override fun afterTextChanged(s: Editable?) {
        //***********Carat min max**************
        when (type) {
            1 -> {


                if (selected_type == 4) {

                    // The changed flag is set only while the field has focus, so text set by code
                    // into an unfocused field updates the value without marking the carat filter
                    // as edited.
                    if (edittext.hasFocus())
                        views.data?.basic?.carat?.caratAdvanced?.isChanged = true

                    // If neither id matches this field's id, nothing is stored.
                    when (edittext.id) {
                        R.id.etCaratRangeFrom -> {
                            views.data?.basic?.carat?.caratAdvanced?.appliedMinValue =
                                s.toString()
                            views.data?.basic?.carat?.caratAdvanced?.checkMinVal =
                            s.toString()
                        }
                        R.id.etCaratRangeTo -> {
                            views.data?.basic?.carat?.caratAdvanced?.appliedMaxValue =
                                s.toString()
                            views.data?.basic?.carat?.caratAdvanced?.checkMaxVal =
                            s.toString()
                        }
                    }
                } else {
                    // The price tab must be set: the double-bang throws NullPointerException when
                    // data, basic, price or priceTab is null, even though the writes below are
                    // null-safe.
                    val tab = views.data?.basic?.price?.priceTab!!

                    if (edittext.hasFocus())
                        views.data?.basic?.price?.isChanged = true

                    // Tab 1 writes minMaxCaratPrice, tab 2 minMaxTotalPrice and tab 3
                    // minMaxRapnetPercentage; for example tab 3 with etPriceRangeTo and text "12"
                    // sets minMaxRapnetPercentage.appliedMaxValue to "12". Any other tab or id
                    // stores nothing.
                    if (tab == 2 && edittext.id == R.id.etPriceRangeFrom) {

                        views.data?.basic?.price?.minMaxTotalPrice?.appliedMinValue =
                            s.toString()

                    } else if (tab == 2 && edittext.id == R.id.etPriceRangeTo) {

                        views.data?.basic?.price?.minMaxTotalPrice?.appliedMaxValue =
                            s.toString()

                    } else if (tab == 1 && edittext.id == R.id.etPriceRangeFrom) {

                        views.data?.basic?.price?.minMaxCaratPrice?.appliedMinValue =
                            s.toString()

                    } else if (tab == 1 && edittext.id == R.id.etPriceRangeTo) {

                        views.data?.basic?.price?.minMaxCaratPrice?.appliedMaxValue =
                            s.toString()

                    } else if (tab == 3 && edittext.id == R.id.etPriceRangeFrom) {

                        views.data?.basic?.price?.minMaxRapnetPercentage?.appliedMinValue =
                            s.toString()

                    } else if (tab == 3 && edittext.id == R.id.etPriceRangeTo) {

                        views.data?.basic?.price?.minMaxRapnetPercentage?.appliedMaxValue =
                            s.toString()

                    }
                }


            }

            // selected_type picks the measurement, and etFrom always feeds appliedMinValue while
            // etTo feeds appliedMaxValue; selected_type values with no branch, such as 6, 7, 9 and
            // 10, store nothing.
            3 -> {
                when (selected_type) {
                    0 -> if (edittext.id == R.id.etFrom) {
                        views.data?.measurements?.length?.appliedMinValue = s.toString()
                    } else if (edittext.id == R.id.etTo) {
                        views.data?.measurements?.length?.appliedMaxValue = s.toString()
                    }
                    1 -> if (edittext.id == R.id.etFrom) {
                        views.data?.measurements?.width?.appliedMinValue = s.toString()

                    } else if (edittext.id == R.id.etTo) {
                        views.data?.measurements?.width?.appliedMaxValue = s.toString()

                    }
                    2 -> if (edittext.id == R.id.etFrom) {
                        views.data?.measurements?.depthInMm?.appliedMinValue = s.toString()

                    } else if (edittext.id == R.id.etTo) {
                        views.data?.measurements?.depthInMm?.appliedMaxValue = s.toString()

                    }
                    3 -> if (edittext.id == R.id.etFrom) {
                        views.data?.measurements?.depthInPercentage?.appliedMinValue = s.toString()

                    } else if (edittext.id == R.id.etTo) {
                        views.data?.measurements?.depthInPercentage?.appliedMaxValue = s.toString()

                    }
                    4 -> if (edittext.id == R.id.etFrom) {
                        views.data?.measurements?.table?.appliedMinValue = s.toString()

                    } else if (edittext.id == R.id.etTo) {
                        views.data?.measurements?.table?.appliedMaxValue = s.toString()

                    }
                    5 -> if (edittext.id == R.id.etFrom) {
                        views.data?.measurements?.ratio?.appliedMinValue = s.toString()

                    } else if (edittext.id == R.id.etTo) {
                        views.data?.measurements?.ratio?.appliedMaxValue = s.toString()

                    }
                    8 -> if (edittext.id == R.id.etFrom) {
                        views.data?.measurements?.girdle?.appliedMinValue = s.toString()

                    } else if (edittext.id == R.id.etTo) {
                        views.data?.measurements?.girdle?.appliedMaxValue = s.toString()

                    }
                    // The two pavillion entries are keyed 12 for the angle and 11 for the
                    // percentage, so the numbering does not follow their order here.
                    12 -> if (edittext.id == R.id.etFrom) {
                        views.data?.measurements?.pavillion?.pavillionDepthAngle?.appliedMinValue =
                            s.toString()

                    } else if (edittext.id == R.id.etTo) {
                        views.data?.measurements?.pavillion?.pavillionDepthAngle?.appliedMaxValue =
                            s.toString()

                    }
                    11 -> if (edittext.id == R.id.etFrom) {
                        views.data?.measurements?.pavillion?.pavillionDepthPercentage?.appliedMinValue =
                            s.toString()

                    } else if (edittext.id == R.id.etTo) {
                        views.data?.measurements?.pavillion?.pavillionDepthPercentage?.appliedMaxValue =
                            s.toString()

                    }

                    13 -> if (edittext.id == R.id.etFrom) {
                        views.data?.measurements?.crown?.crownDepthAngle?.appliedMinValue =
                            s.toString()

                    } else if (edittext.id == R.id.etTo) {
                        views.data?.measurements?.crown?.crownDepthAngle?.appliedMaxValue =
                            s.toString()

                    }

                    14 -> if (edittext.id == R.id.etFrom) {
                        views.data?.measurements?.crown?.crownDepthPercentage?.appliedMinValue =
                            s.toString()

                    } else if (edittext.id == R.id.etTo) {
                        views.data?.measurements?.crown?.crownDepthPercentage?.appliedMaxValue =
                            s.toString()

                    }
                }

            }
        }
    }
}
