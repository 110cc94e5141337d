/*
 * Uses CartTest's helpers to log in, build share links and open them. A pair link must open
 * CompareDetailsActivity and a stone link StoneDetailActivity, each with its id in the intent. The
 * broker test shares a stone through the menu popup, decodes the URL-safe Base64 payload in the
 * shared text, and looks for the popup's values in it.
 */
package com.uni.benbridge

import android.content.Intent
import android.widget.Spinner
import com.uni.benbridge.data.network.Constants
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.uni.benbridge.ui.compare_stone.CompareDetailsActivity
import com.uni.benbridge.ui.stone_detail.StoneDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * One CartTest instance is reused only for its helpers.
     */
    private val c = CartTest()

    @Test
    fun sharedLinkOpensPairOrStoneDetail() {
        c.start("anna@aurora.test", "anna123")
        val (pair, stone) = c.links("P-202", "1003")
        assertEquals("P-202", (c.open(pair) as CompareDetailsActivity).intent.getStringExtra("PAIR_ID"))
        assertEquals("1003", (c.open(stone) as StoneDetailActivity).intent.getStringExtra("OWNERSHIP_ID"))
    }

    @Test
    fun brokerShareSendsMarkupFromPopup() {
        c.start("carla@brightline.test", "carla123")
        val d = c.open(c.links("1003")[0]) as StoneDetailActivity
        c.started()
        // Setting the last click time two click intervals back lets a click guard based on
        // Constants.mClickTime accept the menu tap.
        Constants.mLastClickTime = android.os.SystemClock.elapsedRealtime() - 2 * Constants.mClickTime
        shadowOf(d).clickMenuItem(R.id.itemShare)
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.etIncreaseValue).setText("5")
        popup.findViewById<EditText>(R.id.etIncreaseNote).setText("for Dana")
        popup.findViewById<Spinner>(R.id.spinIncreaseType).setSelection(1)
        c.tap(popup.findViewById(R.id.btnShare))
        AppRun.idleUntil { shadowOf(d).peekNextStartedActivity() != null }
        // The started activity's intent wraps the send intent under EXTRA_INTENT, and the shared
        // text sits in that inner intent.
        val text = c.started()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The payload runs from after "/share/" to the end of its line. Decoding it gives the JSON
        // text that is checked.
        val sent = String(Base64.getUrlDecoder().decode(text.substringAfter("/share/").substringBefore("\n").trim()))
        // Spinner index 1 is expected to be sent as "2". The decoded text is the failure message,
        // so a failed run shows what was sent.
        assertTrue(sent, sent.contains("\"mv\":\"5\"") && sent.contains("\"n\":\"for Dana\"") && sent.contains("\"mt\":\"2\""))
    }
}
