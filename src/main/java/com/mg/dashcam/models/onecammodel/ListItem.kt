/*
 * Describes one entry of the file-list reply, with size, name, path, time and type. Every field
 * defaults to null, so any key absent from the JSON reads as null.
 */
package com.mg.dashcam.models.onecammodel

import com.google.gson.annotations.SerializedName

data class ListItem(
    @SerializedName("size")
    val size: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("fpath")
    val fpath: String? = null,
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("type")
    val type: Int? = null
)
