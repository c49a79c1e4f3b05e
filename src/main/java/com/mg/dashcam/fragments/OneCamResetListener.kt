/*
 * Follows the same flow as the factory-reset listener: the progress dialog is shown non-cancelable
 * on start and dismissed on every outcome. Only success closes the dialog passed in and shows a
 * success snackbar.
 */
package com.mg.dashcam.fragments

import android.app.Dialog
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class OneCamResetListener(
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
        Utils.showSnackBar(fragment, "Factory reset successful", "success")
    }
}
