/*
 * Holds the device's version reply as parsed by Gson, which ignores Kotlin nullability, so a
 * missing key can still leave a field null.
 */
package com.mg.dashcam.models.onecammodel

import com.google.gson.annotations.SerializedName

data class GetSystemVersionsResponse(
    @SerializedName("wifi_ssid")
    val wifiSsid: String,
    @SerializedName("Version")
    val version: String,
    @SerializedName("serial")
    val serial: String,
    @SerializedName("filelist")
    val filelist: String,
    @SerializedName("sp")
    val sp: String
)
