/*
 * Groups the files of one folder with a count sent by the reply.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

data class InfoGetFiles(
    @SerializedName("folder")
    var folder: String? = null,
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("files")
    var files: ArrayList<Files> = arrayListOf()
)
