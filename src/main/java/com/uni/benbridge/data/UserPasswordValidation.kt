/*
 * Posts user password parameters to apiInterface, saves the Retrofit response into the shared Ref
 * holder, then switches to the main dispatcher so sendResponse delivers it with code i.
 */
package com.uni.benbridge.data

import android.os.Handler
import android.os.Looper
import com.uni.benbridge.data.network.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlin.jvm.internal.Ref

suspend fun DataHolder.checkUserPassword(response: Ref.ObjectRef<Response<*>?>,params: HashMap<String,Any>, i: Int,
                                          listener: ResponseHandler){
    try {
        response.element = apiInterface?.validateUserPassword(params)
        withContext(Dispatchers.Main){
            response.element?.let {
                sendResponse(i,listener, it)
            }
        }
    }catch (e: Exception){
        // Because element is written only after the call returns, this error body comes from any
        // earlier value or is null.
        Handler(Looper.getMainLooper()).post(Runnable { listener.onFailure(response.element?.errorBody()) })
    }
}
