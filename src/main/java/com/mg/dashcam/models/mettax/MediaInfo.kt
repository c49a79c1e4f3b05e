/*
 * Gson-mapped stream endpoint with an rtsp string, a transport string and an integer port, each
 * starting as null.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

data class MediaInfo(
	@SerializedName("rtsp")
	var rtsp: String? = null,

	@SerializedName("transport")
	var transport: String? = null,

	@SerializedName("port")
	var port: Int? = null
)
