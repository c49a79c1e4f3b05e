/*
 * Chains a start-recording request onto a successful stream call: setPar("1") is applied to the
 * view model, then recordMovie runs with a LandmarkStartRecordingListener that handles its result.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class StreamStartListener(private val fragment: LandmarkDvrFragment) : ApiCallListener {
    override fun onStarted() {

    }

    override fun onSuccess(data: Any) {
        fragment.viewModel.setPar("1")
        fragment.viewModel.recordMovie(LandmarkStartRecordingListener(fragment))
    }

    /**
     * Both failure callbacks show a fixed message and do not display the errorMessage that is
     * passed in.
     */
    override fun onError(errorMessage: String) {
        Utils.showSnackBar(fragment, "Error in stopping Stream", "error")
    }

    override fun onApiError(errorMessage: String) {
        Utils.showSnackBar(fragment, "Error in stopping Stream", "error")
    }
}
