/*
 * OkHttp interceptor that refuses requests while the device reports no connected network. It turns
 * any failure further down the chain into a NoInternetException, an IOException that reaches
 * whoever made the request.
 */
package com.mg.dashcam.utils

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(context: Context) : Interceptor {

    private val applicationContext = context.applicationContext

    @Throws(NoInternetException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isInternetAvailable()) {
            throw NoInternetException("No Internet")
        }

        try {
            return chain.proceed(chain.request())
        } catch (e: Exception) {
            throw NoInternetException("No internet")
        }
    }


    fun isInternetAvailable(): Boolean {
        val connectivityManager =
            applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        return activeNetworkInfo != null && activeNetworkInfo.isConnected

    }
}
