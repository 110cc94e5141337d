/*
 * Runs the clear-cart request in a coroutine, keeps the Retrofit response in the shared reference,
 * and sends it through the holder on the main thread, or reports a failure to the listener.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ClearCartTask(private val holder: DataHolder, private val response: Ref.ObjectRef<Response<*>>, private val i: Int, private val listener: ResponseHandler){

    suspend fun run() {
        try {

            // If apiInterface is null, the reference holds null and nothing is sent.
            response.element = holder.apiInterface?.clearCart()

            withContext(Dispatchers.Main) {
                response.element?.let { holder.sendResponse(i, listener, it) }
            }

        } catch (e: Exception) {

            // Report the failure on the main thread
            Handler(Looper.getMainLooper()).post {

                // The call threw, so this reads the reference's earlier value, which may be null.
                listener.onFailure(response.element?.errorBody())

            }
        }
    }
}
