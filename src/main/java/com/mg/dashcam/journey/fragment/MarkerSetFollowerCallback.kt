/*
 * Stores a newly added marker in the fragment's markerSetFollower under the follower's user_id. A
 * follower with a null user_id gets no entry.
 */
package com.mg.dashcam.journey.fragment

import com.google.android.gms.maps.model.Marker
import com.mg.dashcam.journey.supabase_model.Followers

class MarkerSetFollowerCallback(private val followers: Followers, private val fragment: RouteMapFragment) : (Marker) -> Unit {
    override fun invoke(marker: Marker) {
        followers.user_id?.let{
            fragment.markerSetFollower[it] = marker
        }
    }
}
