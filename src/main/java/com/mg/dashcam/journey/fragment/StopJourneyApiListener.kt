/*
 * Handles the result of stopping a journey. On success it clears the saved journey id and follower
 * count, asks the view model to unfollow the current followers, and finishes the host activity.
 * Failures close the progress dialog.
 */
package com.mg.dashcam.journey.fragment

import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Utils

class StopJourneyApiListener(private val fragment: MarkersFragment) : ApiCallListener {
    override fun onStarted() {
        fragment.progressDialog.showNonCancelable()
    }

    override fun onSuccess(data: Any) {
        Utils.showSnackBar(fragment, "Journey stopped successfully", "error")
        fragment.progressDialog.dismiss()
        // The journey id is saved as empty text rather than removed, and nothing is saved when the
        // preference manager is null.
        fragment.sharedPreferenceManager?.saveStringValue("journey_id", "")

        // Clear local saved follower count
        fragment.sharedPreferenceManager?.saveFollowerCount(0)

        val followersList = fragment.viewModel.followersDetails.value
        // If followersDetails holds no value, the unfollow step is skipped.
        followersList?.let {
            fragment.viewModel.unFollowFollowers(it, object : ApiCallListener {
                override fun onStarted() {}
                override fun onSuccess(data: Any) {
                    Utils.showSnackBar(fragment, "Unfollowed all followers", "error")
                }
                override fun onError(error: String) {}
                override fun onApiError(errorMessage: String) {}
            })
        }

        // finish runs right after the unfollow request is started, without waiting for its
        // callbacks.
        fragment.requireActivity().finish()
    }

    override fun onError(errorMessage: String) {
        fragment.progressDialog.dismiss()
        Utils.showSnackBar(fragment, errorMessage, "error")
    }
    /**
     * API errors close the dialog without a snackbar, unlike onError.
     */
    override fun onApiError(errorMessage: String) {
        fragment.progressDialog.dismiss()
    }
}
