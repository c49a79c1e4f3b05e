/*
 * Reacts to each stage of a marker delete call. It shows a non-cancelable progress dialog while
 * the call runs, then reloads the list with a success snackbar, or shows an error snackbar.
 */
package com.mg.dashcam.journey.fragment

import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class DeleteMarkerApiListener(private val fragment: MarkersFragment) : ApiCallListener {
    override fun onStarted() {
        fragment.progressDialog.showNonCancelable()
    }

    override fun onSuccess(data: Any) {
        // The reload is requested before the dialog closes and the snackbar appears.
        fragment.getMarkersList()
        fragment.progressDialog.dismiss()
        Utils.showSnackBar(fragment, "Marker deleted", "success")
    }

    /**
     * Both failure callbacks act the same way and show the given message.
     */
    override fun onApiError(errorMessage: String) {
        fragment.progressDialog.dismiss()
        Utils.showSnackBar(fragment, errorMessage, "error")
    }

    override fun onError(errorMessage: String) {
        fragment.progressDialog.dismiss()
        Utils.showSnackBar(fragment, errorMessage, "error")
    }
}
