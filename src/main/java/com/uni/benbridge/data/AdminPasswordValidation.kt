/*
 * Sends admin password parameters through apiInterface, stores the Retrofit response in the
 * caller's shared Ref holder, and hands it with code i to sendResponse on the main thread.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlin.jvm.internal.Ref

suspend fun DataHolder.checkAdminPassword(response: Ref.ObjectRef<Response<*>?>,params: HashMap<String,Any>, i: Int,
                                          listener: ResponseHandler){
    try {
        response.element = apiInterface?.validateAdminPassword(params)
        withContext(Dispatchers.Main){
            response.element?.let {
                sendResponse(i,listener, it)
            }
        }
    }catch (e: Exception){
        // A throwing call never assigns element, so onFailure gets an earlier value's error body
        // or null.
        Handler(Looper.getMainLooper()).post(Runnable { listener.onFailure(response.element?.errorBody()) })
    }
}
