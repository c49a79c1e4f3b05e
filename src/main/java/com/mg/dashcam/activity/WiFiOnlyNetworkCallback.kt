package com.mg.dashcam.activity

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import com.mg.dashcam.utils.NetworkUtil

/**
 * Binding is process-wide: once set, new sockets opened by the app use that network.
 */
class WiFiOnlyNetworkCallback(private val connectivityManager: ConnectivityManager): NetworkUtil.NetworkCallback {
    // Bind the process to the available network, or release the binding when it goes away
    override fun onAvailable(network: Network) {
        if (Build.VERSION.SDK_INT >= 29) {
            connectivityManager.bindProcessToNetwork(network)
        } else {
            val callback = ConnectivityManager.NetworkCallback()
            try {
                connectivityManager.unregisterNetworkCallback(callback)
            } catch (e: IllegalArgumentException) {
                // This callback was never registered, so there is nothing to release.
            }
            connectivityManager.bindProcessToNetwork(network)
        }
    }

    override fun onUnavailable() {
        // Passing null clears the binding, so traffic returns to the default network.
        connectivityManager.bindProcessToNetwork(null)
    }
}
