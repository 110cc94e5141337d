/*
 * Shows the media of two paired stones as two tabs over a view pager. init reads the pair data and
 * the list of stone names from the intent, and setupViewPager then uses those fields, so init must
 * run first. Each tab is a StoneMediaFragment. Both fragments get the same PairDetailData and
 * differ only in the STONE_1 or STONE_2 argument. A tab is titled with the matching name, or else
 * with the ownership id at the same index. The toolbar is hidden in landscape and shown in
 * portrait.
 */
package com.uni.benbridge.ui.compare_stone.compare_stone_media

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.uni.benbridge.R
import com.uni.benbridge.data.network.model.pair_detail.PairDetailData
import com.uni.benbridge.databinding.ActivityPairStoneMediaBinding
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.ViewPagerAdapter

class CompareStoneMediaActivity : BaseActivity() {

    /**
     * Assigned in onCreate and nullable, so every access goes through a safe call.
     */
    var binding: ActivityPairStoneMediaBinding? = null
    private var pairDetails: PairDetailData? = null
    /**
     * Tab titles by position: index 0 names the first stone and index 1 the second.
     */
    private var productLabCertificateNumber: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_pair_stone_media
        )

        init()
        setupViewPager()
    }

    /**
     * init always shows the toolbar, so an activity created in landscape keeps its toolbar until
     * the next orientation change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.toolbarLt?.visibility = View.GONE
        } else {
            binding?.toolbarLt?.visibility = View.VISIBLE
        }
    }

    private fun init() {
        binding?.toolbarLt?.visibility = View.VISIBLE
        val toolbar = findViewById<Toolbar>(R.id.base_activity_toolbar)
        val companyLogo: ImageView = findViewById(R.id.companyLogo)
        showBackBtn(true, toolbar, companyLogo)
        setTheme()

        // setupViewPager reads both fields, so these reads must happen before it is called.
        pairDetails = intent.getParcelableExtra(STONE_MEDIA)
        productLabCertificateNumber = intent.getStringArrayListExtra(STONE_NAMES)
    }

    private fun setupViewPager() {
        try {
            val fragment1 = StoneMediaFragment()
            val args1 = Bundle()
            args1.putParcelable(STONE_MEDIA, pairDetails)
            args1.putInt(StoneMediaFragment.STONE, StoneMediaFragment.STONE_1)
            fragment1.arguments = args1

            val fragment2 = StoneMediaFragment()
            val args2 = Bundle()
            args2.putParcelable(STONE_MEDIA, pairDetails)
            args2.putInt(StoneMediaFragment.STONE, StoneMediaFragment.STONE_2)
            fragment2.arguments = args2

            var stone1: String? = null
            var stone2: String? = null

            val adapter = ViewPagerAdapter(supportFragmentManager)

            // For example, ["A"] gives stone1 = "A" and leaves stone2 null, so the second tab
            // falls back to ownershipId[1]. An empty list makes both tabs fall back.
            if (productLabCertificateNumber!!.size > 0) {
                stone1 = productLabCertificateNumber!![0]
                if (productLabCertificateNumber!!.size > 1) {
                    stone2 = productLabCertificateNumber!![1]
                }
            }

            if (stone1 != null) {
                adapter.addFragment(fragment1, stone1)
            } else {
                // If the ownership id is null, no tab is added, so the pager can end up with one
                // page or none.
                pairDetails?.ownershipId?.get(0)?.let { adapter.addFragment(fragment1, it) }
            }
            if (stone2 != null) {
                adapter.addFragment(fragment2, stone2)
            } else {
                pairDetails?.ownershipId?.get(1)?.let { adapter.addFragment(fragment2, it) }
            }

            binding?.vpPairMedia?.adapter = adapter
            binding?.tlPairMedia?.setupWithViewPager(binding?.vpPairMedia)
            // With only two pages, this limit keeps both fragments alive while the other tab is
            // shown.
            binding?.vpPairMedia?.offscreenPageLimit = 2

            // Normal and selected tab text use the same colour, so only the indicator marks the
            // selected tab. parseColor throws on a malformed colour string, and the catch below
            // handles it.
            binding?.tlPairMedia?.setTabTextColors(Color.parseColor(BaseActivity.secondaryColor),Color.parseColor(BaseActivity.secondaryColor))
            binding?.tlPairMedia?.setSelectedTabIndicatorColor(Color.parseColor(BaseActivity.secondaryColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Also the argument key StoneMediaFragment uses to read the pair data.
         */
        const val STONE_MEDIA = "STONE_MEDIA"
        const val STONE_NAMES = "STONE_NAMES"
    }
}
