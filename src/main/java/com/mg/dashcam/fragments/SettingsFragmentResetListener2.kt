package com.mg.dashcam.fragments

import android.app.Dialog
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

/**
 * In this listener onSuccess only closes the confirmation dialog; the progress dialog and snackbar
 * are handled in onError.
 */
class SettingsFragmentResetListener2(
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
        fragment.progressDialog.dismiss()
        Utils.showSnackBar(fragment, "Factory reset successful", "success")
    }

    override fun onSuccess(data: Any) {
        dialog.dismiss()
    }
}
