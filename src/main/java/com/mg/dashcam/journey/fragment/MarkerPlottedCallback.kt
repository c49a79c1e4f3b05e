/*
 * After a marker is plotted, stores it as the fragment's previous marker, sets the plotted flag
 * and asks the fragment to align the marker to center.
 */
package com.mg.dashcam.journey.fragment

import com.google.android.gms.maps.model.Marker

class MarkerPlottedCallback(private val fragment: RouteMapFragment) : (Marker) -> Unit {
    override fun invoke(marker: Marker) {
        fragment.previousMaker = marker
        fragment.markerPlotted = true
        fragment.alignMarkerToCenter()
    }
}
