/*
 * Gson-mapped setting name with a list of string items and a list of integer index values, both
 * starting as empty lists.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

data class InfoParamValues(
		@field:SerializedName("name")
		var name: String? = null,

		@field:SerializedName("items")
		var items: ArrayList<String> = ArrayList(),

		@field:SerializedName("index")
		var index: ArrayList<Int> = ArrayList()
)
