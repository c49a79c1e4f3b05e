/*
 * Parses the same quoted, comma-separated response style as CapabilitiesOperationListener, but
 * fills only stringCollision, and only when type is GSR_SENSITIVITY.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener

class CapabilitiesPublicListener(private val type: String, private val fragment: SettingsFragment) : ApiCallListener {

    override fun onStarted() {
    }

    override fun onApiError(errorMessage: String) {
    }

    override fun onError(errorMessage: String) {

    }


    override fun onSuccess(data: Any) {
        // With no = in the response, substringAfter returns the whole string, which is then
        // stripped and split the same way.
        val splitedString = (data as String).substringAfter('=').trim()
        if (type == "GSR_SENSITIVITY") {
            fragment.stringCollision = splitedString.removePrefix("\"").removeSuffix("\";").split(",").toTypedArray()
        }
    }
}
