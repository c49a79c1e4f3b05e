/*
 * Handles the connection attempt to the camera from DVRFragment. It switches the connect button
 * between its busy and idle states. On success it branches on the camera type stored in shared
 * preferences, saving Wi-Fi details and either moving to a camera-specific screen or showing the
 * fragment's connected layout. Both error callbacks restore the connect layout and call
 * fragment.retry().
 */
package com.mg.dashcam.fragments

import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.mg.dashcam.R
import com.mg.dashcam.models.WiFiInfo
import com.mg.dashcam.models.mettax.DeviceInfoMetta
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone

class DvrRetryListener(private val fragment: DVRFragment) : ApiCallListener {
    /**
     * Disabling the button while connecting keeps a second attempt from starting before this one
     * reports back.
     */
    override fun onStarted() {
        // Code to handle the start of the API call
        fragment.binding.dvrLayout.xAddDevice.text = "Connecting"
        fragment.binding.dvrLayout.xAddDevice.isEnabled=false
        fragment.binding.dvrLayout.xProgress.visibility=View.VISIBLE

    }

    /**
     * onApiError and onError run the same steps, so a change to one should be made in the other
     * too.
     */
    override fun onApiError(errorMessage: String) {
        Utils.showSnackBar(fragment, "Device not responding, Please try to reconnect wifi camera.", "error" )
        fragment.binding.dvrLayout.xAddDevice.text = "Connect"
        fragment.binding.dvrLayout.xAddDevice.isEnabled=true
        fragment.binding.dvrLayout.root.visibility=View.VISIBLE
        fragment.binding.dvrLayout.xProgress.visibility=View.GONE
        fragment.DvrLayout()
        fragment.retry()
    }

    override fun onError(errorMessage: String) {
        Utils.showSnackBar(fragment, "Device not responding, Please try to reconnect wifi camera.", "error" )
        fragment.binding.dvrLayout.xAddDevice.text = "Connect"
        fragment.binding.dvrLayout.xAddDevice.isEnabled=true
        fragment.binding.dvrLayout.root.visibility=View.VISIBLE
        fragment.binding.dvrLayout.xProgress.visibility=View.GONE
        fragment.DvrLayout()
        fragment.retry()
    }

    override fun onSuccess(data: Any) {
        // Any camera type not listed here matches no branch, so a successful call then changes
        // nothing on screen.
        when (fragment.sharedPreferenceManager.getStringValue("CAMERA_TYPE")) {
            "landmark_dash_cam" -> {
                fragment.viewModel.landMarkFragment.value = true
                // data must be a WiFiInfo here, or the cast throws ClassCastException.
                fragment.sharedPreferenceManager.saveStringValue("ssid", (data as WiFiInfo).ssid)
                fragment.sharedPreferenceManager.saveStringValue("wifi_password", (data).passphrase)
                // navigate throws IllegalArgumentException if the action is not reachable from the
                // current destination, so this runs only while the DVR screen is current.
                if (fragment.findNavController().currentDestination?.id == R.id.dvr) {
                    fragment.findNavController().navigate(R.id.action_dvr_to_landmarkDvrFragment)
                }
            }

            "mettax" -> {
                fragment.viewModel.mettaxFragment.value=true
                Log.d("myCustomTag", "onSuccess: ${Gson().toJson(data)}")
                // A result of any other type skips saving the SSID and version but still
                // navigates.
                data?.let {
                    if (data is DeviceInfoMetta) {
                        fragment.sharedPreferenceManager.saveStringValue("ssid", data.inform?.ssid)
                        fragment.sharedPreferenceManager.saveStringValue("camera_version", data.inform?.softver)
                    }
                }
                if (fragment.findNavController().currentDestination?.id == R.id.dvr) {
                    fragment.findNavController().navigate(R.id.action_dvr_to_mettaxFragment)
                }
            }

            "mg_dash_cam" -> {
               // An empty string counts as no device; any other value must be a WiFiInfo, or the
               // cast throws.
               if (data != ""){
                   fragment.sharedPreferenceManager.saveStringValue("ssid", (data as WiFiInfo).ssid)
                   fragment.sharedPreferenceManager.saveStringValue("wifi_password", (data).passphrase)
                   fragment.viewModel.isConnected().value = true
                   fragment.binding.connectedWifiLayout.root.visibility = View.VISIBLE
                   fragment.connectedWifiLayout()
                   fragment.initializePRDownloader()
               }else  {
                   Utils.showSnackBar(fragment, "Device not responding, Please try to reconnect wifi camera.", "error" )
                   fragment.binding.dvrLayout.xAddDevice.text = "Connect"
                   fragment.binding.dvrLayout.xAddDevice.isEnabled=true
                   fragment.binding.dvrLayout.root.visibility=View.VISIBLE
                   fragment.binding.dvrLayout.xProgress.visibility=View.GONE
                   fragment.DvrLayout()
               }

            }
            "ONE_CAM" -> {
                fragment.viewModel.isConnected().value = true
                fragment.binding.connectedWifiLayout.root.visibility = View.VISIBLE
                fragment.binding.dvrLayout.root.gone()
                fragment.connectedWifiLayout()
                fragment.initializePRDownloader()
            }

            "square_cam" -> {
                fragment.viewModel.isConnected().value = true
                fragment.binding.connectedWifiLayout.root.visibility = View.VISIBLE
                fragment.binding.dvrLayout.root.gone()
                fragment.connectedWifiLayout()
                fragment.initializePRDownloader()
            }
        }
    }
}
