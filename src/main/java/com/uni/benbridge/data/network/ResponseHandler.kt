package com.uni.benbridge.data.network

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * What DataHolder hands each answer to: onSuccess with the request's tag for an HTTP-successful
 * answer, onFailure with the error body (which Retrofit may leave null) for any other.
 */
interface ResponseHandler {
    fun onSuccess(tag: Int, response: Response<*>?)
    fun onFailure(t: ResponseBody?)
}
