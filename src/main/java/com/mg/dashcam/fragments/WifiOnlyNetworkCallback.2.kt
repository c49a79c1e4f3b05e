package com.mg.dashcam.fragments

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import com.mg.dashcam.utils.NetworkUtil

class WifiOnlyNetworkCallback(private val connectivityManager: ConnectivityManager) : NetworkUtil.NetworkCallback {

    /**
     * Binding the process sends its sockets over this network even if it has no internet access.
     */
    override fun onAvailable(network: Network) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectivityManager.bindProcessToNetwork(network)
        } else {
            @Suppress("DEPRECATION")
            val networkCallback = ConnectivityManager.NetworkCallback()
            connectivityManager.unregisterNetworkCallback(networkCallback)
            connectivityManager.bindProcessToNetwork(network)
        }
    }

    /**
     * Passing null clears the binding, so traffic returns to the default network.
     */
    override fun onUnavailable() {
        connectivityManager.bindProcessToNetwork(null)
    }
}
