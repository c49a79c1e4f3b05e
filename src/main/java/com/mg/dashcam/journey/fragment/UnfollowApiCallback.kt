/*
 * Handles the unfollow request for the follower map screen: a non-cancelable progress dialog shows
 * on start and is dismissed on every outcome. On success it stops the location upload service and
 * clears the follower entries in shared preferences. After two seconds it then restarts the main
 * activity and finishes the current one. Both kinds of error appear as an error snackbar.
 */
package com.mg.dashcam.journey.fragment

import android.content.Intent

import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.Utils

import kotlinx.coroutines.delay

@Suppress("DEPRECATION")
class UnfollowApiCallback(private val followerFragment: RouteMapFollowerFragment) : ApiCallListener {
    override fun onStarted() {
        followerFragment.progressDialog.showNonCancelable()
    }

    override fun onSuccess(data: Any) {
        followerFragment.progressDialog.dismiss()
        Utils.showSnackBar(followerFragment, "Unfollowed successfully", "success")
        followerFragment.requireActivity()
            .stopService(Intent(followerFragment.requireContext(), LocationUpService::class.java))
        followerFragment.sharedPreferenceManager.saveStringValue(
            "follower_journey_id",
            ""
        )
        followerFragment.sharedPreferenceManager.saveBooleanValue("is_follower", false)
        followerFragment.sharedPreferenceManager.saveStringValue("following_since", "")

        // The activity is captured while the fragment is still attached, because requireActivity
        // throws if it is called after a detach during the delay.
        val activity = followerFragment.requireActivity()
        Coroutines.io {
            // The pause lets the success snackbar be seen before the screen is replaced.
            delay(2000)
            activity.startActivity(
                Intent(
                    activity,
                    MainActivity::class.java
                )
            )
            activity.finish()
        }
    }

    override fun onApiError(errorMessage: String) {
        Utils.showSnackBar(followerFragment, errorMessage, "error")
        followerFragment.progressDialog.dismiss()
    }

    override fun onError(errorMessage: String) {
        Utils.showSnackBar(followerFragment, errorMessage, "error")
        followerFragment.progressDialog.dismiss()
    }
}
