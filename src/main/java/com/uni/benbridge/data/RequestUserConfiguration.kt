/*
 * Loads the user configuration and delivers it through deliverUserConfiguration on the main
 * thread. Any exception is reported to the listener from a task posted to the main looper.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun DataHolder.requestUserConfiguration(
    response: Ref.ObjectRef<Response<*>?>,
    index: Int,
    listener: ResponseHandler
) {
    try {
        response.element = apiInterface?.getUserConfiguration()
        // An exception thrown during delivery inside this block is also caught below and reported
        // through onFailure.
        withContext(Dispatchers.Main) {
            deliverUserConfiguration(response, index, listener)
        }
    } catch (ignored: Exception) {
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(response.element?.errorBody())
        }
    }
}
