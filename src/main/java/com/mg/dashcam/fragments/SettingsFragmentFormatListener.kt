/*
 * Wraps a format request with the progress dialog: it is shown non-cancelable on start and
 * dismissed on every outcome. On success the dialog passed in is closed and a success snackbar is
 * shown.
 */
package com.mg.dashcam.fragments

import android.app.Dialog
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class SettingsFragmentFormatListener(
    private val fragment: SettingsFragment,
    private val dialog: Dialog,
) : ApiCallListener {
    override fun onStarted() {
        fragment.progressDialog.showNonCancelable()
    }

    override fun onApiError(errorMessage: String) {
        fragment.progressDialog.dismiss()
    }

    override fun onError(errorMessage: String) {
        fragment.progressDialog.dismiss()
    }

    override fun onSuccess(data: Any) {
        fragment.progressDialog.dismiss()
        dialog.dismiss()
        Utils.showSnackBar(fragment, "Device formatted successfully", "success")
    }
}
