package com.mg.dashcam

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.mg.dashcam.viewmodel.SharedViewModel

/**
 * Receives connectivity broadcasts and passes whether a network is connected to the view model.
 */
class WifiReceiver(private val viewModel: SharedViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        viewModel.setConnectivityChanged(cm.activeNetworkInfo?.isConnected == true)
    }
}
