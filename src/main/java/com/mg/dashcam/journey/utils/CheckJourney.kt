/*
 * Looks up a single journey row by its id and hands its status and timestamps back to a suspending
 * caller. The query runs inside a main-dispatcher helper, and its result or failure resumes the
 * suspended call.
 */
package com.mg.dashcam.journey.utils

import com.mg.dashcam.journey.supabase_model.Journey
import com.mg.dashcam.utils.Coroutines
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CheckJourney(private val supabaseClient: SupabaseClient) {

    /**
     * Holds the last decoded row and is shared by every call, so overlapping checks on one
     * instance can overwrite it.
     */
    private var data: Journey? = null


    // Runs the query on the main coroutine helper; resumes with null on any failure or an empty result.
    suspend fun checkJourneyStatus(
        journeyId: String,
    ): Journey? = suspendCancellableCoroutine { continuation ->
        Coroutines.main {
            try {
                // When no row matches, first() throws, and the catch below turns that into null.
                data = supabaseClient.from("journey").select(Columns.list("status", "created_at", "completed_at")) {
                    filter {
                        eq("journey_id", journeyId)
                    }
                }.decodeList<Journey>().first()

                continuation.resume(data!!)
            } catch (e: Exception) {
                continuation.resume(null)
            }
        }
    }



}
