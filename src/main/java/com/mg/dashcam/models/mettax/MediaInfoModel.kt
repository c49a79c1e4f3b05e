/*
 * Gson envelope pairing an integer result with the MediaInfo object read from the info key.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

data class MediaInfoModel(
	@SerializedName("result")
	var result: Int? = null,

	@SerializedName("info")
	var MediaInfo: MediaInfo? = MediaInfo()
)
