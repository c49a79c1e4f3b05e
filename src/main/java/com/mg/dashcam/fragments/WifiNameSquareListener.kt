/*
 * Handles the result of a Wi-Fi name request from SettingsFragment. For success, API error or
 * other error alike, it acts only if connectingDialog exists: it dismisses the dialog, reports
 * success in a snackbar, finishes the host activity and relaunches MainActivity.
 */
package com.mg.dashcam.fragments

import android.content.Intent
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

// Every outcome, errors included, is treated as a completed Wi-Fi change.
class WifiNameSquareListener(private val fragment: SettingsFragment) : ApiCallListener {
    /**
     * Left empty; the dialog read by the other callbacks has to be created by the fragment
     * beforehand.
     */
    override fun onStarted() {

    }

    override fun onSuccess(data: Any) {
        if(fragment.connectingDialog!=null) {
            fragment.connectingDialog?.dismiss()
            Utils.showSnackBar(fragment,"Wifi details changed successfully","success")
            // Finishing first then starting MainActivity replaces the current screen; both calls
            // throw if the fragment is no longer attached.
            fragment.requireActivity().finish()
            fragment.startActivity(Intent(fragment.requireContext(),MainActivity::class.java))
        }
    }

    override fun onApiError(errorMessage: String) {
        if(fragment.connectingDialog!=null) {
            fragment.connectingDialog?.dismiss()
            Utils.showSnackBar(fragment,"Wifi details changed successfully","success")
            fragment.requireActivity().finish()
            fragment.startActivity(Intent(fragment.requireContext(),MainActivity::class.java))
        }
    }

    override fun onError(errorMessage: String) {
        if(fragment.connectingDialog!=null) {
            fragment.connectingDialog?.dismiss()
            Utils.showSnackBar(fragment,"Wifi details changed successfully","success")
            fragment.requireActivity().finish()
            fragment.startActivity(Intent(fragment.requireContext(),MainActivity::class.java))
        }
    }
}
