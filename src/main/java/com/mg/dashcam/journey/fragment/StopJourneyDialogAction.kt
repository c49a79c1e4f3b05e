/*
 * Stops the active journey from the start-journey dialog. It marks the stored journey row as
 * JOURNEY_STOPPED in Supabase, saves the dialog's title and description through updateJourney, and
 * tears down location tracking and map state. The Supabase update, the temp-location delete and
 * updateJourney are started separately, so this code sets no order between them. The teardown
 * after updateJourney is not tied to its callbacks, so it happens whatever the outcome. On
 * success, the callback blanks the stored id, unfollows any known followers and finishes the
 * activity.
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

class StopJourneyDialogAction(
    private val fragment: RouteMapFragment, private val journeyDialogLayout: StartJourneyDialogBinding
) : () -> Unit {
    override fun invoke() {
        Utils.showSnackBar(fragment, "Journey stopped successfully", "error")
        // The id is read now, before onSuccess overwrites the stored value with an empty string.
        val journeyId = fragment.sharedPreferenceManager.getStringValue("journey_id").toString()
        Coroutines.main {
            try {
                // Sets status only on the rows whose journey_id equals the stored id.
                fragment.supabaseClient.from("journey").update({
                    set("status", "JOURNEY_STOPPED")
                }) {
                    filter {
                        eq("journey_id", journeyId)
                    }
                }
                delay(3000)
            } catch (e: Exception) {
                // A failed status update does not stop the save
            }
        }

        fragment.binding.xStartJourney.text = "Start Journey"
        fragment.mMap?.clear()
        Coroutines.main {
            fragment.realmDataBase.deleteTempLocationRealm()
        }
        fragment.viewModel.updateJourney(
            journeyDialogLayout.xTitle.text.toString(),
            journeyDialogLayout.xDis.text.toString(),
            object : ApiCallListener {
                override fun onStarted() {
                    fragment.progressDialog.showNonCancelable()
                }

                override fun onSuccess(data: Any) {
                    fragment.progressDialog.dismiss()
                    // The stored journey id is cleared only on success; both failure paths keep
                    // it.
                    fragment.sharedPreferenceManager.saveStringValue("journey_id", "")
                    val followers = fragment.viewModel.followersDetails.value
                    // Followers are unfollowed only if the view model already holds a list, and a
                    // null value skips this step. The other callbacks are empty, so a failed
                    // unfollow is not reported.
                    if (followers != null) {
                        fragment.viewModel.unFollowFollowers(followers, object : ApiCallListener {
                            override fun onSuccess(data: Any) {
                                Utils.showSnackBar(fragment,"Unfollowed all followers", "error")
                            }

                            override fun onError(errorMessage: String) {
                            }

                            override fun onApiError(errorMessage: String) {
                            }

                            override fun onStarted() {
                            }

                        })
                    }
                    // finish is called right after unFollowFollowers starts, without waiting for
                    // its callbacks.
                    fragment.requireActivity().finish()
                }

                // Both failure paths close the progress dialog and show the message, and the
                // activity stays open.
                override fun onError(errorMessage: String) {
                    fragment.progressDialog.dismiss()
                    Utils.showSnackBar(fragment, errorMessage, "error")
                }

                override fun onApiError(errorMessage: String) {
                    fragment.progressDialog.dismiss()
                    Utils.showSnackBar(fragment, errorMessage, "error")
                }

            })
        // The location service is stopped whatever the updateJourney result turns out to be.
        val locationServiceIntent = Intent(fragment.requireContext(), LocationUpService::class.java)
        fragment.requireActivity().stopService(locationServiceIntent)
        fragment.startJourneyDialog?.dismiss()

        fragment.markerSet.clear()
        fragment.markerSetFollower.clear()
        fragment.mMap?.clear()
        fragment.locationUpdateRunnable?.let {
            fragment.handler?.removeCallbacks(it)
        }
        fragment.startJourneyDialog?.dismiss()
    }
}
