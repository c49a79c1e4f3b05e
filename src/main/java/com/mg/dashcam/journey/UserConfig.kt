/*
 * Gson-mapped response carrying a total count, a list of DataItem entries and a success flag.
 */
package com.mg.dashcam.journey

import com.google.gson.annotations.SerializedName

data class UserConfig(
    @SerializedName("total")
    val total: Int,
    @SerializedName("data")
    val data: List<DataItem>,
    @SerializedName("success")
    val success: Boolean
)
