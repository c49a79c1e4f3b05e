/*
 * Reacts to the result of a cyclic-recording-time request. On failure it sets the saved
 * CYCLIC_RECORDING_TIME back to previous and toasts the message. On success it updates the label,
 * closes the dialog and may send a mode change.
 */
package com.mg.dashcam.fragments

import android.content.DialogInterface
import android.widget.Toast
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class CyclicRecordingTimeListener(
    private val fragment : SettingsFragment,
    private val dialog: DialogInterface,
    private val previous: Int
): ApiCallListener{
    override fun onStarted() {
    }

    override fun onApiError(errorMessage: String) {
        // Restores the value given as previous, so the saved setting reverts when the request
        // fails; onError does the same.
        fragment.sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", previous)
        fragment.context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
    }

    override fun onError(errorMessage: String) {
        fragment.sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", previous)
        fragment.context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
    }

    override fun onSuccess(data: Any) {
        // The stored integer is used as an index into stringCyclicRecording, so it must lie in
        // that array's range; e.g. a stored 2 shows stringCyclicRecording[2].
        fragment.binding.xCyclicTime.setText(fragment.stringCyclicRecording[fragment.sharedPreferenceManager.getIntegerValue(
            "CYCLIC_RECORDING_TIME")])
        dialog.dismiss()
        Utils.showSnackBar(fragment,"Success","success")
        // When changeModeCommand is "2003", no mode change is sent; failures of the nested
        // changeMode are ignored, and the fields are cleared only on its success.
        if(fragment.viewModel.changeModeCommand != "2003") {
            fragment.viewModel.par = "1"
            fragment.viewModel.changeMode(object : ApiCallListener {
                override fun onStarted() {

                }

                override fun onApiError(errorMessage: String) {

                }

                override fun onError(errorMessage: String) {
                }

                override fun onSuccess(data: Any) {
                    fragment.viewModel.par = ""
                    fragment.viewModel.changeModeCommand= ""
                }
            })
        }
    }
}
