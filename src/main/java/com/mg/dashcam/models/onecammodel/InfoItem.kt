/*
 * Pairs a command code with its status code, mapped from JSON by Gson.
 */
package com.mg.dashcam.models.onecammodel

import com.google.gson.annotations.SerializedName

data class InfoItem(
    @SerializedName("cmd")
    val cmd: Int,
    @SerializedName("status")
    val status: Int
)
