/*
 * Groups response fields that are all nullable and default to null, so any of them may be absent.
 */
package com.mg.dashcam.models

data class Response(
    val description: String? = null,

    val attributes: Attributes? = null,

    val id: Int? = null,

    val type: String? = null,

    val deviceId: Int? = null,

    val textChannel: Boolean? = null
)
