/*
 * When called with a marker, stores it on the fragment as the previous marker and sets the flag
 * that a marker has been plotted.
 */
package com.mg.dashcam.journey.fragment

import com.google.android.gms.maps.model.Marker

@Suppress("Deprecation")
class PreviousMarkerSetter(private val followerFragment: RouteMapFollowerFragment) :
    Function1<Marker, Unit> {
    override fun invoke(p1: Marker) {
        followerFragment.previousMaker = p1
        followerFragment.markerPlotted = true
    }

}
