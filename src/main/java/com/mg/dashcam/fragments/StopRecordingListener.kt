/*
 * Resets the DVR screen after a stop-recording call. On success it clears the recording flag in
 * both the fragment and its view model, restores the start button, image and tint, hides the
 * recording indicator and stops the timer. Either error shows the message and dismisses the
 * progress dialog, leaving recording state unchanged.
 */
package com.mg.dashcam.fragments

import android.view.View
import com.mg.dashcam.R
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.visible

class StopRecordingListener(private val fragment: DVRFragment) : ApiCallListener {
    override fun onStarted() {}

    override fun onApiError(errorMessage: String) {
        Utils.showSnackBar(fragment, errorMessage, "error")
        fragment.progressDialog.dismiss()
    }

    override fun onError(errorMessage: String) {
        Utils.showSnackBar(fragment, errorMessage, "error")
        fragment.progressDialog.dismiss()
    }

    override fun onSuccess(data: Any) {
        fragment.isRecording = false
        fragment.progressDialog.dismiss()
        fragment.binding.connectedWifiLayout.xVideoBtn.text = "Start\nRecording"
        fragment.binding.connectedWifiLayout.xImage.visible()
        Utils.setBackgroundTint(
            fragment.binding.connectedWifiLayout.xVideoImg,
            R.color.image_button_view_blue
        )
        // Mirrors StartRecordingListener, which sets this value to true.
        fragment.viewModel.isRecording().value = false
        fragment.binding.connectedWifiLayout.xRecoding.visibility = View.GONE
        fragment.stopTimer()
        Utils.showSnackBar(
            fragment,
            "Video saved in camera gallery", "success"
        )
    }
}
