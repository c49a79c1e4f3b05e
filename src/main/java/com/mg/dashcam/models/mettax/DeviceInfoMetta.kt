/*
 * Maps a reply whose "info" object is parsed into the Inform type.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

data class DeviceInfoMetta(
    @SerializedName("result")
    var result: Int? = null,
    @SerializedName("info")
    var inform: Inform? = Inform()
)
