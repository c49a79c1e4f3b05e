/*
 * Maps a reply with an integer "result" and a plain string "info".
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

data class DateTimeModel(
    @SerializedName("result")
    var result: Int? = null,
    @SerializedName("info")
    var info: String? = null
)
