/*
 * Runs a login call and reports the outcome on the main thread. invoke stores the response in the
 * shared responseRef, then passes it with i to holder.sendResponse. Any exception instead posts
 * listener.onFailure.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class LoginTask(
    @JvmField
    val holder: DataHolder,
    @JvmField
    val responseRef: Ref.ObjectRef<Response<*>>,
    @JvmField
    val params: HashMap<String, String>,
    @JvmField
    val i: Int,
    @JvmField
    val listener: ResponseHandler
) {
    suspend operator fun invoke() {
        try {
            // Sends holder.deviceId, the literal "2" and the package name ahead of params. A
            // null apiInterface skips both callbacks.
            responseRef.element = holder.apiInterface?.login(
                holder.deviceId, "2", "com.uni.benbridge", holder.fields(params)
            )

            // Delivery runs on Dispatchers.Main, and an exception thrown by sendResponse here is
            // also caught below.
            withContext(Dispatchers.Main) {
                responseRef.element?.let {
                    holder.sendResponse(i, listener, it)
                }

            }

        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post {
                // errorBody comes from whatever responseRef holds: if login threw before
                // assigning, that is the earlier value or null.
                listener.onFailure(responseRef.element?.errorBody())
            }
        }
    }
}
