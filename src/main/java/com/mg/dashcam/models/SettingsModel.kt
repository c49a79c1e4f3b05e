/*
 * Pairs a command string with a status string; both are required and read-only.
 */
package com.mg.dashcam.models

data class SettingsModel(
    val cmd: String,
    val status: String
)
