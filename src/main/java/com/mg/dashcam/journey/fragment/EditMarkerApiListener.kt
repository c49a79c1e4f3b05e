/*
 * Handles an edit-marker call by showing a blocking progress dialog while it runs. On success it
 * clears the adapter, closes the edit dialog and reloads the markers.
 */
package com.mg.dashcam.journey.fragment

import android.app.Dialog
import com.mg.dashcam.utils.ApiCallListener

class EditMarkerApiListener(private val fragment: MarkersFragment, private val editMarkerDialog: Dialog) : ApiCallListener {
    override fun onStarted() {
        fragment.progressDialog.showNonCancelable()
    }

    override fun onSuccess(data: Any) {
        fragment.progressDialog.dismiss()
        // Emptying the adapter first drops the old rows before getMarkersList fills it again.
        fragment.markerAdapter.submitList(emptyList())
        editMarkerDialog.dismiss()
        fragment.getMarkersList()
    }

    /**
     * Errors only close the progress dialog, so the edit dialog stays open and no message is
     * shown.
     */
    override fun onApiError(errorMessage: String) {
        fragment.progressDialog.dismiss()
    }
    override fun onError(errorMessage: String) {
        fragment.progressDialog.dismiss()
    }
}
