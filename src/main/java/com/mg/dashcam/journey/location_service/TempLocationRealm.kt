/*
 * Stores one serializable location sample in Realm, keyed by locationId, with its coordinates,
 * bearing, provider, mock flag and journey id.
 */
package com.mg.dashcam.journey.location_service

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so Realm gets the no-argument constructor it needs, and open lets
 * Realm subclass the class.
 */
@Serializable
open class TempLocationRealm(
    @PrimaryKey var locationId: String? = null,
    var bearing: Float? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var isMock: Boolean = false,
    var provider: String? = null,
    var journey_id: String? = null
) : RealmObject() {
}
