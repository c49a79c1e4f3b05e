package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener

class WifiNameChangeSuccessListener(
    private val fragment : SettingsFragment
): ApiCallListener{
    override fun onStarted() {
    }

    override fun onApiError(errorMessage: String) {
    }

    override fun onError(errorMessage: String) {
    }

    /**
     * Only success reconnects; every failure callback does nothing.
     */
    override fun onSuccess(data: Any) {
        fragment.reConnectWifi()
    }
}
