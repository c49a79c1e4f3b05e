/*
 * Finishes a journey: it marks the journey row as stopped in Supabase, clears the stored temporary
 * locations, saves the title and description from the dialog, then clears the saved journey id,
 * unfollows followers and closes the activity. The status update, the cleanup and the save are all
 * started from one call without waiting on one another. Stopping the location service and
 * dismissing the dialog also happen right away, before the save reports back.
 */
package com.mg.dashcam.journey.fragment

import android.content.Intent
import com.mg.dashcam.databinding.StartJourneyDialogBinding
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.Utils
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.delay

class StopJourneyFinishedAction(
    private val fragment: MarkersFragment,
    private val journeyDialogLayout: StartJourneyDialogBinding
) : () -> Unit {
    override fun invoke() {
        Utils.showSnackBar(fragment, "Journey stopped successfully", "error")
        // Read now: onSuccess below blanks the stored journey_id, possibly before this launch runs.
        val journeyId = fragment.sharedPreferenceManager?.getStringValue("journey_id").toString()
        Coroutines.main {
            try {
                // Sets status to JOURNEY_STOPPED only on rows of the journey table whose
                // journey_id matches the id read above.
                fragment.supabaseClient.from("journey")
                    .update({
                        set("status", "JOURNEY_STOPPED")
                    }) {
                        filter {
                            eq("journey_id", journeyId)
                        }
                    }
                delay(3000L)
            } catch (e: Exception) {
                // A failed status update does not stop the save
            }
        }

        // The label is reset at once, whether or not the save below succeeds.
        fragment.binding.xStartJourney.text = "Start Journey"
        Coroutines.main {
            fragment.realmDataBase.deleteTempLocationRealm()
        }

        // The title and description are taken as typed in the dialog's two fields.
        fragment.viewModel.updateJourney(
            journeyDialogLayout.xTitle.text.toString(),
            journeyDialogLayout.xDis.text.toString(),
            object : ApiCallListener {
                override fun onStarted() {
                    fragment.progressDialog.showNonCancelable()
                }

                override fun onSuccess(data: Any) {
                    fragment.progressDialog.dismiss()
                    // Blanking the id clears the journey that was just saved.
                    fragment.sharedPreferenceManager?.saveStringValue("journey_id","")
                    // Unfollowing is skipped when no follower details are loaded; only success
                    // shows a message, and both error callbacks do nothing.
                    fragment.viewModel.followersDetails.value?.let { it1 ->
                        fragment.viewModel.unFollowFollowers(it1, object : ApiCallListener {
                            override fun onStarted() {
                            }

                            override fun onSuccess(data: Any) {
                                Utils.showSnackBar(
                                    fragment,
                                    "Unfollowed all followers",
                                    "error"
                                )
                            }

                            override fun onApiError(errorMessage: String) {
                            }

                            override fun onError(errorMessage: String) {
                            }
                        })
                    }

                    // The activity closes right after the unfollow request starts, without waiting
                    // for its result.
                    fragment.requireActivity().finish()
                }

                // On either kind of failure the activity stays open, so the user sees the message
                // and can try again.
                override fun onApiError(errorMessage: String) {
                    fragment.progressDialog.dismiss()
                    Utils.showSnackBar(fragment, errorMessage, "error")
                }

                override fun onError(errorMessage: String) {
                    fragment.progressDialog.dismiss()
                    Utils.showSnackBar(fragment, errorMessage, "error")
                }
            }
        )

        // The location service stops here even if the save later fails.
        val intent = Intent(fragment.requireContext(), LocationUpService::class.java)
        fragment.requireActivity().stopService(intent)

        fragment.startJourneyDialog?.dismiss() // Close the dialog.
    }
}
