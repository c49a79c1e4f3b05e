/*
 * Holds one follower record with name, avatar, position and join details; every field is nullable
 * and defaults to null.
 */
package com.mg.dashcam.journey.supabase_model

import kotlinx.serialization.Serializable

/**
 * Serialized under the property names exactly as written, so keys missing from the input decode to
 * the null defaults.
 */
@Serializable
data class Followers(
    var created_at: String? = null,
    var name: String? = null,
    var avatar: String? = null,
    var journey_id: String? = null,
    var user_id: Int? = null,
    var lat: String? = null,
    var lng: String? = null,
    var isFollowing: String? = null,
    var course: Float? = null,
    var joined_at: String? = null,
)
