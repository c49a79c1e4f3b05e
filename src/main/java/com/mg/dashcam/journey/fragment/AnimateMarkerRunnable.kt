/*
 * Moves a map marker from a start position to a target over a fixed duration by blending latitude
 * and longitude linearly. Each run places the marker once and then posts itself again on the
 * fragment's animation handler about 16 ms later. Once the interpolated fraction reaches 1, it
 * stops and shows or hides the marker instead.
 */
package com.mg.dashcam.journey.fragment

import android.os.SystemClock
import android.view.animation.Interpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class AnimateMarkerRunnable(private val start: Long,
                            private val interpolator : Interpolator,
                            private val duration: Long,
                            private val toPosition: LatLng,
                            private val startLatLng: LatLng?,
                            private val marker: Marker,
                            private val course: Float?,
                            private val fragment : RouteMapFragment,
                            private val hideMarker : Boolean) : Runnable {
    override fun run() {
        val elapsed = SystemClock.uptimeMillis() - start
        // t is the eased fraction of the duration that has passed. For example, 500 ms into a 1000
        // ms run with a linear interpolator gives t = 0.5, which puts the marker halfway.
        val t = interpolator.getInterpolation(elapsed.toFloat()/duration)
        val lng = t * toPosition.longitude + (1 - t) * startLatLng!!.longitude
        val lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude
        marker.position = LatLng(lat, lng)
        course?.let {
            marker.rotation = course
        }
        if (t < 1.0){
            // Post again 16ms later.
            fragment.handlerAnimation!!.postDelayed(this, 16)
        }else{
            // animation ended
            marker.isVisible = !hideMarker
        }
    }
}
