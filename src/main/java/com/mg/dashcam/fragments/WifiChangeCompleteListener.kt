/*
 * Closes the Wi-Fi change flow for SettingsFragment. Each of the three result callbacks runs the
 * same steps, and only when the fragment's connectingDialog is set: dismiss it, show a success
 * snackbar, finish the current activity and start a new MainActivity.
 */
package com.mg.dashcam.fragments

import android.content.Intent
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

// Every outcome, errors included, is treated as a completed Wi-Fi change.
class WifiChangeCompleteListener(private val fragment: SettingsFragment) : ApiCallListener {
    /**
     * Nothing happens on start, so connectingDialog must be set on the fragment before a result
     * arrives, or that result does nothing.
     */
    override fun onStarted() {

    }

    override fun onSuccess(data: Any) {
        if(fragment.connectingDialog!=null) {
            fragment.connectingDialog?.dismiss()
            Utils.showSnackBar(fragment,"Wifi details changed successfully","success")
            // finish only schedules teardown, so the fragment can still start the next activity.
            // requireActivity and requireContext throw if the fragment is detached by the time the
            // callback runs.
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
