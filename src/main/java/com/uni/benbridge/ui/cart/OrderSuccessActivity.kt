/*
 * Shows the order-confirmation screen. Its title and message come from intent extras, an animated
 * check icon plays, and the order's items arrive as a JSON string that onCreate parses once. From
 * here the user can relaunch MainActivity as a new task, either after resetting its search state
 * or keeping it, or ask for a share link for the ordered items. The share request goes through
 * DataHolder with request code 31 and this activity as response handler, and onSuccess matches
 * that same code to pick up the reply. onCreate also sets the static MainActivity.orderPlaced
 * flag.
 */
package com.uni.benbridge.ui.cart

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.BaseResponse
import com.uni.benbridge.data.network.Constants
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.search.SearchFragment
import com.uni.benbridge.utils.Utility
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Response

class OrderSuccessActivity : BaseActivity(), View.OnClickListener, ResponseHandler {
    /**
     * Stays null when the OrderList extra is missing or is not a valid JSON array; shareStone then
     * sends null as the items value.
     */
    private var cartList: JSONArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_success)

        (findViewById<View>(R.id.toolbar_title) as TextView).text = getString(R.string.cart)

        setTheme()

        showBackBtn(
            false, findViewById(R.id.base_activity_toolbar),
            findViewById(R.id.companyLogo)
        )


        // The icon's drawable must implement Animatable, or this cast throws and onCreate fails.
        val ivCheck = findViewById<ImageView>(R.id.ivCheck)
        val ivCheckDrawable = ivCheck.drawable
        (ivCheckDrawable as Animatable).start()


        (findViewById<View>(R.id.txtCongrats) as TextView).text = intent.getStringExtra(titleMsg)
        (findViewById<View>(R.id.txtSuccess) as TextView).text = intent.getStringExtra(orderMsg)

        // Only the presence of the manageButton extra matters, never its value; without it the
        // return row is shown.
        if (!intent.hasExtra(manageButton)) {
            findViewById<View>(R.id.lnReturn).visibility = View.VISIBLE
        }

        // A parse failure is only logged and leaves cartList null; the screen still opens.
        try {
            cartList = JSONArray(intent.getStringExtra(orderList))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        findViewById<View>(R.id.txtOldSearch).setOnClickListener(this)
        findViewById<View>(R.id.txtNewSearch).setOnClickListener(this)
        findViewById<View>(R.id.txtShareStone).setOnClickListener(this)

        // Color.parseColor throws IllegalArgumentException if these colour strings are not in a
        // form it accepts, such as "#RRGGBB".
        setViewColor(
            R.drawable.bg_radio_button_selected,
            Color.parseColor(secondaryColor)
        )

        (findViewById<View>(R.id.txtOldSearch) as TextView).setTextColor(
            Color.parseColor(
                secondaryColorInverse
            )
        )
        (findViewById<View>(R.id.txtNewSearch) as TextView).setTextColor(
            Color.parseColor(
                secondaryColorInverse
            )
        )
        (findViewById<View>(R.id.txtShareStone) as TextView).setTextColor(
            Color.parseColor(
                secondaryColorInverse
            )
        )

        MainActivity.orderPlaced = true
    }

    // Each action ignores repeated taps within the configured click interval
    override fun onClick(v: View?) {
        // Constants.mLastClickTime is one static value shared by all three buttons, so a tap on
        // one also blocks taps on the others for the interval.
        when (v?.id) {
            R.id.txtNewSearch -> {
                if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                    // Resets the static open-section and scroll state in SearchFragment and
                    // MainActivity before relaunching. CURRENT_TAB keeps 0 or 1, and any higher
                    // value becomes 0, e.g. 3 becomes 0.
                    SearchFragment.currentOpenSingle = -1
                    SearchFragment.currentOpenPair = -1
                    MainActivity.search_top = 0
                    MainActivity.pair_search_top = 1
                    MainActivity.CURRENT_OPEN = 0
                    MainActivity.CURRENT_TAB = if (MainActivity.CURRENT_TAB > 1) 0 else MainActivity.CURRENT_TAB
                    // The flags that end up on the intent are CLEAR_TASK and NEW_TASK, so
                    // MainActivity starts as the root of a new task and this screen is removed.
                    startActivity(
                        Intent(this@OrderSuccessActivity, MainActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    overridePendingTransition(0, 0)
                }
                // The timestamp is updated even when the tap was ignored. For example, if
                // mClickTime were 1000 ms, taps at 0, 600 and 1200 ms would all be ignored after
                // the first, because each resets the clock.
                Constants.mLastClickTime = SystemClock.elapsedRealtime()
            }

            // Same relaunch as a new search, but the search state statics are left as they are.
            R.id.txtOldSearch -> {
                if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                    startActivity(
                        Intent(this@OrderSuccessActivity, MainActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    overridePendingTransition(0, 0)
                }
                Constants.mLastClickTime = SystemClock.elapsedRealtime()
            }

            R.id.txtShareStone -> {
                if (SystemClock.elapsedRealtime() - Constants.mLastClickTime > Constants.mClickTime) {
                    shareStone()
                }
                Constants.mLastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the new-search path runs as well, so Back resets search
        // state and relaunches MainActivity, subject to the same tap interval.
        findViewById<View>(R.id.txtNewSearch).performClick()
    }

    /**
     * Only request code 31, the one shareStone sends, is handled; replies with any other code are
     * ignored.
     */
    override fun onSuccess(requestType: Int, response: Response<*>?) {
        when (requestType) {
            31 -> {
                val shareStone = response?.body() as BaseResponse
                // Sharing goes ahead only when status equals the string "1" and data carries
                // non-null urls; the subject may be null.
                if (shareStone.status == "1") {
                    val urls = shareStone.data?.urls
                    if (urls != null) {
                        Utility.shareContent(
                            this,
                            getString(R.string.share),
                            urls,
                            shareStone.data?.subject
                        )
                    }
                }
            }
        }
    }

    /**
     * A failed request hides the progress indicator and sends the user back to MainActivity in a
     * new task; any exception raised while doing this is ignored.
     */
    override fun onFailure(body: ResponseBody?) {
        try {
            hideProgress()
            startActivity(
                Intent(this@OrderSuccessActivity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            overridePendingTransition(0, 0)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Sends the parsed order items under the "items" key with request code 31, naming this
     * activity as handler so the reply comes back to onSuccess or onFailure.
     */
    private fun shareStone() {
        val mHashMap = HashMap<String, Any?>()
        mHashMap["items"] = cartList
        DataHolder.getInstance().getsharestonelink(
            31,
            mHashMap,
            this
        )
    }

    /**
     * Intent extra keys used both by callers that launch this screen and by onCreate when reading
     * them. They are mutable vars, so reassigning one changes the key for both sides.
     */
    companion object {
        var titleMsg: String = "TitleMsg"
        var orderMsg: String = "OrderMsg"
        var orderList: String = "OrderList"
        var manageButton: String = "manageButton"
    }
}
