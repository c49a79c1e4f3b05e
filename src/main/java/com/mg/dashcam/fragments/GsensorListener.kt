/*
 * Reacts to the result of a G-sensor setting request. On failure it reverts the saved
 * GSENSOR_VALUE to previous and toasts the message. On success it updates the label, closes the
 * dialog and always sends a mode change.
 */
package com.mg.dashcam.fragments

import android.content.DialogInterface
import android.widget.Toast
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class GsensorListener(
    private val fragment : SettingsFragment,
    private val dialog: DialogInterface,
    private val previous: Int
): ApiCallListener{
    override fun onStarted() {

    }

    override fun onApiError(errorMessage: String) {
        // Restores the value given as previous; onError does the same.
        fragment.sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", previous)
        fragment.context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
    }

    override fun onError(errorMessage: String) {
        fragment.sharedPreferenceManager.saveIntegerValue("GSENSOR_VALUE", previous)
        fragment.context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
    }

    override fun onSuccess(data: Any) {
        // The stored integer indexes stringGsensor, so it must be inside that array's range.
        fragment.binding.xGsensorValue.setText(fragment.stringGsensor[fragment.sharedPreferenceManager.getIntegerValue(
            "GSENSOR_VALUE")])
        dialog.dismiss()
        Utils.showSnackBar(fragment,"Success","success")
        // Unlike the cyclic-time listener, changeMode runs here without checking
        // changeModeCommand, and its failures are ignored.
        fragment.viewModel.changeMode(object : ApiCallListener {
            override fun onStarted() {

            }

            override fun onApiError(errorMessage: String) {

            }

            override fun onError(errorMessage: String) {
               
            }

            override fun onSuccess(data: Any) {
                fragment.viewModel.par = ""
                fragment.viewModel.changeModeCommand = ""
            }
        })
    }
}
