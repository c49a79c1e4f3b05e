/*
 * Handles the result of a device call made from DVRFragment. Any failure shows an error snackbar
 * and closes the fragment's progress dialog. On success it resets the recording controls, stops
 * the timer and sends a second change-mode request through the fragment's view model. Navigation
 * to the capture image screen happens only after that nested request also succeeds. All effects go
 * through the fragment's binding, view model, progress dialog and navigation controller.
 */
package com.mg.dashcam.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.mg.dashcam.R
import com.mg.dashcam.models.ChangeModeModel
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class ChangeModeCaptureListener(private val fragment: DVRFragment) : ApiCallListener {
    override fun onStarted() {

    }

    override fun onApiError(errorMessage: String) {
        Utils.showSnackBar(fragment,  errorMessage, "error")
        fragment.progressDialog.dismiss()
    }

    override fun onError(errorMessage: String) {
        Utils.showSnackBar(fragment,  errorMessage, "error")
        fragment.progressDialog.dismiss()
    }

    /**
     * The recording UI is reset before the mode request goes out, so the screen shows a stopped
     * state even if the later mode change fails.
     */
    override fun onSuccess(data: Any) {
        fragment.binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
        Utils.setBackgroundTint(fragment.binding.connectedWifiLayout.xVideoImg, R.color.image_button_view_blue)
        fragment.viewModel.isRecording().value = false
        fragment.binding.connectedWifiLayout.xRecoding.visibility =View.GONE
        fragment.stopTimer()
        // The command and parameter are placed on the view model ahead of changeMode, whose only
        // argument is the listener.
        fragment.viewModel.setChangeModeCommand("3001")
        fragment.viewModel.setPar("0")
        fragment.viewModel.setPar("0")
        fragment.viewModel.changeMode( object : ApiCallListener {
            override fun onStarted() {
                fragment.progressDialog.showNonCancelable()
            }

            override fun onApiError(errorMessage: String) {
                fragment.progressDialog.dismiss()
                Utils.showSnackBar(fragment,  errorMessage, "error")
            }

            override fun onError(errorMessage: String) {
                fragment.progressDialog.dismiss()
                Utils.showSnackBar(fragment,  errorMessage, "error")
            }

            // The progress dialog shown in onStarted is dismissed on every outcome before anything
            // else runs.
            override fun onSuccess(data: Any) {
                fragment.progressDialog.dismiss()
                val changeModeData = data as ChangeModeModel
                Utils.showSnackBar(fragment, "Mode change successfully", "success")
                fragment.findNavController().navigate(R.id.action_dvr_to_captureImageFragment)

            }
        })
    }
}
