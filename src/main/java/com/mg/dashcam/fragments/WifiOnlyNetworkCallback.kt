/*
 * Binds all of the app's network traffic to a network when it becomes available, and removes that
 * binding when no network is available.
 */
package com.mg.dashcam.fragments

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import com.mg.dashcam.utils.NetworkUtil

class WifiOnlyNetworkCallback(private val connectivityManager: ConnectivityManager) : NetworkUtil.NetworkCallback {

    override fun onAvailable(network: Network) {
        // On Android Q and newer the process is bound directly. On older versions an unregister is
        // attempted first, and then the same binding is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectivityManager.bindProcessToNetwork(network)
        } else {
            val networkCallback = ConnectivityManager.NetworkCallback()
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            } catch (e: IllegalArgumentException) {
                // This callback was never registered, so there is nothing to unregister.
            }
            connectivityManager.bindProcessToNetwork(network)
        }
    }

    override fun onUnavailable() {
        // Passing null clears the binding, so traffic goes back to the default network.
        connectivityManager.bindProcessToNetwork(null)
    }
}
