package com.mg.dashcam.journey

import com.google.gson.annotations.SerializedName

/* ============================================================
   AlarmSettings
   ============================================================ */
data class AlarmSettings(
    @SerializedName("alarm")
    val alarm: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("type")
    val type: String
)
