/*
 * Wraps a factory-reset request with the progress dialog: onStarted shows it non-cancelable, and
 * every outcome dismisses it. Only success also closes the dialog passed in and shows a success
 * snackbar.
 */
package com.mg.dashcam.fragments

import android.app.Dialog
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class FactoryResetListener(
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
        dialog.dismiss()
        fragment.progressDialog.dismiss()
        Utils.showSnackBar(fragment, "Factory reset successful", "success")
    }
}
