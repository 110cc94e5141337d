package com.uni.benbridge

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.APIClient
import com.uni.benbridge.data.network.APIInterface
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.login.LoginActivity
import com.uni.benbridge.ui.splash.SplashActivity
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Test helpers: the server stand-in on the port that the app's base_url names, waiting on the main
 * looper while the app's requests run, and following the app from one started screen to the next.
 */
object AppRun {
    val server: stubserver.StubServer = stubserver.StubServer.start(8765)

    /** Points the app's requests at a closed port on this machine, so that each one fails; true puts the stand-in back. */
    fun serverUp(up: Boolean) {
        val client = APIClient.getClient()
        val port = if (up) client.baseUrl().port else java.net.ServerSocket(0).use { it.localPort }
        DataHolder.getInstance().apiInterface =
            client.newBuilder().baseUrl(client.baseUrl().newBuilder().port(port).build()).build().create(APIInterface::class.java)
    }

    /** Runs the main looper until cond holds or timeoutMs passes; returns cond's last value. */
    fun idleUntil(timeoutMs: Long = 10_000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** Waits for the next activity that the app starts, then creates and shows it. */
    fun next(timeoutMs: Long = 10_000): Activity? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<BenBridge>())
        var intent: android.content.Intent? = null
        idleUntil(timeoutMs) { intent = app.nextStartedActivity; intent != null }
        val started = intent ?: return null
        val cls = Class.forName(started.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, started).setup().get().also { idleUntil(500) { false } }
    }

    /** Starts the app at its launcher, logs in through LoginActivity and returns the MainActivity it opens. */
    fun login(email: String = "anna@aurora.test", password: String = "anna123"): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val login = next() as LoginActivity
        login.findViewById<EditText>(R.id.edtUsername).setText(email)
        login.findViewById<EditText>(R.id.edtPassword).setText(password)
        login.findViewById<View>(R.id.btnLogin).performClick()
        return next() as MainActivity
    }

    /** Taps after the app's shared tap debounce (Constants.mClickTime) has passed, then lets the tap's work run; true if a listener took it. */
    fun tap(v: View?): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        return v!!.performClick().also { idleUntil(300) { false } }
    }

    /** v and every view under it, in tree order. */
    fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** The texts of the latest dialog. */
    fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.window?.decorView?.let { all(it) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() }

    fun <T : View> layout(v: T, h: Int): T = v.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, h)
    }

    fun find(v: View, text: String): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The texts that the activity's visible views show, in tree order. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
