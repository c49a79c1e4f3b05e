/*
 * Sets the saved journey's status to stopped in the journey table, then waits three seconds. Any
 * exception is shown as an error snackbar instead of being thrown.
 */
package com.mg.dashcam.journey.fragment

import com.mg.dashcam.utils.Utils
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.delay

class StopJourneyConfirmation(private val fragment: MarkersFragment) {

    suspend fun run() {
        try {
            fragment.supabaseClient.from("journey").update({
                set("status", "JOURNEY_STOPPED")
            }) {
                filter {
                    // A null manager or value turns into the text "null" through toString, so the
                    // filter then matches only a row with that id.
                    eq("journey_id", fragment.sharedPreferenceManager?.getStringValue("journey_id").toString())
                }
            }
            delay(3000)
        } catch (e: Exception) {
            Utils.showSnackBar(fragment, e.localizedMessage, "error")
        }
    }
}
