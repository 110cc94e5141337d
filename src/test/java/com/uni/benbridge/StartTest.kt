package com.uni.benbridge

import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun loginOpensMainOnSearchTab() {
        val main = AppRun.login()
        assertTrue(main is MainActivity)
        assertEquals(MainActivity.SEARCH, MainActivity.CURRENT_OPEN)
    }

    @Test
    fun startWithoutTokenOpensLogin() {
        org.robolectric.Robolectric.buildActivity(com.uni.benbridge.ui.splash.SplashActivity::class.java).setup()
        assertTrue(AppRun.next() is LoginActivity)
    }
}
