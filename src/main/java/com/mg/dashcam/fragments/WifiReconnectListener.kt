package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener

class WifiReconnectListener(private val fragment: SettingsFragment) : ApiCallListener {
    override fun onStarted() {
    }

    /**
     * Only success triggers a reconnect; start and both error callbacks do nothing.
     */
    override fun onSuccess(data: Any) {
        fragment.reConnectWifi()
    }

    override fun onApiError(errorMessage: String) {
    }

    override fun onError(errorMessage: String) {
    }
}
