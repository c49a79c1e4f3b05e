/*
 * Holds one journey record for kotlinx serialization, with every field nullable.
 */
package com.mg.dashcam.journey.supabase_model

import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys, and the null defaults let decoding skip absent
 * fields.
 */
@Serializable
data class Journey
    (
    var created_at: String? = null,
    var title: String?  = null,
    var description: String? = null,
    var journey_id: String? = null,
    var user_id: Int? = null,
    var status :String? = null,
    var completed_at:String? =null
)
