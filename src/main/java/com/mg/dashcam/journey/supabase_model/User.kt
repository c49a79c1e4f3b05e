/*
 * Serializable record of a user's avatar, numeric id and name, each optional.
 */
package com.mg.dashcam.journey.supabase_model

import kotlinx.serialization.Serializable

@Serializable
data class User(
    var avatar: String? = null,
    var user_id: Int? = null,
    var name: String? = null
)
