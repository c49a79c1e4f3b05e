/*
 * Loads the camera's settings list into shared preferences and then calls recordMovie. onStarted
 * shows a non-cancelable progress dialog, and errors show a snackbar and dismiss it. On success,
 * each SettingsModel whose cmd matches a known key stores its status. After that, par is set to
 * "0" and recordMovie runs with SettingsStopRecordingListener, which dismisses the dialog when it
 * finishes.
 */
package com.mg.dashcam.fragments

import android.util.Log
import com.mg.dashcam.models.SettingsModel
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class SettingsListener(private val fragment: SettingsFragment) : ApiCallListener {

    override fun onStarted() {
        fragment.progressDialog.showNonCancelable()
    }

    override fun onApiError(errorMessage: String) {
        Utils.showSnackBar(fragment, errorMessage, "error")
        fragment.progressDialog.dismiss()
    }

    override fun onError(errorMessage: String) {
        Utils.showSnackBar(fragment, errorMessage, "error")
        fragment.progressDialog.dismiss()
    }

    override fun onSuccess(data: Any) {
        // Items with an unmatched cmd are skipped, and a later item with the same cmd overwrites
        // the value saved earlier.
        for (item: SettingsModel in data as List<SettingsModel>) {

            if (item.cmd == "AUTO_PREVIEW_RECORDING") {
                // toBoolean is true only for "true", ignoring case, so any other status saves
                // false.
                fragment.sharedPreferenceManager.savePreviewAutomaticRecording(item.status.toBoolean())
            }

            if (item.cmd == "2008") {
                fragment.sharedPreferenceManager.saveTimeStamp(item.status == "1")
            }

            if (item.cmd == "2007") {
                fragment.sharedPreferenceManager.saveAudioRecording(item.status == "1")
            }
            if (item.cmd == "2003") {
                // toInt throws NumberFormatException on a non-numeric status, which ends onSuccess
                // before recordMovie is reached.
                fragment.sharedPreferenceManager.saveIntegerValue("CYCLIC_RECORDING_TIME", item.status.toInt())
            }
            if (item.cmd == "2011") {
                fragment.sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", item.status.toInt())
            }
            if (item.cmd == "3007") {
                fragment.sharedPreferenceManager.saveIntegerValue("AUTO_POWER_OFF_VALUE", item.status.toInt())
                Log.i("myCustomTag", "onSuccess: ${item.status.toInt()} ")
            }
            if (item.cmd == "2024") {
                fragment.sharedPreferenceManager.saveIntegerValue("RECORDING_QUALITY", item.status.toInt())
            }
        }

        // par is set before recordMovie is called. SettingsStopRecordingListener clears it to
        // empty on success, but not on error.
        fragment.viewModel.par = "0"
        fragment.viewModel.recordMovie(SettingsStopRecordingListener(fragment))

    }
}
