/*
 * Drives the connect button through a device connection attempt. While the call runs, the button
 * reads Connecting, is disabled and shows a spinner. On success the connected layout is shown and
 * the fragment's connected-state and downloader setup run. On either failure it shows a reconnect
 * message, restores the button, shows the DVR layout and calls retry.
 */
package com.mg.dashcam.fragments

import android.view.View
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class RetryListener(private val fragment: LandmarkDvrFragment) : ApiCallListener {
    override fun onStarted() {
        fragment.binding.dvrLayout.xAddDevice.text =
            "Connecting"
        // The button stays disabled until a failure callback turns it back on, so a second attempt
        // cannot start from it in the meantime.
        fragment.binding.dvrLayout.xAddDevice.isEnabled = false
        fragment.binding.dvrLayout.xProgress.visibility = View.VISIBLE
    }

    override fun onSuccess(data: Any) {
        fragment.binding.connectedWifiLayout.root.visibility = View.VISIBLE
        fragment.connectedWifiLayout()
        fragment.initializePRDownloader()
    }

    /**
     * onError and onApiError run the same steps and ignore errorMessage, so the user sees the same
     * thing for both kinds of failure.
     */
    override fun onError(errorMessage: String) {
        Utils.showSnackBar(
            fragment,
            "Device not responding, Please try to reconnect wifi camera.",
            "error"
        )
        fragment.binding.dvrLayout.xAddDevice.text =
            "Connect"
        fragment.binding.dvrLayout.xAddDevice.isEnabled = true
        fragment.binding.dvrLayout.root.visibility = View.VISIBLE
        fragment.binding.dvrLayout.xProgress.visibility = View.GONE
        fragment.DvrLayout()
        // retry is called only after the button and layout have been restored to their idle state.
        fragment.retry()
    }

    override fun onApiError(errorMessage: String) {
        Utils.showSnackBar(
            fragment,
            "Device not responding, Please try to reconnect wifi camera.",
            "error"
        )
        fragment.binding.dvrLayout.xAddDevice.text =
            "Connect"
        fragment.binding.dvrLayout.xAddDevice.isEnabled = true
        fragment.binding.dvrLayout.root.visibility = View.VISIBLE
        fragment.binding.dvrLayout.xProgress.visibility = View.GONE
        fragment.DvrLayout()
        fragment.retry()
    }
}
