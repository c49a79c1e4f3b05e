package com.mg.dashcam.journey

import com.google.gson.annotations.SerializedName

/* ============================================================
   ListViewSettings
   ============================================================ */
data class ListViewSettings(
    @SerializedName("columns")
    val columns: List<String>,

    @SerializedName("timeFormat")
    val timeFormat: String
)
