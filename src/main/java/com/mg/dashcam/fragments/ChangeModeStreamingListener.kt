/*
 * Starts the fragment's VLC player with the live view link from a successful stream request, and
 * shows an error snackbar on failure.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.models.LiveStreamModel
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class ChangeModeStreamingListener(private val fragment: DVRFragment) : ApiCallListener {
    override fun onStarted() {
    }

    override fun onApiError(errorMessage: String) {
        Utils.showSnackBar(fragment,  errorMessage, "error")
    }

    override fun onError(errorMessage: String) {
        Utils.showSnackBar(fragment,  errorMessage, "error")
    }

    override fun onSuccess(data: Any) {
        val mediaUrl = (data as LiveStreamModel).movieLiveViewLink
        // A null link leaves the player untouched and shows no message.
        if (mediaUrl != null) {
            fragment.initializeVlcPlayer(mediaUrl)
        }
    }
}
