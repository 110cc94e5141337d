package com.uni.benbridge

import android.provider.Settings

/**
 * The app as Robolectric starts it in the tests (Robolectric picks a "Test"-named subclass of the
 * manifest's application): the device stand-in has no android_id, which a phone always has, so one
 * is set before BenBridge reads it.
 */
class TestBenBridge : BenBridge() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        super.onCreate()
    }
}
