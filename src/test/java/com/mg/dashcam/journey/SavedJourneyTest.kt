/*
 * Tests the saved-journey screens against rows posted straight to the Supabase server. saved
 * writes one journey, its two location rows and one marker whose marker_url holds two comma-joined
 * images. twoSaved adds two stopped journeys of the logged-in user, one still running and one of
 * another user, and the tests expect only the first two to be listed. playback opens the list from
 * the Memories tab, and rows lays the RecyclerView out by hand so its children exist to read and
 * click.
 */
package com.mg.dashcam.journey

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Saved journeys: the Playback list, a saved journey's map, its markers, sharing it and opening its link. */
@RunWith(RobolectricTestRunner::class)
class SavedJourneyTest {

    /** A stopped journey of [uid] with its route and one marker, as the leader's app leaves it. */
    private fun saved(uid: Int, id: String, title: String, start: String, end: String, status: String = "JOURNEY_STOPPED") {
        // The times are ISO strings with a UTC offset, and the list renders them in the device's
        // zone.
        post("journey", """[{"journey_id":"$id","user_id":$uid,"title":"$title","description":"","status":"$status","created_at":"$start","completed_at":"$end"}]""")
        post("location", """[{"journey_id":"$id","lat":"12.97","lng":"77.59"},{"journey_id":"$id","lat":"12.98","lng":"77.60"}]""")
        post("marker", """[{"journey_id":"$id","user_id":$uid,"title":"Lake of $title","marker_url":"http://127.0.0.1:9/a.jpg,http://127.0.0.1:9/b.jpg","lat":"12.975","lng":"77.595"}]""")
    }

    /**
     * Returns the logged-in user's id so the saved rows belong to that user.
     */
    private fun StandIns.twoSaved(): Int = login().also { uid ->
        saved(uid, "j-1", "Coast", "2024-05-01T10:00:00+00:00", "2024-05-01T11:30:15+00:00")
        saved(uid, "j-2", "Hills", "2024-05-02T04:00:00+00:00", "2024-05-02T04:45:00+00:00")
        // Still JOURNEY_STARTED, so the Playback list must leave it out.
        saved(uid, "j-3", "Running", "2024-05-03T04:00:00+00:00", "2024-05-03T04:45:00+00:00", "JOURNEY_STARTED")
        // Belongs to uid + 1, so it must not appear for this user.
        saved(uid + 1, "j-4", "Not mine", "2024-05-03T04:00:00+00:00", "2024-05-03T04:45:00+00:00")
    }

    /** Memories → Playback: the saved journeys' screen once its list has loaded. */
    private fun playback(): JourneyActivity {
        val main = openMemories()
        main.findViewById<View>(R.id.x_play_back).performClick()
        val journey = next<JourneyActivity>(main)
        // Waiting for either the empty view or a row lets both the empty case and the filled case
        // use this helper.
        waitUntil { journey.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE || rows(journey).isNotEmpty() }
        return journey
    }

    /**
     * Robolectric does not lay out views by itself. measure(0, 0) passes UNSPECIFIED specs, and a
     * 1080 by 2000 layout makes the adapter bind the rows that fit.
     */
    private fun rows(journey: JourneyActivity): List<View> = journey.findViewById<RecyclerView>(R.id.x_recycler_view).let { rv ->
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000); (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun playbackListsTheSavedJourneysNewestFirstWithTheirTimes() = StandIns(null).use {
        it.twoSaved()
        val list = rows(playback())
        // Only the user's two stopped journeys are listed. Hills was created later, so it comes
        // first.
        assertEquals(listOf("Hills", "Coast"), list.map { r -> r.text(R.id.x_journey_name) })
        val coast = list[1]
        // 10:00:00+00:00 is shown as 3:30:00 PM, so the test zone is 5 h 30 min ahead of UTC. The
        // span from 10:00:00 to 11:30:15 gives 1 H 30 M 15 SEC.
        assertEquals("Started at: 1 May 2024  3:30:00 PM", coast.text(R.id.x_created_at))
        assertEquals("Completed at: 1 May 2024  5:00:15 PM", coast.text(R.id.x_completed_at))
        assertEquals("Duration : 1 H 30 M 15 SEC", coast.text(R.id.x_duration))
    }

    @Test
    fun withNoneSavedTheListSaysSo() = StandIns(null).use {
        it.login()
        val journey = playback()
        assertEquals(View.VISIBLE, journey.findViewById<View>(R.id.empty_layout).visibility)
        assertEquals(0, rows(journey).size)
    }

    @Test
    fun aSavedJourneyOpensOnItsMapWithRouteAndMarkers() = StandIns(null).use {
        it.twoSaved()
        val journey = playback()
        // Index 1 is Coast, the older journey.
        rows(journey)[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val map = map(journey)
        waitUntil { map.polylines().isNotEmpty() && map.markers().any { m -> m.title == "Lake of Coast" } }
        // The polyline follows the journey's two location rows in order.
        assertEquals(listOf(12.97, 12.98), map.polylines().single().points.map { p -> p.latitude })
        // The map adds start and end markers titled with their times, next to the journey's own
        // marker.
        assertEquals(setOf("Started at : 1 May 2024  3:30:00 PM", "Completed at : 1 May 2024  5:00:15 PM", "Lake of Coast"),
            map.markers().map { m -> m.title }.toSet())
        assertEquals(View.VISIBLE, journey.findViewById<View>(R.id.x_marker_layout).visibility)
    }

    @Test
    fun viewMarkerListsTheJourneysMarkersInASheet() = StandIns(null).use {
        it.twoSaved()
        val journey = playback()
        rows(journey)[0].findViewById<View>(R.id.x_view_marker).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.x_recycler_view)
        sheet.measure(0, 0); sheet.layout(0, 0, 1080, 2000)
        assertEquals("Lake of Hills", sheet.getChildAt(0).text(R.id.x_market_title))
        // Only Hills' own marker is listed, none from the other journeys.
        assertEquals(1, sheet.childCount)
    }

    @Test
    fun aSavedJourneyIsSharedAsItsSavedLink() = StandIns(null).use {
        it.twoSaved()
        val journey = playback()
        rows(journey)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        journey.findViewById<View>(R.id.x_share_journey).performClick()
        confirm()
        val share = shadowOf(journey).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // Row 0 is Hills, journey j-2, so the link is its id with type=saved.
        assertEquals("https://dashcam.example/j-2?type=saved", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aSavedJourneysLinkOpensItsMapReadOnly() = StandIns(null).use {
        it.twoSaved()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://dashcam.example/j-1?type=saved"))
        // MainActivity receives the link as ACTION_VIEW and should start JourneyActivity, which
        // the wait below watches for.
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val journey = next<JourneyActivity>(main)
        val map = map(journey)
        waitUntil { map.polylines().isNotEmpty() && map.markers().any { m -> m.title == "Lake of Coast" } }
        assertEquals(listOf(12.97, 12.98), map.polylines().first().points.map { p -> p.latitude })
        assert(map.markers().any { m -> m.title == "Started at : 1 May 2024  3:30:00 PM" })
        journey.findViewById<View>(R.id.back_btn).performClick()
        assert(journey.isFinishing)
    }

    @Test
    fun memoriesActivityHostsTheMemoriesScreen() = StandIns(null).use {
        it.login()
        val memories = Robolectric.buildActivity(MemoriesActivity::class.java).setup().get()
        memories.findViewById<View>(R.id.x_play_back).performClick()
        val journey = next<JourneyActivity>(memories)
        // JourneyActivity is told through the isFrom extra that it was opened for playback.
        assertEquals("playback", journey.intent.getStringExtra("isFrom"))
        memories.findViewById<View>(R.id.back_btn).performClick()
        assert(memories.isFinishing)
    }
}
