/*
 * Reads the camera software version from a text response, shows it, and then starts loading all
 * settings with getAllSettingsSquareCam.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener

class CameraVersionSquareCamListener(private val fragment: SettingsFragment) : ApiCallListener {

    override fun onStarted() {
    }

    override fun onApiError(errorMessage: String) {
    }

    override fun onError(errorMessage: String) {
    }

    override fun onSuccess(data: Any) {
        try {
            val regex = """var softversion="([^"]+)"""".toRegex()
            // The first capture group is the text between the quotes of var softversion="..."; if
            // nothing matches, the field shows N/A.
            val version = regex.find(data as String)?.groupValues?.get(1)
            fragment.binding.xCameraVersion.setText(version ?: "N/A")
            fragment.getAllSettingsSquareCam()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
