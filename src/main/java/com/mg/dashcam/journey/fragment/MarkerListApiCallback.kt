/*
 * Listener for the marker list request that ignores start, success and API errors, and logs only
 * general errors under its class tag.
 */
package com.mg.dashcam.journey.fragment

import android.util.Log
import com.mg.dashcam.utils.ApiCallListener

@Suppress("Deprecation")
class MarkerListApiCallback : ApiCallListener {
    override fun onStarted() {}
    override fun onSuccess(data: Any) {
    }

    override fun onApiError(errorMessage: String) {
    }

    override fun onError(errorMessage: String) {
        Log.e("MarkerListApiCallback", errorMessage)
    }
}
