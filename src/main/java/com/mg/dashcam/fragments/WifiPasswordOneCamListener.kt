/*
 * Handles the result of a Wi-Fi password request from SettingsFragment. Any of the three result
 * callbacks, when connectingDialog is non-null, dismisses it, shows a success snackbar, finishes
 * the host activity and opens MainActivity again.
 */
package com.mg.dashcam.fragments

import android.content.Intent
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

// Every outcome, errors included, is treated as a completed Wi-Fi change.
class WifiPasswordOneCamListener(private val fragment: SettingsFragment) : ApiCallListener {
    /**
     * No action on start; a missing connectingDialog later turns every result callback into a
     * no-op.
     */
    override fun onStarted() {

    }

    override fun onSuccess(data: Any) {
        if(fragment.connectingDialog!=null) {
            fragment.connectingDialog?.dismiss()
            Utils.showSnackBar(fragment,"Wifi details changed successfully","success")
            // Activity finish is deferred, so the following startActivity still has a live
            // context; a detached fragment makes both calls throw.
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
