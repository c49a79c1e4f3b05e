/*
 * Holds the SD card status decoded from JSON and returned by getSdCardStatus; every field is
 * nullable and defaults to null, so keys missing from the reply stay null.
 */
package com.mg.dashcam.models.onecammodel

import com.google.gson.annotations.SerializedName

data class SdCardResponse(
    @SerializedName("capacity")
    var capacity: Int? = null,

    @SerializedName("disk_id")
    var diskId: Int? = null,

    @SerializedName("disk_num")
    var diskNum: Int? = null,

    @SerializedName("disk_status")
    var diskStatus: Int? = null,

    @SerializedName("disk_type")
    var diskType: Int? = null,

    @SerializedName("free_space")
    var freeSpace: Int? = null
)
