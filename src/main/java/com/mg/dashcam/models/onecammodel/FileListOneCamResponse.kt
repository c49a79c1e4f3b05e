/*
 * Gson target for a file-list reply; both fields stay null when their keys are missing.
 */
package com.mg.dashcam.models.onecammodel

import com.google.gson.annotations.SerializedName

data class FileListOneCamResponse(
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("List")
    val list: List<ListItem>? = null
)
