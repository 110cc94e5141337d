/*
 * Logs in through the Retrofit interface that APIClient builds, once with the right password and
 * once with a wrong one, and checks each reply body. A good login returns status "1" with a
 * non-empty user token; a bad one returns status "0" with no user data.
 */
package com.uni.benbridge

import com.uni.benbridge.data.network.APIClient
import com.uni.benbridge.data.network.APIInterface
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * runBlocking lets the test call the suspending login directly. body()!! fails the test when
     * the response carries no body.
     */
    private fun login(password: String) = runBlocking {
        AppRun.idleUntil(0) { true }
        APIClient.getClient().create(APIInterface::class.java)
            .login("device-1", "2", "com.uni.benbridge", hashMapOf("email" to "anna@aurora.test", "password" to password))
            .body()!!
    }

    @Test
    fun loginThroughApiClient() {
        val ok = login("anna123")
        assertEquals("1", ok.status)
        assertFalse(ok.userData!!.userToken.isNullOrEmpty())
        val wrong = login("nope")
        assertEquals("0", wrong.status)
        assertNull(wrong.userData)
    }
}
