package com.mg.dashcam.journey.fragment

import com.mg.dashcam.utils.Utils
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Sets the stored journey_id row to JOURNEY_STOPPED. A failure other than cancellation is shown to the user.
 */
suspend fun RouteMapFragment.stopJourneyRequest() {
    try{
        supabaseClient.from("journey")
            .update({
                set("status", "JOURNEY_STOPPED")
            }) {
                filter {
                    eq(
                        "journey_id",
                        sharedPreferenceManager.getStringValue("journey_id").toString()
                    )
                }
            }
        // Runs only after the update returns without throwing.
        delay(3000)
    }catch (e : CancellationException){
        throw e
    }catch (e : Exception){
        Utils.showSnackBar(this, e.localizedMessage, "error")
    }
}
