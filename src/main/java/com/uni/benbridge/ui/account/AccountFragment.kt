/*
 * Shows the signed-in user's account screen. Once the view exists it requests the profile and
 * fills the text and image views from the reply; the logout button sends a logout request. Both
 * calls go through DataHolder with this fragment as the ResponseHandler, and onSuccess picks a
 * branch by the integer tag sent with each call. A successful logout resets MainActivity's static
 * search and tab state, removes stored keys, clears the search table and opens LoginActivity.
 */
package com.uni.benbridge.ui.account

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.db.AppDatabase
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.account.CustomerInfo
import com.uni.benbridge.data.network.model.account.Profile
import com.uni.benbridge.data.network.model.account.ProfileInfo
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.base.BaseFragment
import com.uni.benbridge.ui.login.LoginActivity
import com.uni.benbridge.ui.orders.MemoActivity
import com.uni.benbridge.utils.CircleImageView
import com.uni.benbridge.utils.SquaredImageView
import com.uni.benbridge.utils.Utility
import okhttp3.ResponseBody
import retrofit2.Response

class AccountFragment : BaseFragment(), View.OnClickListener, ResponseHandler {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners are attached before the profile request, so both buttons work while it
        // is in flight.
        requireView().findViewById<TextView>(R.id.logout).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.memoCard).setOnClickListener(this)
        getProfile()
        // Color.parseColor expects a string such as #RRGGBB or #AARRGGBB.
        requireView().findViewById<TextView>(R.id.logout)
            .setBackgroundColor(Color.parseColor(BaseActivity.secondaryColor))
        BaseActivity.setTextViewColor(requireView().findViewById<TextView>(R.id.logout))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs on attach, before onCreateView inflates the layout.
        mActivity.setTheme()
    }

    override fun onClick(v: View?) {
        // A null view has no id, so it matches no branch and the click is ignored.
        when (v?.id) {
            R.id.logout -> logout()
            R.id.memoCard -> startActivity(
                    Intent(
                        mActivity,
                        MemoActivity::class.java
                    )
                )
        }
    }

    private fun logout() {
        // With no network it shows a dialog and sends nothing; progress is never shown, so there
        // is nothing to hide.
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        // The progress indicator shown here is hidden in onSuccess, or in onFailure while the
        // fragment is still added.
        mActivity.showProgress(true)
        // 23 tags the logout request
        DataHolder.getInstance().logout(23, this)
    }

    private fun getProfile() {
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        mActivity.showProgress(true)
        // 15 tags the profile request
        DataHolder.getInstance().getProfile(15, this)
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        mActivity.hideProgress()
        when (tag) {
            15 -> {
                // The reply can arrive after the fragment is detached or its view is destroyed;
                // requireView would then throw, so the method returns. Progress has already been
                // hidden above.
                if (!isAdded || view == null) return
                // The cast assumes a tag-15 reply carries a Profile body.
                val profile = response!!.body() as Profile
                // Only a status of "1" counts as success here; any other value shows the server's
                // msg in a dialog.
                if (profile.status == "1") setAccountInfo(profile) else mActivity.showDialog(
                    profile.msg,
                    true
                )
            }
            23 -> {
                val baseResponse = response!!.body() as BaseResponse?
                if (baseResponse!!.status == "1") {
                    // Resetting these static values means the next session starts with no search
                    // position or selected tab.
                    MainActivity.search_top = 0
                    MainActivity.pair_search_top = 0
                    MainActivity.CURRENT_TAB = -1
                    // Four keys are removed one by one; each call is skipped if getStore returns
                    // null.
                    DataHolder.getInstance().getStore(mActivity)?.clear("PREF_THEME_DATE")
                    DataHolder.getInstance().getStore(mActivity)
                        ?.clear("PREF_LOGIN_TOKEN")
                    DataHolder.getInstance().getStore(mActivity)
                        ?.clear("SORT_ORDER_ID")
                    DataHolder.getInstance().getStore(mActivity)
                        ?.clear("LAST_SEARCH_UPDATE_DATE")
                    // The login screen is started first; the cached searches are then cleared and
                    // this activity is finished, so Back does not return to the account screen.
                    startActivity(
                        Intent(
                            mActivity,
                            LoginActivity::class.java
                        )
                    )
                    AppDatabase.getInstance(mActivity)?.searchDao?.clearSearchTable()
                    mActivity.finish()
                } else mActivity.showToast(baseResponse.msg)
            }
        }
    }

    override fun onFailure(t: ResponseBody?) {
        // When the fragment is detached it returns without hiding the progress indicator.
        if (!isAdded) return
        mActivity.hideProgress()
        mActivity.showDialog(getString(R.string.error_something_wrong), true)
    }

    /**
     * Fills the account views from the profile. Each optional item is hidden when its value is
     * null or empty, and shown and filled otherwise.
     */
    private fun setAccountInfo(profile: Profile) {
        if (profile.profiledata?.customerInfo?.companyImage.isNullOrEmpty()) {
            requireView().findViewById<SquaredImageView>(R.id.ivCompanyImage).visibility =
                View.GONE
        } else {
            requireView().findViewById<SquaredImageView>(R.id.ivCompanyImage).visibility =
                View.VISIBLE
            // let runs only on a non-null URL, which the check above has already found non-empty.
            profile.profiledata?.customerInfo?.companyImage?.let {
                Utility.loadImage(
                    mActivity,
                    it,
                    false,
                    requireView().findViewById<SquaredImageView>(R.id.ivCompanyImage)
                )
            }
        }
        if (profile.profiledata?.profileInfo?.userImage.isNullOrEmpty()) {
            requireView().findViewById<CircleImageView>(R.id.ivUserImg).visibility = View.GONE
        } else {
            requireView().findViewById<CircleImageView>(R.id.ivUserImg).visibility = View.VISIBLE
            profile.profiledata?.profileInfo?.userImage?.let {
                Utility.loadImageFromGlide(
                    mActivity,
                    it,
                    false,
                    requireView().findViewById<CircleImageView>(R.id.ivUserImg)
                )
            }
        }
        val profileInfo: ProfileInfo? = profile.profiledata?.profileInfo
        requireView().findViewById<TextView>(R.id.tvUserName).text = profileInfo?.userName
        requireView().findViewById<TextView>(R.id.email).text = profileInfo?.userEmail
        val customerInfo: CustomerInfo? = profile.profiledata?.customerInfo
        requireView().findViewById<TextView>(R.id.tvCompanyName).text = customerInfo?.companyName
        // When a license ID exists only the text is set; visibility stays as the layout defines
        // it.
        if (customerInfo?.companyLicenseId.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvLicenseID).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvLicenseID).text =
                customerInfo?.companyLicenseId
        }
        requireView().findViewById<TextView>(R.id.tvConnType).text =
            customerInfo?.companyConnectionType

        // The nullable equals returns false when the value is null, so the address appears only
        // when the flag is exactly "1".
        if (customerInfo?.compaddressActive.equals("1")) {

            // Example: street "12 Main St", city "Pune", state "MH", zip "411001", country "India"
            // gives "12 Main St\nPune, \nMH, 411001, India". An empty city leaves a blank second
            // line, and an empty zip drops its ", 411001" part.
            val address = StringBuilder()
                .append(customerInfo?.compaddressStreet)
                .append("\n")

                .append(if(TextUtils.isEmpty(customerInfo?.compaddressCity)) "" else customerInfo?.compaddressCity + ", ")
                .append("\n")
                .append(customerInfo?.stateName)
                .append(if(!TextUtils.isEmpty(customerInfo?.compaddressZipCode)) ""+", " + customerInfo?.compaddressZipCode else "")
                .append(", ")
                .append(customerInfo?.countryName).toString()

            requireView().findViewById<TextView>(R.id.tvAddress).text = address
        } else {
            requireView().findViewById<TextView>(R.id.tvAddress).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvAddressLabel).visibility = View.GONE
        }
        // The label and the value are hidden together, so no label appears without a website.
        if (customerInfo?.companyWeb.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvWebLabel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvWebsite).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvWebsite).text = customerInfo?.companyWeb
        }
        // apply runs only when officeInfo is non-null, and the bare names in the templates are
        // read from it. Example: "Office(01)\nmail\nphone".
        profile.profiledata?.officeInfo?.apply {
            requireView().findViewById<TextView>(R.id.tvDFLBranch).text = "$dflofficeName($dflofficeCode)\n$dflofficeEmail\n$dflofficePhone"
            requireView().findViewById<TextView>(R.id.tvSalePerson).text = "$adminName\n$adminEmail\n$adminPhone"
        }
        // The account block is made visible only after a successful profile reply has filled it.
        requireView().findViewById<LinearLayout>(R.id.llAcct).visibility = View.VISIBLE
        // The memo card is shown only when canAccessMemo is "1"; otherwise its visibility stays as
        // the layout defines it.
        if (profile.profiledata?.canAccessMemo == "1")
            requireView().findViewById<CardView>(R.id.memoCard).visibility = View.VISIBLE
    }
}
