/*
 * Reacts to a successful auto power off update from the settings screen. It shows the saved
 * choice, closes the dialog it was given, reports success, and then calls changeMode with
 * AutoPowerOffCommandListener to reset the command state. Errors leave the dialog open.
 */
package com.mg.dashcam.fragments

import android.content.DialogInterface
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class AutoPowerOffListener(
    private val fragment: SettingsFragment,
    private val dialog: DialogInterface,
) : ApiCallListener {
    override fun onStarted() {

    }

    override fun onApiError(errorMessage: String) {
    }

    override fun onError(errorMessage: String) {
    }

    override fun onSuccess(data: Any) {
        // The label is looked up by the saved AUTO_POWER_OFF_VALUE index, so that index must lie
        // within the bounds of stringAutoPowerOff.
        fragment.binding.xPowerOffAuto.setText(
            fragment.stringAutoPowerOff[fragment.sharedPreferenceManager.getIntegerValue("AUTO_POWER_OFF_VALUE")])
        dialog.dismiss()
        Utils.showSnackBar(fragment, "Success", "success")
        fragment.viewModel.changeMode(AutoPowerOffCommandListener(fragment))
    }
}
