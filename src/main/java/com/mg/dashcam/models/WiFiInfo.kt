/*
 * Carries a network SSID and passphrase as two required, read-only strings.
 */
package com.mg.dashcam.models

data class WiFiInfo(
    val ssid: String,
    val passphrase: String
)
