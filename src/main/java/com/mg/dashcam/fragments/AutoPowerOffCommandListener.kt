/*
 * Handles the result of the viewModel.changeMode call that AutoPowerOffListener makes. Start and
 * error callbacks are ignored, and success resets par and changeModeCommand to empty strings.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener

class AutoPowerOffCommandListener(private val fragment: SettingsFragment) : ApiCallListener {


    override fun onStarted() {
    }

    override fun onApiError(errorMessage: String) {
    }

    override fun onError(errorMessage: String) {
    }

    override fun onSuccess(data: Any) {

        fragment.viewModel.par = ""
        fragment.viewModel.changeModeCommand = ""
    }
}
