/*
 * Drives the progress dialog around a photo capture: it is shown non-cancelable when the call
 * starts and dismissed before any result snackbar.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class TakePhotoListener(private val fragment: DVRFragment) : ApiCallListener {
    override fun onStarted() {
        // The dialog is non-cancelable, so it stays up until one of the three result callbacks
        // dismisses it.
        fragment.progressDialog.showNonCancelable()
    }

    override fun onApiError(errorMessage: String) {
        fragment.progressDialog.dismiss()
        Utils.showSnackBar(fragment, errorMessage, "error")
    }

    override fun onError(errorMessage: String) {
        fragment.progressDialog.dismiss()
        Utils.showSnackBar(fragment, errorMessage, "error")
    }

    override fun onSuccess(data: Any) {
        fragment.progressDialog.dismiss()
        Utils.showSnackBar(fragment, "Photo captured successfully", "success")
    }

}
