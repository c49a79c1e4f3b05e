/*
 * Holds an optional settings menu list, which stays null until assigned or decoded.
 */
package com.mg.dashcam.models.onecammodel

data class SettingsModel(
    var menu: List<MenuItem>? = null
)
