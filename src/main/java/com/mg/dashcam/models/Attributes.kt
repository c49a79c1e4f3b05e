/*
 * Holds a single optional string payload, which is null when absent.
 */
package com.mg.dashcam.models

data class Attributes(
    val data: String? = null
)
