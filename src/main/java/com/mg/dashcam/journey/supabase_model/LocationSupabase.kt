/*
 * Serializable record of one journey location sample; every field is nullable and defaults to
 * null.
 */
package com.mg.dashcam.journey.supabase_model

import kotlinx.serialization.Serializable

@Serializable
data class LocationSupabase(
    var lat: String?=null,
    var lng: String?=null,
    var isMock: String?=null,
    var provider: String?=null,
    var journey_id: String?=null,
    var course: Float?=null
)
