package com.uni.benbridge

import android.provider.Settings
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.ui.MainActivity

/**
 * The app as Robolectric starts it in the tests (Robolectric picks a "Test"-named subclass of the
 * manifest's application). Each test is a new process for the app, so the singletons that a new
 * process would start empty are emptied; and the device stand-in has no android_id, which a phone
 * always has, so one is set before BenBridge reads it. The server stand-in is up before the app
 * sends anything.
 */
class TestBenBridge : BenBridge() {
    override fun onCreate() {
        AppRun.server
        DataHolder::class.java.getDeclaredField("holder").apply { isAccessible = true }.set(null, null)
        MainActivity.CURRENT_TAB = -1
        MainActivity.CURRENT_OPEN = MainActivity.SEARCH
        MainActivity.search_top = 0
        MainActivity.pair_search_top = 1
        com.uni.benbridge.ui.base.BaseActivity.themeData = null
        com.uni.benbridge.data.network.Constants.mLastClickTime = 0L
        com.uni.benbridge.data.db.AppDatabase::class.java.getDeclaredField("searchDb").apply { isAccessible = true }.set(null, null)
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        super.onCreate()
    }
}
