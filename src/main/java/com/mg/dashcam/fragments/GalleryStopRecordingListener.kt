/*
 * Reacts to the stop-recording call for GalleryFragment: a blocking progress dialog appears on
 * start, and on success recording is marked stopped and the file list is reloaded.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class GalleryStopRecordingListener(private val fragment: GalleryFragment) :
    ApiCallListener {
    override fun onStarted() {
        fragment.progressDialog.showNonCancelable()
    }

    /**
     * Success leaves the dialog open; only the error callbacks dismiss it here, and only onError
     * tells the user why.
     */
    override fun onSuccess(data: Any) {
        fragment.viewModel.isRecording.value = false
        fragment.getFileList()
    }

    override fun onApiError(errorMessage: String) {
        fragment.progressDialog.dismiss()
    }

    override fun onError(errorMessage: String) {
        fragment.progressDialog.dismiss()
        Utils.showSnackBar(fragment, errorMessage, "error")
    }
}
