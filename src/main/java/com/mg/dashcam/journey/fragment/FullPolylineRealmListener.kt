/*
 * Turns stored temporary locations into map coordinates, skipping entries that lack latitude or
 * longitude. It hands the last point to the fragment's journey-path drawing, then adds one red,
 * 8-pixel-wide geodesic polyline through all the points.
 */
package com.mg.dashcam.journey.fragment

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.mg.dashcam.journey.location_service.TempLocationRealm
import com.mg.dashcam.localdb.RealmListener

class FullPolylineRealmListener(private val fragment: RouteMapFragment) : RealmListener{
    override fun onSuccess(data: Any) {
        val tempData = data as MutableList<TempLocationRealm>
        val listLatLng = arrayListOf<LatLng>()
        tempData.forEach {
            if (it.lat != null && it.lng != null){
                listLatLng.add(LatLng(it.lat?.toDouble()!!, it.lng?.toDouble()!!))
            }
        }
        // Nothing to draw without any stored location
        if (listLatLng.isEmpty()) return
        // The newest point is the last one; three usable entries give index 2.
        val lastLatLng = listLatLng[listLatLng.size-1]
        fragment.drawJourneyPath(lastLatLng)
        fragment.mMap?.addPolyline(
            PolylineOptions()
                .addAll(listLatLng)
                .width(8f)
                .geodesic(true)
                .color(Color.RED)
        )
    }
}
