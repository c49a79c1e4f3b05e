/*
 * Asks Android for a Wi-Fi network with internet capability and reports when one becomes available
 * or the request fails. The registered callback is kept in a companion field shared by every
 * instance. Each new request therefore unregisters the previous one, so only one request from this
 * class is live at a time.
 */
package com.mg.dashcam.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkUtil(context: Context) {
    private val applicationContext = context.applicationContext

    companion object {
        // Shared, as callers build a new NetworkUtil for each request.
        private var activeCallback: ConnectivityManager.NetworkCallback? = null
    }

    fun requestWifiNetwork(callback: NetworkCallback) {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        activeCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        activeCallback = null
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            // The callback stays registered after success and is released only by the next
            // requestWifiNetwork call.
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                callback.onAvailable(network)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                // Clears the shared field only if it still points to this callback, so a late
                // failure of an older request cannot drop a newer one.
                if (activeCallback === this) activeCallback = null
                callback.onUnavailable()
            }
        }
        activeCallback = networkCallback
        connectivityManager.requestNetwork(builder.build(), networkCallback)
    }

    interface NetworkCallback {
        fun onAvailable(network: Network)
        fun onUnavailable()
    }
}
