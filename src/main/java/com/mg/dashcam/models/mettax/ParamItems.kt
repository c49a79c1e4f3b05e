/*
 * Gson envelope holding an integer result and an info array parsed into InfoParamValues entries.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

data class ParamItems(
	@SerializedName("result")
	var result: Int? = null,

	@SerializedName("info")
	var InfoParamValues: ArrayList<InfoParamValues> = ArrayList()
)
