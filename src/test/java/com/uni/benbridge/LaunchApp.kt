package com.uni.benbridge

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.uni.benbridge.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android does (BenBridge.onCreate, then the launcher SplashActivity) against
 * the server stand-in, prints each screen it reaches and saves a screenshot of the last one in
 * target/launch.png. Not a test (its name keeps it out of the test run); run it with
 *   mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        AppRun.idleUntil(0) { true }
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            AppRun.idleUntil(1_000) { false }
            println("SCREEN ${activity.javaClass.name}: ${AppRun.texts(activity)}")
            activity = AppRun.next(3_000) ?: break
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/launch.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT ${png.absolutePath}")
    }
}
