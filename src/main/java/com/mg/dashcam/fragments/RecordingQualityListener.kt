/*
 * Reacts to a recording-quality request. On failure it puts RECORDING_QUALITY back to previous and
 * toasts the message. On success it shows the stored choice and closes the dialog without sending
 * any mode change.
 */
package com.mg.dashcam.fragments

import android.content.DialogInterface
import android.widget.Toast
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class RecordingQualityListener(
    private val fragment : SettingsFragment,
    private val dialog: DialogInterface,
    private val previous: Int
): ApiCallListener{
    override fun onStarted() {
        
    }

    override fun onApiError(errorMessage: String) {
        fragment.sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY", previous)
        fragment.context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
    }

    override fun onError(errorMessage: String) {
        fragment.sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY", previous)
        fragment.context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
    }

    override fun onSuccess(data: Any) {
        // Uses the stored integer as an index into stringQuality; e.g. a stored 0 shows
        // stringQuality[0].
        fragment.binding.xQuality.setText(fragment.stringQuality[fragment.sharedPreferenceManager.getIntegerValue(
            "RECORDING_QUALITY")])
        // Clears the mode-change fields directly, since no changeMode call follows here.
        fragment.viewModel.par = ""
        fragment.viewModel.changeModeCommand= ""
        dialog.dismiss()
        Utils.showSnackBar(fragment, "Success", "success")
    }
}
