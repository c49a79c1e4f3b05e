/*
 * Holds three mutable integer fields, each defaulting to zero when omitted.
 */
package com.mg.dashcam.models

data class RecordingModel(
    var cmd: Int = 0,
    var status: Int = 0,
    var value: Int = 0
)
