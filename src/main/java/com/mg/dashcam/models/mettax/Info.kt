/*
 * Holds four string fields read from the JSON keys model, company, soc and sp.
 */
package com.mg.dashcam.models.mettax

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its property at null.
 */
data class Info(
    @SerializedName("model")
    var model: String? = null,
    @SerializedName("company")
    var company: String? = null,
    @SerializedName("soc")
    var soc: String? = null,
    @SerializedName("sp")
    var sp: String? = null
)
