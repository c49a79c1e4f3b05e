/*
 * Ends the settings load chain that SettingsListener starts, and dismisses the progress dialog
 * SettingsListener opened whatever the outcome. Success marks recording as false, clears par,
 * shows the automatic preview layout and calls initi. Errors show a snackbar and, except for -13,
 * the device disconnected banner.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible

class SettingsStopRecordingListener (private val fragment: SettingsFragment): ApiCallListener {
    override fun onStarted() {
    }

    override fun onApiError(errorMessage: String) {
        fragment.progressDialog.dismiss()
        // "-13" means the camera is connected but has no SD card
        if (errorMessage == "-13") {
            fragment.binding.xDeviceDisconnected.gone()
            Utils.showSnackBar(fragment, "Please insert SD card, Some functionalities might not work properly", "error")
        } else {
            // Any API error other than -13 is treated as a lost connection.
            fragment.binding.xDeviceDisconnected.visible()
            Utils.showSnackBar(fragment, errorMessage, "error")
        }
    }

    /**
     * After an error par keeps the "0" that SettingsListener set, because only onSuccess clears
     * it.
     */
    override fun onError(errorMessage: String) {
        fragment.progressDialog.dismiss()

        Utils.showSnackBar(fragment, errorMessage, "error")
        fragment.binding.xDeviceDisconnected.visible()
    }

    override fun onSuccess(data: Any) {
        fragment.viewModel.isRecording().value = false
        fragment.viewModel.par = ""
        fragment.progressDialog.dismiss()
        fragment.binding.xPreviewAutoLayout.visible()
        // initi runs last, after the recording flag and par have been reset.
        fragment.initi()
    }
}
