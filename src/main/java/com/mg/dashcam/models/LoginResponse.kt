/*
 * Gson maps the JSON refresh_token and token fields here; either may be null.
 */
package com.mg.dashcam.models

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("token")
    val token: String?
)
