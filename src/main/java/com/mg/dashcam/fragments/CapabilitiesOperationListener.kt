/*
 * Parses a capability list response into the option array that type selects on the settings
 * screen: ANTIFLICKER, Rec_Split_Time or MEDIAMODE. Other types and all errors change nothing.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener

class CapabilitiesOperationListener(private val type: String, private val fragment: SettingsFragment) : ApiCallListener {

    override fun onStarted() {
    }

    override fun onApiError(errorMessage: String) {

    }

    override fun onError(errorMessage: String) {
    }

    override fun onSuccess(data: Any) {
        // Response has the form: name="a,b,c";
        val splitedString = (data as String).substringAfter('=').trim()
        if (type == "ANTIFLICKER") {
            // For name="x,y"; the text after the first = loses its leading quote and trailing ";
            // and becomes ["x","y"]. Items are not trimmed.
            fragment.stringAntiFliker = splitedString.removePrefix("\"").removeSuffix("\";").split(",").toTypedArray()
        }
        if (type == "Rec_Split_Time") {

            fragment.stringLoopRecording = splitedString.removePrefix("\"").removeSuffix("\";").split(",").toTypedArray()
        }
        if (type == "MEDIAMODE") {
            fragment.stringVideoResolution = splitedString.removePrefix("\"").removeSuffix("\";").split(",").toTypedArray()
        }
    }
}
