/*
 * Wraps a nested Response with a message and status; every field defaults to null.
 */
package com.mg.dashcam.models

data class Data(
    val response: Response? = null,
    val message: String? = null,
    val status: String? = null
)
