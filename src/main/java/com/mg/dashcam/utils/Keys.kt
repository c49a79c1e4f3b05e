/*
 * Holds the string keys cmd, par and custom as shared constants.
 */
package com.mg.dashcam.utils

object Keys {
    const val CMD = "cmd"
    const val PAR = "par"
    const val CUSTOM = "custom"
}
