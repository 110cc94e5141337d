/*
 * Fetches search listings through apiInterface, stores the Response in the caller's holder and
 * passes it to sendResponse on the main thread; other exceptions post onFailure to the main
 * looper.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.Response

suspend fun DataHolder.getSearchData(
    response: Ref.ObjectRef<Response<*>?>,
    params: HashMap<String, Any>,
    i: Int,
    listener: ResponseHandler
) {
    try {
        response.element = apiInterface?.getSearchListing("1", params)
        withContext(Dispatchers.Main) {
            response.element?.let {
                sendResponse(i, listener, it)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates and is not reported as a
        // failure.
        throw e
    } catch (e: Exception) {
        val handler = Handler(Looper.getMainLooper())
        handler.post { listener.onFailure(response.element?.errorBody() ?: null) }
    }
}
