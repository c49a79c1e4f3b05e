/*
 * Gson-mapped device record whose seven JSON keys map one-to-one onto the properties of the same
 * names; each is a nullable string or integer that starts as null.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

data class Inform(
	@field:SerializedName("uuid")
	var uuid: String? = null,

	@field:SerializedName("softver")
	var softver: String? = null,

	@field:SerializedName("hwver")
	var hwver: String? = null,

	@field:SerializedName("ssid")
	var ssid: String? = null,

	@field:SerializedName("bssid")
	var bssid: String? = null,

	@field:SerializedName("camnum")
	var camnum: Int? = null,

	@field:SerializedName("curcamid")
	var curcamid: Int? = null
)
