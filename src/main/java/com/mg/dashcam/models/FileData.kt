/*
 * Mutable record of a file's name, paths, size, time, attributes and selection state; duration
 * defaults to 00:00:00 and originalFilePath to an empty string.
 */
package com.mg.dashcam.models

data class FileData(
    var name: String? = null,
    var filePath: String? = null,
    var size: Long = 0,
    var timecode: Long = 0,
    var time: String? = null,
    var attr: Int = 0,
    var isSelected: Boolean = false,
    var duration: String? = "00:00:00",
    var isMobile: Boolean? = false,
    var originalFilePath: String? = ""
)
