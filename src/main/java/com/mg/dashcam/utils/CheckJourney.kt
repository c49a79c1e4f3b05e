/*
 * Fetches the status, created_at and completed_at columns of the journey table row whose
 * journey_id matches, for a suspending caller. The query runs inside a Coroutines.main block, and
 * its result is passed back through a cancellable continuation. The decoded row is also kept in
 * the data field.
 */
package com.mg.dashcam.utils

import com.mg.dashcam.journey.supabase_model.Journey

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

class CheckJourney(private val supabaseClient: SupabaseClient) {

    /**
     * Keeps the row from the latest successful lookup; a failed lookup leaves it unchanged.
     */
    private var data: Journey? = null

    // Runs the lookup on the main dispatcher; resumes with null if it fails.
    suspend fun checkJourneyStatus(journeyId: String): Journey? = suspendCancellableCoroutine { continuation ->
        Coroutines.main {
            try {
                // If no row matches, first() throws and the catch resumes with null; with several
                // matches only the first decoded row is returned.
                data = supabaseClient
                    .from("journey")
                    .select(
                        columns = Columns.list(
                            "status",
                            "created_at",
                            "completed_at"
                        )
                    ) {
                        filter {
                            eq("journey_id", journeyId)
                        }
                    }
                    .decodeList<Journey>()
                    .first()
                // data cannot be null here, because first() either returns a row or throws.
                continuation.resume(data!!)
            } catch (e: Exception) {
                continuation.resume(null)
            }
        }
    }
}
