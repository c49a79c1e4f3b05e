/*
 * Ends a journey once the user confirms: resets the button label, clears the journey's data, stops
 * the location service and closes the dialog.
 */
package com.mg.dashcam.journey.fragment

import android.content.Intent
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.utils.Coroutines

class StopJourneyConfirmAction(private val fragment: MarkersFragment) : () -> Unit {
    override fun invoke() {
        Coroutines.main { StopJourneyConfirmation(fragment).run() }

        fragment.binding.xStartJourney.text = "Start Journey"
        Coroutines.main { TempLocationCleanup(fragment).run() }
        // The outcome of the delete goes to a StopJourneyApiListener built around the same
        // fragment.
        fragment.viewModel.deleteAllDataFromJourney(StopJourneyApiListener(fragment))

        val intent = Intent(fragment.requireContext(), LocationUpService::class.java)
        fragment.requireActivity().stopService(intent)

        fragment.startJourneyDialog?.dismiss() // Close the dialog.
    }
}
