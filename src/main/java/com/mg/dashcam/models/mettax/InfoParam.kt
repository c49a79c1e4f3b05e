/*
 * Gson-mapped pair of a setting name and its integer value.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

 data class InfoParam(
	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("value")
	var value: Int? = null
)
