/*
 * Extends AuthRepository to send username, password and otp as a Gson JSON object to
 * serviceAuth.resetPasswordViaOtp.
 */
package com.mg.dashcam.utils

import com.google.gson.JsonObject
import com.mg.dashcam.models.ForgotPasswordResponse

import retrofit2.Response

suspend fun AuthRepository.requestPasswordResetViaOtp(
    username: String,
    password: String,
    otp: String
): Response<ForgotPasswordResponse> {
    val jsonObject = JsonObject()
    jsonObject.addProperty("username", username)
    jsonObject.addProperty("password", password)
    jsonObject.addProperty("otp", otp)


    // The Retrofit Response is returned unchecked, so callers must inspect its status and body
    // themselves.
    return serviceAuth.resetPasswordViaOtp(jsonObject)
}
