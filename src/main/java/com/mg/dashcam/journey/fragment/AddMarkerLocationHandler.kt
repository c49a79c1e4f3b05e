/*
 * Receives a device location as a callback and saves a marker for the current journey, using the
 * title, description and URL held on the fragment. On the main coroutine it inserts one row into
 * the marker table. It then shows a success snackbar, closes the dialog and reloads the marker
 * list.
 */
package com.mg.dashcam.journey.fragment

import android.app.Dialog
import android.location.Location
import com.mg.dashcam.journey.supabase_model.Marker
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.Utils
import io.github.jan.supabase.postgrest.from

class AddMarkerLocationHandler(
    private val fragment: MarkersFragment,
    private val userId: String?,
    private val journeyId: String?,
    private val startJourneyDialog: Dialog
) : Function1<Location?, Unit> {
    /**
     * A null location still inserts a marker, with lat and lng as the text "null".
     */
    override fun invoke(location: Location?) {
        Coroutines.main {
            val marker = Marker(
                title = fragment.markerTitle,
                description = fragment.markerDes,
                user_id = userId?.toInt(),
                marker_url = fragment.markerUrl,
                journey_id = journeyId,
                lat = location?.latitude.toString(),
                lng = location?.longitude.toString()
            )

            // The snackbar, dismiss and reload run only after this insert returns, and none of
            // them run if it throws.
            fragment.supabaseClient.from("marker").insert(listOf(marker))
            Utils.showSnackBar(fragment, "Marker added successfully", "success")
            startJourneyDialog.dismiss()
            fragment.getMarkersList()
        }
    }
}
