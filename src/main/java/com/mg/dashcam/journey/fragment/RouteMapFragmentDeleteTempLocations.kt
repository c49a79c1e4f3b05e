/*
 * Delegates to realmDataBase to delete the stored temporary location records.
 */
package com.mg.dashcam.journey.fragment

suspend fun RouteMapFragment.deleteTempLocations(){
    realmDataBase.deleteTempLocationRealm()
}
