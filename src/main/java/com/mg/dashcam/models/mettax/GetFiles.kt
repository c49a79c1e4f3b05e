/*
 * Maps a file-list reply: a "result" code plus one entry per folder.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

data class GetFiles(
    @SerializedName("result")
    var result: Int? = null,
    @SerializedName("info")
    var infoGetFiles: ArrayList<InfoGetFiles> = arrayListOf()
)
