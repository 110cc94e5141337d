/*
 * Checks sign-in and session handling against the local test server: the login form's checks,
 * saving the token and the user data, the theme download, expiry of a saved session, push token
 * upload and the sign-up link. Tests read the SharedPreferences file "PrefStore" directly and read
 * or edit the server's JSON through AppRun.server.data(). Where they edit it, a finally block puts
 * the value back so later tests see the seeded data. Screens are reached by building
 * SplashActivity and following AppRun.next.
 */
package com.uni.benbridge

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.uni.benbridge.data.db.AppDatabase
import com.uni.benbridge.data.db.SearchEntity
import com.uni.benbridge.data.network.model.login.UserData
import com.uni.benbridge.data.network.model.theme.ThemeData
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.login.LoginActivity
import com.uni.benbridge.ui.splash.SplashActivity
import com.uni.benbridge.utils.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app get() = ApplicationProvider.getApplicationContext<BenBridge>()
    private val prefs get() = app.getSharedPreferences("PrefStore", 0)
    /**
     * A missing key reads as the empty string, so asserting "" covers both a removed key and a
     * blanked one.
     */
    private fun pref(key: String) = prefs.getString(key, "")!!
    /**
     * Finds a seeded user's JSON object by email. first throws if no user has that email.
     */
    private fun user(email: String) = AppRun.server.data().getAsJsonArray("users").map { it as JsonObject }.first { it["email"].asString == email }
    /**
     * Null when no alert dialog has been shown or when the latest one has no message.
     */
    private fun alertText() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    private fun loginScreen(): LoginActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The cast fails unless the splash screen goes on to the login screen.
        return AppRun.next() as LoginActivity
    }

    @Test
    fun logInSavesTokenAndOpensMain() {
        val main = AppRun.login("ben@aurora.test", "ben123")
        assertTrue(main is MainActivity)
        assertFalse(pref("PREF_LOGIN_TOKEN").isEmpty())
        // USER_DATA holds the user as a string that UserData.create parses back.
        assertEquals("ben@aurora.test", UserData.create(pref("USER_DATA")).userEmail)
    }

    @Test
    fun badInputIsRefusedOnScreenAndWrongPasswordStays() {
        val login = loginScreen()
        val email = login.findViewById<EditText>(R.id.edtUsername)
        val password = login.findViewById<EditText>(R.id.edtPassword)
        val button = login.findViewById<View>(R.id.btnLogin)
        // Successive clicks show the checks in order: empty email first, then empty password, then
        // the email format.
        button.performClick()
        assertEquals(app.getString(R.string.error_field_required), email.error?.toString())
        email.setText("anna")
        button.performClick()
        assertEquals(app.getString(R.string.error_field_required), password.error?.toString())
        password.setText("anna123")
        button.performClick()
        // A malformed email is refused with a toast before any request is made.
        assertEquals(app.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        AppRun.idleUntil(500) { false }
        assertNull(ShadowDialog.getLatestDialog()) // no progress, so no request

        email.setText("anna@aurora.test")
        password.setText("wrong")
        button.performClick()
        // Wrong credentials bring the server's message in an alert.
        assertTrue(AppRun.idleUntil { alertText() == "The email or password you entered is not correct." })
        // No screen follows within half a second, and the login screen stays open.
        assertNull(AppRun.next(500))
        assertFalse(login.isFinishing)
        assertEquals("", pref("PREF_LOGIN_TOKEN"))
    }

    @Test
    fun unreachableServerShowsTheErrorMessage() {
        val login = loginScreen()
        // The server is stopped before the click, so the request fails and the generic error
        // message is shown.
        AppRun.serverUp(false)
        login.findViewById<EditText>(R.id.edtUsername).setText("anna@aurora.test")
        login.findViewById<EditText>(R.id.edtPassword).setText("anna123")
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(AppRun.idleUntil { alertText() == app.getString(R.string.error_something_wrong) })
        assertEquals("", pref("PREF_LOGIN_TOKEN"))
    }

    /** MainActivity fetches the theme when none is cached; SplashActivity does so for a saved token when the version check gives no answer. */
    @Test
    fun themeIsSavedAndApplied() {
        val main = AppRun.login()
        // The saved theme date is the server's value, so waiting for it shows that the theme
        // request has finished.
        assertTrue(AppRun.idleUntil { pref("PREF_THEME_DATE") == "2024-03-01 10:00:00" })
        assertEquals("#1B2A49", ThemeData.create(pref("PREF_THEME_SETTING")).primaryColor)
        val primary = Color.parseColor("#1B2A49")
        // The theme's primary color is applied to the status bar, the toolbar background and the
        // first tab's text.
        assertEquals(primary, main.window.statusBarColor)
        assertEquals(primary, (main.findViewById<Toolbar>(R.id.base_activity_toolbar).background as ColorDrawable).color)
        assertEquals(primary, main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tablayoutDemo)
            .getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tvCustomTab).currentTextColor)

        // commit writes at once, so the next splash screen finds no cached theme.
        prefs.edit().remove("PREF_THEME_SETTING").remove("PREF_THEME_DATE").commit()
        // Removing app_version leaves the version check without an answer. The finally block puts
        // it back.
        val version = AppRun.server.data().remove("app_version")
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            assertTrue(AppRun.idleUntil { pref("PREF_THEME_DATE") == "2024-03-01 10:00:00" })
            // The logo is still shown while the splash screen loads the theme.
            assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.logo).visibility)
            assertTrue(AppRun.next() is MainActivity)
        } finally {
            AppRun.server.data().add("app_version", version)
        }
    }

    /** A token the stand-in doesn't know gives "2": the dialog's button clears the session and opens login on a new task. */
    @Test
    fun expiredSessionReturnsToLoginAndNotFoundShowsItsDialog() {
        // Seeds every value that ending the session must clear: token, theme date, sort order and
        // last search date.
        prefs.edit().putString("PREF_LOGIN_TOKEN", "stale").putString("PREF_THEME_DATE", "d").putString("SORT_ORDER_ID", "1")
            .putString("LAST_SEARCH_UPDATE_DATE", "d").commit()
        app.initUserInfo() // as a new process reads the saved login
        val db = AppDatabase.getInstance(app)!!
        // A saved search row, which ending the session must also delete.
        db.searchDao.insertFilters(SearchEntity().apply { tsCatId = "1"; content = "{}" })
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(AppRun.next() is MainActivity)
        assertTrue(AppRun.idleUntil { alertText()?.startsWith("Your session has expired") == true })
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var intent: Intent? = null
        assertTrue(AppRun.idleUntil { intent = shadowOf(app).nextStartedActivity; intent != null })
        assertEquals(LoginActivity::class.java.name, intent!!.component!!.className)
        // The flags are compared exactly, so the login screen must start a new task that replaces
        // the old one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent!!.flags)
        for (key in listOf("PREF_LOGIN_TOKEN", "PREF_THEME_DATE", "SORT_ORDER_ID", "LAST_SEARCH_UPDATE_DATE")) assertEquals(key, "", pref(key))
        // Counts rows straight from the Room database to check that the saved search was deleted.
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM SearchEntity").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }

        // Logs in again so that the shared link is opened within a valid session.
        AppRun.login()
        // The last path segment is the unpadded URL-safe base64 of the shown JSON. Its id 9999 is
        // one the server does not find.
        val link = "http://127.0.0.1:8765/share/" + java.util.Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"t":"1","c":"1","i":"9999"}""".toByteArray())
        // A VIEW intent carrying the link starts MainActivity, as a tapped link would.
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))).setup()
        assertTrue(AppRun.idleUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvNotFound)?.text?.toString() == "The shared stone is no longer available."
        })
    }

    /** A new push token is kept; it is sent at login, and at once while logged in. */
    @Test
    fun pushTokenIsSavedAndSent() {
        val carla = user("carla@brightline.test")
        // fcm_code is removed so that any later value must come from the app.
        carla.remove("fcm_code")
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Outside a session the new token is only stored under FCM_TOKEN, and the server is left
        // unchanged.
        service.onNewToken("fcm-before")
        assertEquals("fcm-before", pref("FCM_TOKEN"))
        AppRun.idleUntil(500) { false }
        assertNull(carla["fcm_code"])
        AppRun.login("carla@brightline.test", "carla123")
        // Logging in sends the stored token.
        assertTrue(AppRun.idleUntil { carla["fcm_code"]?.asString == "fcm-before" })
        service.onNewToken("fcm-after")
        // While logged in, a new token reaches the server without a new login.
        assertTrue(AppRun.idleUntil { carla["fcm_code"]?.asString == "fcm-after" })
    }

    @Test
    fun signUpLinkOpensTheSettingsPageOnTheServer() {
        loginScreen().findViewById<View>(R.id.txtLoginAdmin).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(app.getString(R.string.sign_up_url), intent.dataString)
        // Fetches the URL with HttpURLConnection to check that the server answers it with an HTML
        // page.
        val page = java.net.URL(intent.dataString).openConnection() as java.net.HttpURLConnection
        assertEquals(200, page.responseCode)
        assertTrue(page.contentType.startsWith("text/html"))
    }
}
