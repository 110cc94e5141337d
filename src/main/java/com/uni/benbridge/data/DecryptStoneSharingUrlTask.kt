/*
 * Sends the URL in params to the decrypt endpoint and stores the answer in the shared response
 * holder. It then switches to the main thread for DecryptStoneSharingUrlDelivery; an exception
 * from either step posts DecryptStoneSharingUrlFailure to the main looper.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class DecryptStoneSharingUrlTask(
    val holder: DataHolder,
    val response: Ref.ObjectRef<Response<*>?>,
    private val params: HashMap<*, *>,
    val i: Int,
    val listener: ResponseHandler
) {

    suspend fun run() {
        try {
            // A missing "url" key sends the text "null".
            response.element = holder.apiInterface.decryptStoneSharingUrl(params["url"].toString())
            withContext(Dispatchers.Main) {
                DecryptStoneSharingUrlDelivery(this@DecryptStoneSharingUrlTask).deliver()
            }
        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post(DecryptStoneSharingUrlFailure(this))
        }
    }
}
