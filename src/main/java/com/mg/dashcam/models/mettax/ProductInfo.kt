/*
 * Gson envelope holding an integer result and an info object that starts as a new Info().
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

data class ProductInfo(
	@field:SerializedName("result")
	var result: Int? = null,

	@field:SerializedName("info")
	var Info: Info? = Info ()
)
