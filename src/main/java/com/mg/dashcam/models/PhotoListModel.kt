/*
 * Pairs an image path with a mutable selection flag that starts unselected.
 */
package com.mg.dashcam.models

data class PhotoListModel(
    val path: String,
    var isSelected: Boolean = false
)
