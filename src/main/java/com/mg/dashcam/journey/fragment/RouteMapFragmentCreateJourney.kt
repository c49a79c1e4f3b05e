/*
 * Fetches the current location and the markers list every 3 seconds until the calling coroutine is
 * cancelled.
 */
package com.mg.dashcam.journey.fragment

import kotlinx.coroutines.delay

suspend fun RouteMapFragment.createJourneyLoop(){
    while (true){
        getCurrentLocation()
        getMarkersList()
        delay(3000)
    }
}
