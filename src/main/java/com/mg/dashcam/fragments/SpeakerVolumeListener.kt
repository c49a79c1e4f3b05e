/*
 * All four callbacks are empty, so a call using this listener produces no UI or state change.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener

class SpeakerVolumeListener : ApiCallListener {

    override fun onStarted() {

    }

    override fun onApiError(errorMessage: String) {

    }

    override fun onError(errorMessage: String) {

    }

    override fun onSuccess(data: Any) {
    }
}
