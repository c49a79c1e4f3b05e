/*
 * Extends AuthRepository to post username, password, otp and company_id as a Gson JSON body to
 * serviceAuth.verifyOtp.
 */
package com.mg.dashcam.utils

import com.google.gson.JsonObject
import com.mg.dashcam.models.OtpResponse

import retrofit2.Response

suspend fun AuthRepository.requestOtpVerification(
    username: String?,
    password: String?,
    otp: String?,
    companyId: String?,
): Response<OtpResponse> {
    val jsonObject = JsonObject()
    // Gson stores a null argument as JSON null rather than omitting the key.
    jsonObject.addProperty("username", username)
    jsonObject.addProperty("password", password)
    jsonObject.addProperty("otp", otp)
    jsonObject.addProperty("company_id", companyId)


    return serviceAuth.verifyOtp(jsonObject)
}
