/*
 * Holds movie and photo live-view links along with a command and status, all nullable.
 */
package com.mg.dashcam.models

data class LiveStreamModel(
    val movieLiveViewLink: String?,
    val photoLiveViewLink: String?,
    val cmd: String?,
    val status: String?
)
