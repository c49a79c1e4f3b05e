/*
 * Builds a Retrofit instance with Gson conversion on a freshly built OkHttp client, which can be
 * bound to a given Android Network. The connectivity interceptor is appended after the logging
 * interceptor, so each request is logged before the connectivity check runs.
 */
package com.mg.dashcam.utils

import android.net.Network
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {

    fun getRetrofitInstance(
        networkConnectionInterceptor: NetworkConnectionInterceptor,
        baseUrl: String,
        sharedPreferenceManager: SharedPreferenceManager,
        network: Network?=null
    ): Retrofit {

      val okHttpClient= okHTTPClient(sharedPreferenceManager,network).newBuilder()
            .addInterceptor(networkConnectionInterceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .build()
        return retrofit
    }



    private fun okHTTPClient(sharedPreferenceManager: SharedPreferenceManager,network: Network?=null): OkHttpClient {
        if(network!=null){
            val okHttpClient = OkHttpClient.Builder()
                .socketFactory(network.socketFactory)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
                .build()
            return okHttpClient
        }else{
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                })
                .build()
            return okHttpClient
        }
    }

}
