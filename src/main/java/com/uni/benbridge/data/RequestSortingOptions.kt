/*
 * Fetches sorting options inside the calling coroutine and hands the holder to sendSortingOptions
 * on the main thread. On any exception it instead posts a failure runnable to the main looper.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun DataHolder.requestSortingOptions(
    response: Ref.ObjectRef<Response<*>?>,
    index: Int,
    listener: ResponseHandler
) {
    // apiInterface is null-safe here: if it is null, element becomes null and
    // sendSortingOptions still runs.
    try {
        // Element is written only after the call returns, so if it throws, the holder keeps
        // whatever it held before.
        response.element = apiInterface?.getSortingOptions()
        withContext(Dispatchers.Main) {
            sendSortingOptions(index, listener, response)
        }
    } catch (ignored: Exception) {
        Handler(Looper.getMainLooper())
            .post(DataHolderGetSortingOptionsFailure(listener, response))
    }
}
