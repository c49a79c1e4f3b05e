/*
 * Moves a map marker from a start point to a target point in steps, re-posting itself on the
 * fragment's animation handler until the interpolated fraction reaches 1. Only at that point does
 * it apply the final visibility.
 */
package com.mg.dashcam.journey.fragment

import android.os.SystemClock
import android.view.animation.Interpolator

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

@Suppress("Deprecation")
class MarkerAnimationRunnable(
    private val start: Long,
    private val interpolator: Interpolator,
    private val duration: Long,
    private val toPosition: LatLng,
    private val startLatLng: LatLng,
    private val marker: Marker,
    private val course: Float,
    private val followerFragment: RouteMapFollowerFragment,
    private val hideMarker: Boolean
) : Runnable {

    override fun run() {

        // Interpolate between the start and target positions, re-posting every 16 ms until finished
        val elapsed = SystemClock.uptimeMillis() - start
        // The input is the fraction of the duration that has elapsed, for example 80 ms into 160
        // ms gives 0.5 before the interpolator shapes it.
        val t = interpolator.getInterpolation(elapsed.toFloat() / duration)
        // Each axis is blended linearly, so with t = 0.5 the longitudes 10 and 20 give 15.
        val lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude
        val lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude

        marker.position = LatLng(lat, lng)
        marker.rotation = course
        if (t < 1.0) {
            // handlerAnimation must be set before the first run, because a null handler makes the
            // !! throw.
            followerFragment.handlerAnimation!!.postDelayed(this, 16)
        } else {
            // Visibility changes only once t reaches 1, so the marker stays as it is during the
            // movement.
            marker.isVisible = !hideMarker
        }
    }
}
