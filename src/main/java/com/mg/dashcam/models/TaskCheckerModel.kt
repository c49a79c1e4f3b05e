/*
 * Holds an optional data payload and state string, both null unless given.
 */
package com.mg.dashcam.models

data class TaskCheckerModel(
    val data: Data? = null,

    val state: String? = null
)
