package com.mg.dashcam.journey

import com.google.gson.annotations.SerializedName

/* ============================================================
   DeviceDetails
   ============================================================ */
data class DeviceDetails(
    @SerializedName("app_version")
    val appVersion: String,

    @SerializedName("androidVersion")
    val androidVersion: String,

    @SerializedName("model")
    val model: String,

    @SerializedName("sdk")
    val sdk: Int,

    @SerializedName("manufacturer")
    val manufacturer: String,

    @SerializedName("device_type")
    val deviceType: String
)
