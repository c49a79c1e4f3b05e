/*
 * Updates the fragment after a start-recording call. On success it marks the view model as
 * recording, switches the controls to their recording look and restarts the time display. On any
 * failure it shows a snackbar. The progress dialog is dismissed on every path.
 */
package com.mg.dashcam.fragments

import android.view.View
import com.mg.dashcam.R
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.visible

class LandmarkStartRecordingListener(private val fragment: LandmarkDvrFragment) : ApiCallListener{
    override fun onStarted() {

    }

    override fun onSuccess(data: Any) {
        fragment.viewModel.isRecording().value = true
        fragment.progressDialog.dismiss()
        fragment.binding.connectedWifiLayout.xRecordTime.visibility = View.VISIBLE
        // The newline splits the button label over two lines.
        fragment.binding.connectedWifiLayout.xVideoBtn.text = "Stop\nRecording"
        Utils.setBackgroundTint(fragment.binding.connectedWifiLayout.xVideoImg, R.color.color_primary)
        fragment.binding.connectedWifiLayout.xImage.visible()
        // timer can be null when no recording timer exists yet, and the safe call then skips
        // cancelling before getRecordingTime runs.
        fragment.timer?.cancel()
        fragment.getRecordingTime()
        Utils.showSnackBar(fragment,"Recording started","success")
        fragment.binding.connectedWifiLayout.xRecoding.visibility = View.VISIBLE
    }

    override fun onError(errorMessage: String) {
        Utils.showSnackBar(fragment, errorMessage, "error")
        fragment.progressDialog.dismiss()
    }

    override fun onApiError(errorMessage: String) {
        // Only the error string "-13" gets the SD card message; any other error text is shown as
        // received.
        if (errorMessage == "-13"){
            Utils.showSnackBar(fragment, "Please insert SD card", "error")
            fragment.progressDialog.dismiss()
        } else {
            Utils.showSnackBar(fragment, errorMessage, "error")
            fragment.progressDialog.dismiss()
        }
    }
}
