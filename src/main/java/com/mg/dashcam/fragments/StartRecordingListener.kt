/*
 * Handles the result of the call made before recording starts. On success it sets the view model's
 * par to "1" and requests recordMovie, and when that call succeeds it repeats both steps once
 * more. Only the innermost success marks the fragment as recording, switches the connected-WiFi
 * controls to their recording look and starts polling the record time. Every error path at any
 * level shows a snackbar and dismisses the fragment's progress dialog, which this listener never
 * shows itself.
 */
package com.mg.dashcam.fragments

import android.view.View
import com.mg.dashcam.R
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone

class StartRecordingListener(private val fragment: DVRFragment) : ApiCallListener {
    override fun onStarted() {

    }

    /**
     * Failures of the outer call end the flow before any recording state is touched.
     */
    override fun onApiError(errorMessage: String) {
        Utils.showSnackBar(fragment, errorMessage, "error")
        fragment.progressDialog.dismiss()
    }

    override fun onError(errorMessage: String) {
        Utils.showSnackBar(fragment, errorMessage, "error")
        fragment.progressDialog.dismiss()
    }

    override fun onSuccess(data: Any) {
        fragment.viewModel.setPar("1")
        fragment.viewModel.recordMovie(object : ApiCallListener {
            override fun onStarted() {}

            override fun onApiError(errorMessage: String) {
                // Error code "-13" is turned into an insert-SD-card prompt, and any other code is
                // shown as received.
                if (errorMessage == "-13") {
                    Utils.showSnackBar(fragment, "Please insert SD card", "error")
                    fragment.progressDialog.dismiss()
                } else {
                    Utils.showSnackBar(fragment, errorMessage, "error")
                    fragment.progressDialog.dismiss()
                }
            }

            override fun onError(errorMessage: String) {
                Utils.showSnackBar(fragment, errorMessage, "error")
                fragment.progressDialog.dismiss()
            }

            override fun onSuccess(data: Any) {
                // This is the second setPar/recordMovie round, and the state changes below happen
                // only once this nested call succeeds.
                fragment.viewModel.setPar("1")
                fragment.viewModel.recordMovie(object : ApiCallListener {
                    override fun onStarted() {}

                    override fun onApiError(errorMessage: String) {
                        if (errorMessage == "-13") {
                            Utils.showSnackBar(fragment, "Please insert SD card", "error")
                            fragment.progressDialog.dismiss()
                        } else {
                            Utils.showSnackBar(fragment, errorMessage, "error")
                            fragment.progressDialog.dismiss()
                        }
                    }

                    override fun onError(errorMessage: String) {
                        Utils.showSnackBar(fragment, errorMessage, "error")
                        fragment.progressDialog.dismiss()
                    }

                    override fun onSuccess(data: Any) {
                        // The fragment flag is set here and the view model's isRecording value
                        // further down; StopRecordingListener clears both.
                        fragment.isRecording = true
                        fragment.progressDialog.dismiss()
                        fragment.binding.connectedWifiLayout.xRecordTime.visibility =
                            View.VISIBLE
                        fragment.binding.connectedWifiLayout.xVideoBtn.text =
                            "Stop\nRecording"
                        Utils.setBackgroundTint(
                            fragment.binding.connectedWifiLayout.xVideoImg,
                            R.color.color_primary
                        )
                        fragment.binding.connectedWifiLayout.xImage.gone()
                        // Any existing timer is cancelled before getRecordingTime runs, so an
                        // earlier timer does not keep running alongside it.
                        fragment.timer?.cancel()
                        fragment.viewModel.isRecording().value = true
                        fragment.getRecordingTime()
                        Utils.showSnackBar(fragment, "Recording started", "success")
                        fragment.binding.connectedWifiLayout.xRecoding.visibility = View.VISIBLE
                    }

                })

            }

        })

    }
}
