/*
 * Holds a command and its status, both as nullable strings.
 */
package com.mg.dashcam.models

data class ChangeModeModel(
    val cmd: String?,
    val status: String?
)
