package com.uni.benbridge.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.data.network.model.search.basic.BasicViews
import com.uni.benbridge.data.network.model.stone_listing.SearchList
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.ui.quick_search.QuickSearchActivity
import com.uni.benbridge.utils.OnKeyboardVisibilityListener
import com.uni.benbridge.utils.Utility
import java.util.TreeMap
import retrofit2.Response

class SearchFragment : BaseFragment(), ResponseHandler, View.OnClickListener,
    OnKeyboardVisibilityListener {

    companion object {
        lateinit var searchFilter: SearchFilter
        lateinit var resetObject: SearchFilter

        /**
         * The map lives in the companion, so it is shared by every instance and outlives the
         * fragment. Keys are view types, which keeps iteration in type order 0 to 11. Entries are
         * only ever overwritten here, so a group missing from a later load keeps its earlier
         * entry.
         */
        private val basicViewList = TreeMap<Int, BasicViews>()

        private var currentOpenSingle = -1
        private var currentOpenPair = -1

    }

    private var enable = false
    private var searchParams = HashMap<String, Any?>()


    override fun onSuccess(tag: Int, response: Response<*>?) {
        try {
            // Runs before any parsing for every tag, so the progress indicator is hidden even when
            // a cast or conversion below throws.
            mActivity.hideProgress()
            when (tag) {
                4 -> {
                    // A null body makes this cast throw. The outer catch then swallows it and
                    // nothing more happens for this tag.
                    val filter = response?.body() as SearchFilter
                    if (filter.status == "1") {
                        DataHolder.getInstance()?.getStore(mActivity)
                            ?.saveString("LAST_SEARCH_UPDATE_DATE", filter.data?.lastUpdatedOn)
                        try {
                            // requireView() throws once the fragment has no view. The inner catch
                            // absorbs that, and the filters and database below are then left
                            // unchanged.
                            if (requireView().findViewById<LinearLayout>(R.id.btnLt) != null) (requireView().findViewById<LinearLayout>(
                                R.id.btnLt
                            )).visibility =
                                View.VISIBLE
                            // The copy is taken before refreshFilters runs.
                            resetObject = filter.clone()
                            refreshFilters(filter.data)
                            // The database is cleared before the insert, so clearing never removes
                            // the rows just written.
                            Utility.clearDb(mActivity)
                            // This reads the companion searchFilter, not the local filter. If it
                            // is still unassigned, the lateinit access throws and the inner catch
                            // swallows it.
                            insertSearchData(searchFilter.data)
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                    } else if (filter.status == "5") {
                        // Status "5" falls back to the locally stored filter data instead of the
                        // response.
                        checkDataOnLocal()
                    }
                }
                5 -> {
                    val list = response?.body() as SearchList
                    if (list.status == "1") {
                        // A non-numeric recordCount makes toInt() throw. The outer catch then ends
                        // handling with no toast or dialog.
                        if (list.recordCount != null && list.recordCount.isNotEmpty() && list.recordCount.toInt() > 0) {
                            // A tab value of -1 is handled the same as tab 0.
                            if (MainActivity.CURRENT_TAB == -1 || MainActivity.CURRENT_TAB == 0) currentOpenSingle =
                                4

                            else if (MainActivity.CURRENT_TAB == 1) currentOpenPair =
                                5

                            val bundle = Bundle()

                            bundle.putSerializable("Params", searchParams)
                            bundle.putString("TotalRecords", list.recordCount)
                            // The key is omitted for an empty list, so the receiving screen must
                            // cope with "SearchResult" being absent.
                            if (list.data.isNotEmpty()) bundle.putSerializable(
                                "SearchResult", list.data
                            )
                            if (MainActivity.CURRENT_OPEN == 1) {
                                val mainActivity = (activity as MainActivity)
                                mainActivity.getFragment(
                                    5, bundle
                                )
                            } else {
                                val mainActivity = (activity as MainActivity)
                                mainActivity.getFragment(
                                    4, bundle
                                )
                            }

                        } else {
                            mActivity.showToast(list.msg)
                        }
                    } else {
                        mActivity.showDialog(list.msg, true)
                    }
                }
                21 -> {
                    val baseResponse = response?.body() as BaseResponse
                    if (baseResponse.status == "1") {
                        // A null data makes !! throw, and setupBadge is then skipped.
                        DataHolder.getInstance().cartCount = baseResponse.data!!.count
                    } else {
                        DataHolder.getInstance().cartCount = "0"
                    }
                    mActivity.setupBadge()
                }
                25 -> {
                    val list = response?.body() as SearchList
                    if (list.status == "1") {
                        if (list.recordCount != null && list.recordCount.isNotEmpty() && list.recordCount.toInt() > 0) {
                            // Results are handed over through a static field, which is set before
                            // the activity starts.
                            QuickSearchActivity.searchList = list.data

                            val intent = Intent(mActivity, QuickSearchActivity::class.java)
                            intent.putExtra("TotalRecords", list.recordCount)
                            startActivity(intent)
                        } else {
                            mActivity.showToast(list.msg)
                        }
                    } else {
                        mActivity.showDialog(list.msg, true)
                    }
                }
                20 -> {
                    val list = response?.body() as SearchList
                    if (list.status == "1") {
                        // Unlike tags 5 and 25, a count of zero is accepted here so that it can be
                        // shown on the button.
                        if (list.recordCount != null && list.recordCount.isNotEmpty() && list.recordCount.toInt() >= 0) {
                            changeButtonText(list.recordCount.toInt())
                            // With zero results the button is always disabled. Otherwise it
                            // follows enable.
                            if (list.recordCount.toInt() == 0) changeSearchButtonStatus(
                                false
                            ) else changeSearchButtonStatus(
                                enable
                            )
                        } else {
                            // -1 is passed whenever no usable count came back.
                            changeButtonText(-1)
                            changeSearchButtonStatus(false)
                        }
                    } else {
                        changeButtonText(-1)
                        changeSearchButtonStatus(false)
                    }
                }
            }
        } catch (ignored: Exception) {
            // The nested try keeps a failure while printing from escaping onSuccess.
            try {
                ignored.printStackTrace()
            } catch (ignored1: Exception) {
                ignored1.printStackTrace()
            }
        }
    }

    // Builds one BasicViews entry per filter group present in the loaded filter data,
    // keyed by its view type.
    private fun getBasicViews(searchFilter: SearchFilter) {
        var basicViews = BasicViews()

        if (searchFilter.data?.basic?.shapeFilter != null) {
            basicViews.shapeFilter = searchFilter.data?.basic?.shapeFilter
            basicViews.type = 0
        }

        if (searchFilter.data?.basic?.shape != null) {
            basicViews.shape = searchFilter.data?.basic?.shape
            basicViews.type = 0
            // SHAPE_SIZE is changed only when the shape list is present.
            Constants.SHAPE_SIZE = Constants.SHAPE_LENGTH
        }

        // A type still at -1 means neither shape field was set, so no entry is made.
        if (basicViews.type != -1) basicViewList[0] = basicViews

        if (searchFilter.data?.basic?.carat != null) {
            basicViews = BasicViews()
            basicViews.carat = searchFilter.data?.basic?.carat
            basicViews.type = 1
            basicViewList[1] = basicViews
        }

        if (searchFilter.data?.basic?.color != null) {
            // A color group with neither fancy nor white values adds no entry.
            if ((searchFilter.data?.basic?.color?.colorFancy != null)
                || searchFilter.data?.basic?.color?.colorWhite != null
            ) {
                basicViews = BasicViews()
                basicViews.color = searchFilter.data?.basic?.color
                basicViews.type = 2
                basicViewList[2] = basicViews
            }
        }

        if (searchFilter.data?.basic?.clarity != null) {
            basicViews = BasicViews()
            basicViews.clarity = searchFilter.data?.basic?.clarity
            basicViews.type = 3
            basicViewList[3] = basicViews
        }

        if (searchFilter.data?.basic?.finishing != null) {
            basicViews = BasicViews()
            basicViews.finshing = searchFilter.data?.basic?.finishing
            basicViews.type = 4
            basicViewList[4] = basicViews
        }

        // Heart-arrow and luster share one entry of type 5, and either one alone is enough to
        // create it.
        basicViews = BasicViews()
        if (searchFilter.data?.basic?.heartArrow != null) {
            basicViews.heartLuster.heartArrow = searchFilter.data?.basic?.heartArrow
            basicViews.type = 5
        }

        if (searchFilter.data?.basic?.luster != null) {
            basicViews.heartLuster.luster = searchFilter.data?.basic?.luster
            basicViews.type = 5
        }

        if (basicViews.type != -1) basicViewList[basicViews.type] = basicViews

        if (searchFilter.data?.basic?.fluorescence != null) {
            basicViews = BasicViews()
            basicViews.fluorescence = searchFilter.data?.basic?.fluorescence
            basicViews.type = 6
            basicViewList[6] = basicViews
        }

        if (searchFilter.data?.basic?.certificate != null) {
            basicViews = BasicViews()
            basicViews.certificate = searchFilter.data?.basic?.certificate
            basicViews.type = 7
            basicViewList[7] = basicViews
        }

        if (searchFilter.data?.basic?.compcertiCertificateId != null) {
            basicViews = BasicViews()
            basicViews.compcertiCertificateId =
                searchFilter.data?.basic?.compcertiCertificateId
            basicViews.type = 8
            basicViewList[8] = basicViews
        }

        if (searchFilter.data?.basic?.regionId != null) {
            basicViews = BasicViews()
            basicViews.region = searchFilter.data?.basic?.regionId
            basicViews.type = 9
            basicViewList[9] = basicViews
        }

        // Both origin fields share one entry of type 10.
        basicViews = BasicViews()
        if (searchFilter.data?.basic?.originCertified != null) {
            basicViews.origin.originCertified =
                searchFilter.data?.basic?.originCertified
            basicViews.type = 10
        }

        if (searchFilter.data?.basic?.labattrOriginId != null) {
            basicViews.origin.labattrOriginId =
                searchFilter.data?.basic?.labattrOriginId
            basicViews.type = 10
        }

        if (basicViews.type != -1) basicViewList[basicViews.type] = basicViews

        if (searchFilter.data?.basic?.price != null) {
            basicViews = BasicViews()
            basicViews.price = searchFilter.data?.basic?.price
            basicViews.type = 11
            basicViewList[11] = basicViews
        }

    }

}
