/*
 * Represents an outcome as success data, a caught exception, or an error message string.
 */
package com.mg.dashcam.utils

sealed class ApiResult<out T> {

    data class Success<out T : Any>(val data: T) : ApiResult<T>()
    data class Error(val exception: Exception) : ApiResult<Nothing>()
    data class APIError(val string: String) : ApiResult<Nothing>()

}
