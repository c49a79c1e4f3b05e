/*
 * Gson envelope holding an integer result and an info array of InfoParam name-value entries, empty
 * by default.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

data class ParamValues(
	@field:SerializedName("result")
	var result: Int? = null,

	@field:SerializedName("info")
	var infoParam: ArrayList<InfoParam> = ArrayList()
)
