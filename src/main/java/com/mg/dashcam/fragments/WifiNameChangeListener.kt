/*
 * Handles the result of a Wi-Fi name change. onSuccess, onApiError and onError all act the same
 * way: they dismiss connectingDialog, show the success snackbar, finish the activity and start
 * MainActivity.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils
import android.content.Intent

class WifiNameChangeListener(
    private val fragment : SettingsFragment
): ApiCallListener{
    override fun onStarted() {
       
    }

    override fun onApiError(errorMessage: String) {
        // Nothing happens unless connectingDialog is set; the null check guards the whole restart,
        // not just the dismiss.
        if (fragment.connectingDialog != null) {
            fragment.connectingDialog?.dismiss()
            Utils.showSnackBar(fragment,"Wifi details changed successfully","success")
            // requireActivity and requireContext throw if the fragment is detached, so this path
            // needs the fragment still attached; finish runs before startActivity.
            fragment.requireActivity().finish()
            fragment.startActivity(Intent(fragment.requireContext(), MainActivity::class.java))
        }
    }

    override fun onError(errorMessage: String) {
        if (fragment.connectingDialog != null) {
            fragment.connectingDialog?.dismiss()
            Utils.showSnackBar(fragment,"Wifi details changed successfully","success")
            fragment.requireActivity().finish()
            fragment.startActivity(Intent(fragment.requireContext(), MainActivity::class.java))
        }
    }

    override fun onSuccess(data: Any) {
        if (fragment.connectingDialog != null) {
            fragment.connectingDialog?.dismiss()
            Utils.showSnackBar(fragment,"Wifi details changed successfully","success")
            fragment.requireActivity().finish()
            fragment.startActivity(Intent(fragment.requireContext(), MainActivity::class.java))
        }

    }
}
