/*
 * Maps the device settings JSON to non-null fields, but Gson can still leave a field null at
 * runtime when its key is absent.
 */
package com.mg.dashcam.models.onecammodel

import com.google.gson.annotations.SerializedName

data class SettingsOneCamResponse(
    @SerializedName("device_name")
    val deviceName: String,

    @SerializedName("device_id")
    val deviceId: Int,

    @SerializedName("software")
    val software: String,

    @SerializedName("info")
    val info: List<InfoItem>
)
