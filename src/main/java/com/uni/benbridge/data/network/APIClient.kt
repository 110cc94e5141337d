package com.uni.benbridge.data.network

import android.content.Context
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the one Retrofit client for the app's server. The base URL is the string resource
 * base_url; every request carries the logged-in user's token in the "token" header, as the image
 * requests in Utility do.
 */
object APIClient {
    private var retrofit: Retrofit? = null
    lateinit var context: Context

    fun getClient(): Retrofit {
        if (retrofit == null) {
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                        .header("token", DataHolder.getInstance().userToken ?: "").build())
            }.build()
            retrofit = Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
        }
        return retrofit!!
    }
}
