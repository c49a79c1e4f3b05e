/*
 * Ends a journey on a RouteMapFragment when invoked: it requests the stop, clears temporary
 * locations, deletes the journey data through the view model with a StopJourneyApiCallListener,
 * stops LocationUpService, and clears markers, the map, the pending location update and the start
 * dialog.
 */
package com.mg.dashcam.journey.fragment

import android.content.Intent
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.utils.Coroutines

class RouteMapStopJourneyConfirmAction(
    private val fragment: RouteMapFragment
) : () -> Unit {
    override fun invoke() {
        Coroutines.main { fragment.stopJourneyRequest() }
        fragment.binding.xStartJourney.text = "Start Journey"
        Coroutines.main { fragment.deleteTempLocations() }

        fragment.viewModel.deleteAllDataFromJourney(StopJourneyApiCallListener(fragment))
        val locationServiceIntent = Intent(fragment.requireContext(), LocationUpService::class.java)
        fragment.requireActivity().stopService(locationServiceIntent)
        fragment.markerSet.clear()
        fragment.markerSetFollower.clear()
        fragment.mMap?.clear()
        // Removing the posted runnable keeps a pending location update from running after the
        // journey ends.
        fragment.locationUpdateRunnable?.let {
            fragment.handler?.removeCallbacks(it)
        }
        fragment.startJourneyDialog?.dismiss()
    }
}
