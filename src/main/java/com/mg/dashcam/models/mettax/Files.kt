/*
 * Describes one recorded file as listed inside an InfoGetFiles folder entry.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

/**
 * The creation time arrives twice, as integer createtime and string createtimestr; nothing here
 * converts between them or checks that they agree.
 */
data class Files(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("duration")
    var duration: Int? = null,
    @SerializedName("size")
    var size: Int? = null,
    @SerializedName("createtime")
    var createtime: Int? = null,
    @SerializedName("createtimestr")
    var createtimestr: String? = null,
    @SerializedName("type")
    var type: Int? = null
)
