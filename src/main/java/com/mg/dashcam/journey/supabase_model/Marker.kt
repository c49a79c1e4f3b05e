/*
 * Serializable record of one marker: title, description, URL, user and journey ids, and
 * latitude/longitude kept as strings.
 */
package com.mg.dashcam.journey.supabase_model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts absent keys and Marker() builds an empty
 * instance.
 */
@Serializable
data class Marker(
    var id: Int?=null,
    var created_at: String?=null,
    var title: String?=null,
    var description: String?=null,
    var user_id: Int?=null,
    var marker_url: String?=null,
    var journey_id: String?=null,
    var lat: String?=null,
    var lng: String?=null,
)
