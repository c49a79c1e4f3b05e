/*
 * Completes a time stamp toggle on the settings screen. On failure the switch goes back to the
 * saved preference. On success the saved value and the switch follow par, with "0" meaning off,
 * and then par and changeModeCommand are cleared.
 */
package com.mg.dashcam.fragments

import android.widget.Toast
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class TimeStampCommandListener(private val fragment: SettingsFragment) : ApiCallListener {

    override fun onStarted() {

    }

    override fun onApiError(errorMessage: String) {
        fragment.binding.xTimeStamp.isChecked = fragment.sharedPreferenceManager.getTimeStamp()
    }

    override fun onError(errorMessage: String) {
        fragment.binding.xTimeStamp.isChecked = fragment.sharedPreferenceManager.getTimeStamp()
    }

    override fun onSuccess(data: Any) {
        Utils.showSnackBar(fragment, "success", "success")
        // Any par other than "0", including an empty string, counts as on and shows a restart
        // notice.
        if (fragment.viewModel.par == "0") {
            fragment.sharedPreferenceManager.saveTimeStamp(false)
            fragment.binding.xTimeStamp.isChecked = false
        } else {
            Toast.makeText(fragment.requireContext(), "Time stamp will be shown after restart of the dashcam", Toast.LENGTH_LONG).show()
            fragment.sharedPreferenceManager.saveTimeStamp(true)
            fragment.binding.xTimeStamp.isChecked = true
        }
        // These are cleared only on success, so after an error par and changeModeCommand keep
        // their values.
        fragment.viewModel.par = ""
        fragment.viewModel.changeModeCommand = ""
    }
}
