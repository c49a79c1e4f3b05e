package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class WifiReconnectListener(private val fragment: SettingsFragment) : ApiCallListener {
    override fun onStarted() {
    }

    /**
     * Only success triggers a reconnect; both error callbacks close the dialog and show the error.
     */
    override fun onSuccess(data: Any) {
        fragment.reConnectWifi()
    }

    override fun onApiError(errorMessage: String) {
        fragment.connectingDialog?.dismiss()
        Utils.showSnackBar(fragment, errorMessage, "error")
    }

    override fun onError(errorMessage: String) {
        fragment.connectingDialog?.dismiss()
        Utils.showSnackBar(fragment, errorMessage, "error")
    }
}
