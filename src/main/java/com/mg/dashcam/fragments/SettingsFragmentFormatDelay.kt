package com.mg.dashcam.fragments

import com.mg.dashcam.utils.ApiCallListener
import kotlinx.coroutines.delay

// Waits three seconds, then sends the format command matching the stored camera type.
internal suspend fun SettingsFragment.formatAfterDelay(apiCallListener: ApiCallListener) {
    delay(3000)
    // Any stored value other than the two named types goes to formatOneCam.
    when (sharedPreferenceManager.getStringValue("CAMERA_TYPE")) {
        "mg_dash_cam" -> viewModel.format(apiCallListener)
        "square_cam" -> viewModel.formatSquareCam(apiCallListener)
        else -> viewModel.formatOneCam(apiCallListener)
    }
}
