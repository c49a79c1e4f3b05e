/*
 * Holds the reply to a photo capture: command, status, saved file and remaining-picture count.
 */
package com.mg.dashcam.models.capturePhoto

/**
 * All properties default to null, which gives the class a no-argument constructor.
 */
data class CapturalPhotoModel(
    var cmd: String? = null,
    var status: String? = null,
    var file: FileModel? = null,
    var freePicNum: String? = null
)
