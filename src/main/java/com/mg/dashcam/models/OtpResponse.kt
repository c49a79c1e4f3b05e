/*
 * Gson maps the JSON message field here; it is null when absent.
 */
package com.mg.dashcam.models

import com.google.gson.annotations.SerializedName

data class OtpResponse(
    @SerializedName("message")
    val message: String?
)
