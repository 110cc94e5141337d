package com.uni.benbridge.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun updateFcmTokenCall(holder: DataHolder, fcm_tokens: String) {
    var response: Response<*>? = null
    try {
        response = holder.apiInterface?.updateFCMToken(fcm_tokens)
        // The result is read on the main thread but not reported to anyone
        withContext(Dispatchers.Main) {
            response
        }
    } catch (e: Exception) {
    }
}
