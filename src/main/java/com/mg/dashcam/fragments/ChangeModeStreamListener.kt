/*
 * Handles the reply to an API call whose success result is a LiveStreamModel: a live-view link
 * starts the fragment's VLC player, and both failure callbacks show the error text in a snackbar.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.models.LiveStreamModel
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class ChangeModeStreamListener(private val fragment: LandmarkDvrFragment) : ApiCallListener {
    override fun onStarted() {

    }

    /**
     * The cast throws ClassCastException for any other result type, and a null link leaves the
     * player untouched.
     */
    override fun onSuccess(data: Any) {
        (data as LiveStreamModel).movieLiveViewLink?.let { fragment.initializeVlcPlayer(it) }
    }

    override fun onError(errorMessage: String) {
        Utils.showSnackBar(fragment, errorMessage, "error")
    }

    override fun onApiError(errorMessage: String) {
        Utils.showSnackBar(fragment, errorMessage, "error")
    }
}
