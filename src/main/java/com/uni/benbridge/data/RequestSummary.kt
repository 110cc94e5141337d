/*
 * Loads one summary by id, with fields built from params, then delivers it on the main thread; any
 * exception becomes an onFailure call posted to the main looper.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun DataHolder.requestSummary(
    response: Ref.ObjectRef<Response<*>?>,
    summaryId: Int,
    params: HashMap<String, String>,
    index: Int,
    listener: ResponseHandler
) {
    try {
        response.element = apiInterface?.getSummary(summaryId, fields(params))
        withContext(Dispatchers.Main) {
            deliverSummary(response, index, listener)
        }
    } catch (ignored: Exception) {
        // If getSummary threw, element was never reassigned, so errorBody comes from the holder's
        // earlier value or is null.
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(response.element?.errorBody())
        }
    }
}
