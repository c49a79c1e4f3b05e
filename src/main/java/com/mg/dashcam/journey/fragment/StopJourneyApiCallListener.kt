/*
 * Handles the UI for the stop-journey request. On start it shows a non-cancelable progress dialog,
 * and each outcome dismisses it. On success it also clears the stored journey id, resets the
 * follower count to 0 and finishes the activity. A general error shows its message, while an API
 * error only closes the dialog.
 */
package com.mg.dashcam.journey.fragment

import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class StopJourneyApiCallListener(private val fragment: RouteMapFragment) : ApiCallListener{
    override fun onStarted() {
        // onSuccess, onApiError and onError dismiss this dialog.
        fragment.progressDialog.showNonCancelable()
    }

    override fun onSuccess(data: Any) {
        Utils.showSnackBar(fragment, "Journey stopped successfully", "error")
        fragment.progressDialog.dismiss()
        fragment.sharedPreferenceManager.saveStringValue("journey_id", "")
        fragment.sharedPreferenceManager.saveFollowerCount(0)
        fragment.requireActivity().finish()
    }

    override fun onApiError(errorMessage: String) {
        fragment.progressDialog.dismiss()
    }

    override fun onError(errorMessage: String) {
        fragment.progressDialog.dismiss()
        Utils.showSnackBar(fragment, errorMessage, "error")
    }
}
