/*
 * Names a captured file by its name and path, nested under CapturalPhotoModel.file.
 */
package com.mg.dashcam.models.capturePhoto

/**
 * Both properties are nullable and default to null.
 */
data class FileModel(
    var name: String? = null,
    var fpath: String? = null
)
