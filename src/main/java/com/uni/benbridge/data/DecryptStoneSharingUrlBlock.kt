/*
 * Calls apiInterface.decryptStoneSharingUrl and keeps the Retrofit response in the caller's shared
 * ref. It then passes that response to sendResponse on the main dispatcher, and on any exception
 * it posts onFailure to the main looper instead.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.Response
import java.util.HashMap

internal suspend fun DataHolder.decryptStoneSharingUrlBlock(
    response: Ref.ObjectRef<Response<*>?>,
    params: HashMap<String, String>,
    i: Int,
    listener: ResponseHandler
) {
    try {
        // A missing "url" key passes the text "null", since toString on null gives that string.
        response.element = apiInterface?.decryptStoneSharingUrl(params["url"].toString())
        withContext(Dispatchers.Main) {
            response.element?.let {
                sendResponse(i, listener, it)
            }
        }
    } catch (e: Exception) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            listener.onFailure(response.element?.errorBody())
        }
    }
}
