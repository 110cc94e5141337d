/*
 * Starts SplashActivity under Robolectric and checks where it leads. It goes to LoginActivity with
 * no saved login, and to MainActivity on the search tab after AppRun.login. When the server's
 * app_version entry is raised, it shows an update dialog instead. The version test edits shared
 * server JSON and restores it in finally.
 */
package com.uni.benbridge

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.test.core.app.ApplicationProvider
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.login.LoginActivity
import com.uni.benbridge.ui.search.SearchFragment
import com.uni.benbridge.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startWithoutTokenOpensLogin() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(AppRun.next() is LoginActivity)
    }

    @Test
    fun startWithSavedTokenOpensMainOnSearchTab() {
        AppRun.login()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val main = AppRun.next() as MainActivity
        AppRun.idleUntil { main.supportFragmentManager.findFragmentById(R.id.frameFL) != null }
        // CURRENT_OPEN is a static field of MainActivity, and it records the search tab as the
        // open one.
        assertEquals(MainActivity.SEARCH, MainActivity.CURRENT_OPEN)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frameFL) is SearchFragment)
    }

    /** A newer version on the stand-in shows the update dialog; only a non-critical one offers Skip, which leads on. */
    @Test
    fun newerVersionAsksForUpdate() {
        val version = AppRun.server.data().getAsJsonObject("app_version")
        try {
            // 7 is above the "5" that finally puts back, so the splash sees a newer version.
            version.addProperty("app_version", "7")
            version.addProperty("is_version_critical", "1")
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertTrue(AppRun.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
            val critical = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertTrue(critical.isShowing)
            // A critical update has no usable Skip: takeIf turns a hidden negative button into
            // null, just like a missing one.
            assertNull(critical.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.visibility == android.view.View.VISIBLE })
            // Update asks the Play store, which doesn't answer here: the app neither waits on it nor moves on.
            critical.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertNull(AppRun.next(1500))

            version.addProperty("is_version_critical", "0")
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // !== compares identity, so the wait ends only when the second splash has shown a new
            // dialog.
            assertTrue(AppRun.idleUntil { ShadowAlertDialog.getLatestAlertDialog() !== critical })
            val optional = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            val skip = optional.getButton(DialogInterface.BUTTON_NEGATIVE)
            assertEquals(ApplicationProvider.getApplicationContext<BenBridge>().getString(R.string.lbl_skip), skip.text.toString())
            // Skip closes the dialog and the splash goes on to login, since this test made no
            // login first.
            skip.performClick()
            assertTrue(AppRun.next() is LoginActivity)
            assertFalse(optional.isShowing)
        } finally {
            // Putting back "5" and "0" keeps later splash tests away from the update dialog.
            version.addProperty("app_version", "5")
            version.addProperty("is_version_critical", "0")
        }
    }
}
