/*
 * Hosts a quick search fragment under a toolbar with a back button, and passes it the total record
 * count from the launching intent plus any rows in the shared search list. Both the first launch
 * and each new intent build a fresh fragment and replace whatever is in the container. The shared
 * list lives in the companion object, so callers must fill it before starting or re-sending the
 * intent.
 */
package com.uni.benbridge.ui.quick_search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.stone_listing.SearchListItem
import com.uni.benbridge.ui.base.BaseActivity

class QuickSearchActivity : BaseActivity() {

    /**
     * Any view wired to this handler acts as the back button.
     */
    public fun onClick(view: View) {
        onBackPressed()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cart_activity)
        setTheme()
        val toolbar_base: androidx.appcompat.widget.Toolbar =
            findViewById(R.id.base_activity_toolbar)
        val iv_logo: ImageView = findViewById(R.id.companyLogo)
        showBackBtn(true, toolbar_base, iv_logo)

        val quick_search = QuickSearchFragment()
        quick_search.hideToolbar()
        val bundle = Bundle()
        bundle.putString("TotalRecords", getIntent().getStringExtra("TotalRecords"))
        // The SearchResult key is left out entirely when the list is empty, so the fragment must
        // treat a missing key as no results.
        if (!searchList.isEmpty()) {
            bundle.putSerializable("SearchResult", searchList)
        }
        quick_search.setArguments(bundle!!)
        this.supportFragmentManager.beginTransaction().replace(R.id.container, quick_search).commit()

    }

    companion object {
        /**
         * Process-wide state shared by every instance; each inner list is one result row, and it
         * is read only at the moment a fragment is built.
         */
        var searchList: ArrayList<ArrayList<SearchListItem>> = ArrayList<ArrayList<SearchListItem>>()
    }

    /**
     * A reused activity rebuilds its fragment from the new intent, so repeated searches show fresh
     * arguments rather than the first launch's.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new extras, not the original
        // launch ones.
        setIntent(intent)
        setTheme()
        val toolbar_base: androidx.appcompat.widget.Toolbar =
            findViewById(R.id.base_activity_toolbar)
        val iv_logo: ImageView = findViewById(R.id.companyLogo)
        showBackBtn(true, toolbar_base, iv_logo)

        val quick_search = QuickSearchFragment()
        val bundle = Bundle()
        bundle.putString("TotalRecords", intent?.getStringExtra("TotalRecords"))
        quick_search.hideToolbar()
        if (!searchList.isEmpty()) {
            bundle.putSerializable("SearchResult", searchList)
        }
        quick_search.setArguments(bundle!!)
        this.supportFragmentManager.beginTransaction().replace(R.id.container, quick_search).commit()
    }
}
