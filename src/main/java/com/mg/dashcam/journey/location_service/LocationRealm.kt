/*
 * Stores one location fix as a Realm object keyed by locationId and tied to a journey by
 * journey_id.
 */
package com.mg.dashcam.journey.location_service

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Defaults on every field give the no-argument constructor Realm needs.
 */
@Serializable
open class LocationRealm(
    @PrimaryKey
    var locationId: String? = null,

    var lat: Double? = null,
    var lng: Double? = null,
    var isMock: Boolean = false,
    var provider: String? = null,
    var course: Float? = null,
    var journey_id: String? = null,
) : RealmObject()
