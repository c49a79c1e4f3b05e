package com.mg.dashcam.utils

import org.json.JSONObject
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

open class SafeApiCall {

    suspend fun <T : Any> safeApiCall(
        call: suspend () -> Response<T>,
        errorMessage: String
    ): ApiResult<T> {
        return try {
            val response = call.invoke()
            // Retrofit gives no body for 204, whatever the declared type, so that success carries
            // Unit, which is what the Unit calls (the MettaX commands) expect.
            if (response.isSuccessful || (response.code() == 204)) {
                ApiResult.Success(response.body() ?: Unit as T)
            } else {

                val errorBody = response.errorBody()?.string().orEmpty()
                val error =
                    "${response.code()} ${response.message()}-${runCatching { errorResponse(JSONObject(errorBody)) }.getOrDefault(errorBody)}"
                ApiResult.APIError(error)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Every other failure maps to this single message.
            ApiResult.Error(Exception("Device not responding, Please try to reconnect wifi camera."))

        }
    }

    private fun errorResponse(jObjError: JSONObject): String {
        return jObjError.optString("message")
    }

}
