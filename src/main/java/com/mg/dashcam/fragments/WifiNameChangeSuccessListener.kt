/*
 * Follows up a Wi-Fi change: success calls reConnectWifi on the fragment. Either failure dismisses
 * connectingDialog if present and shows the error text in an error snackbar.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class WifiNameChangeSuccessListener(
    private val fragment : SettingsFragment
): ApiCallListener{
    override fun onStarted() {
    }

    override fun onApiError(errorMessage: String) {
        fragment.connectingDialog?.dismiss()
        Utils.showSnackBar(fragment, errorMessage, "error")
    }

    override fun onError(errorMessage: String) {
        fragment.connectingDialog?.dismiss()
        Utils.showSnackBar(fragment, errorMessage, "error")
    }

    /**
     * Only success reconnects; every failure callback closes the dialog and shows the error.
     */
    override fun onSuccess(data: Any) {
        // connectingDialog is not dismissed on this path.
        fragment.reConnectWifi()
    }
}
