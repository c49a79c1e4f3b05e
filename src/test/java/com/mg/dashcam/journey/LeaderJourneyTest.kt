/*
 * Drives the leader's journey screens end to end under Robolectric, against the in-test Supabase
 * server and a simulated GPS. startJourney logs in, turns location on, taps Start Journey on the
 * Memories tab and waits until the button reads Stop Journey, so the journey row and the
 * journey_id preference exist. runService then builds LocationUpService from the intent the app
 * started, and drive feeds one fix and waits until it is uploaded and the Realm buffer is empty.
 * Every test runs inside StandIns(null).use, and Realm is emptied before each one because it
 * outlives single tests.
 */
package com.mg.dashcam.journey

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.journey.location_service.LocationRealm
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.waitUntil
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.RoutingServer
import java.time.Duration

/** The leader's journey: start it from the Memories tab, record and upload the route, see it drawn, share, stop or discard. */
@RunWith(RobolectricTestRunner::class)
class LeaderJourneyTest {

    /** Realm keeps its objects for the whole test run, like a phone keeps its database: start each test with none. */
    @Before
    fun emptyRealm() = Realm.getDefaultInstance().executeTransaction { r -> r.deleteAll() }

    /** Memories → Start Journey → the Routes tab creates the journey and starts recording; returns the journey screen. */
    private fun StandIns.startJourney(): JourneyActivity {
        // Login comes first because Start Journey checks the stored user_id, and an empty one only
        // shows a toast, as the last test shows.
        login(); locationOn()
        return nextJourney()
    }

    /** Start Journey on the Memories tab of a user already logged in. */
    private fun nextJourney(): JourneyActivity {
        val main = openMemories()
        main.findViewById<View>(R.id.x_start_journey).performClick()
        val journey = next<JourneyActivity>(main)
        // The label changes only once the journey has been created, so waiting on it lets callers
        // read the journey row and the journey_id preference straight away.
        waitUntil { journey.findViewById<TextView>(R.id.x_start_journey).text == "Stop Journey" }
        return journey
    }

    /** Runs the location service as the app started it. */
    private fun runService(): ServiceController<LocationUpService> {
        // Robolectric records started services without running them. nextStartedService removes
        // the latest one from the queue, and the assert fails if it is some other service.
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocationUpService::class.java.name, intent.component?.className)
        // The arguments are flags 0 and startId 1. Idling the main looper afterwards runs the work
        // that onStartCommand posted.
        return Robolectric.buildService(LocationUpService::class.java, intent).create().startCommand(0, 1)
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The phone moves on and reports a fix; waits until the app has uploaded it and emptied its buffer. */
    private fun StandIns.drive(lat: Double, lng: Double) {
        fix(lat, lng)
        // Advancing the looper clock by ten seconds runs every delayed task due in that time, such
        // as the app's upload timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Both conditions are needed, since a row can arrive before the buffer is cleared. The
        // latitude is matched as "$lat", so 12.9750 must show up as "12.975".
        waitUntil { supabase.rows("location").any { r -> r["lat"].asString == "$lat" } &&
            Realm.getDefaultInstance().where(LocationRealm::class.java).findAll().isEmpty() }
    }

    /** Runs [steps] with the phone offline, as the app's own internet check sees it. */
    private fun offline(steps: () -> Unit) {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The current network is saved here and put back after the steps, so later steps see the
        // phone online again.
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        steps()
        connectivity.setActiveNetworkInfo(online)
    }

    /**
     * Tapping the button that started the journey, now labelled Stop Journey, opens the stop
     * dialog with its title, Save and Discard.
     */
    private fun stopDialog(journey: JourneyActivity): android.app.Dialog {
        journey.findViewById<View>(R.id.x_start_journey).performClick()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun startJourneyRecordsUploadsAndDrawsTheRoute() = StandIns(null).use {
        val journey = it.startJourney()
        // single() also asserts that exactly one journey row was created.
        val row = it.supabase.rows("journey").single()
        assertEquals("JOURNEY_STARTED", row["status"].asString)
        assertEquals(row["journey_id"].asString, prefs.getString("journey_id", null))
        runService()
        val route = listOf(12.9716 to 77.5946, 12.9750 to 77.6000, 12.9800 to 77.6050)
        for ((lat, lng) in route) it.drive(lat, lng)
        val uploaded = it.supabase.rows("location")
        // Latitudes and longitudes are compared as strings and in order, so the upload order must
        // match the driving order.
        assertEquals(route.map { (a, b) -> "$a" to "$b" }, uploaded.map { r -> r["lat"].asString to r["lng"].asString })
        assertEquals(setOf(row["journey_id"].asString), uploaded.map { r -> r["journey_id"].asString }.toSet())
        // A single polyline is expected, and its last point must be the last fix driven.
        val path = map(journey).polylines().single().points
        assertEquals(route.last(), path.last().latitude to path.last().longitude)
    }

    @Test
    fun leaderMapShowsFollowersAndMarkersAndAMarkerItsAddress() = StandIns(null).use {
        val journey = it.startJourney()
        val id = prefs.getString("journey_id", "")
        val uid = prefs.getString("user_id", "")
        // These rows go straight to the server, not through the app, so the map has to find them
        // on its own. That is why the next step waits for the markers.
        post("followers", """[{"name":"Ravi","journey_id":"$id","user_id":2002,"lat":"12.98","lng":"77.61","isFollowing":"true","course":0}]""")
        post("marker", """[{"title":"Lake","description":"View","user_id":$uid,"marker_url":"http://127.0.0.1:9/a.jpg","journey_id":"$id","lat":"12.9716","lng":"77.5946"}]""")
        val map = map(journey)
        waitUntil { map.markers().mapNotNull { m -> m.title }.containsAll(listOf("Ravi", "Lake")) }
        assertEquals("New follower added in journey", ShadowToast.getTextOfLatestToast())
        val lake = map.markers().first { m -> m.title == "Lake" }
        // The map's private click listener is read by reflection and called, as a tap on the
        // marker's info window would.
        field<GoogleMap.OnInfoWindowClickListener>(map, "infoWindowClickListener").onInfoWindowClick(lake)
        val info = next<MarkerInfoActivity>(journey)
        // The address must match what RoutingServer.address returns for the marker's own
        // coordinates.
        waitUntil { info.findViewById<TextView>(R.id.text_markerAddress).text == RoutingServer.address(12.9716, 77.5946) }
    }

    @Test
    fun theFollowersTabSharesTheJourneyLink() = StandIns(null).use {
        val journey = it.startJourney()
        journey.findViewById<View>(R.id.followers).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        journey.findViewById<View>(R.id.add_followers).performClick()
        confirm()
        val chooser = shadowOf(journey).nextStartedActivity
        // The share chooser wraps the actual share intent in EXTRA_INTENT, and that intent's text
        // is the link base followed by the journey_id.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://dashcam.example/" + it.supabase.rows("journey").single()["journey_id"].asString, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun stopWithSaveNeedsATitleThenMarksTheJourneyStoppedAndUnfollowsItsFollowers() = StandIns(null).use {
        val journey = it.startJourney()
        post("followers", """[{"name":"Ravi","journey_id":"${prefs.getString("journey_id", "")}","user_id":2002,"lat":"12.98","lng":"77.61"}]""")
        waitUntil { map(journey).markers().any { m -> m.title == "Ravi" } }
        val dialog = stopDialog(journey)
        // The first Save has an empty title, so the app only shows a toast and the dialog stays
        // open for the second try.
        dialog.findViewById<View>(R.id.x_save).performClick()
        assertEquals("Please enter title", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.x_title).setText("Morning drive")
        dialog.findViewById<View>(R.id.x_save).performClick()
        confirm()
        // The status update arrives asynchronously, so the test waits for the screen to close and
        // for the row to change together.
        waitUntil { journey.isFinishing && it.supabase.rows("journey").single()["status"].asString == "JOURNEY_STOPPED" }
        val row = it.supabase.rows("journey").single()
        assertEquals("JOURNEY_STOPPED", row["status"].asString)
        assertEquals("Morning drive", row["title"].asString)
        assertTrue(!row["completed_at"].isJsonNull)
        waitUntil { it.supabase.rows("followers").isEmpty() }
        // The preference is set to an empty string rather than removed, since the null default
        // would otherwise be returned.
        assertEquals("", prefs.getString("journey_id", null))
    }

    @Test
    fun stopWithSaveWhileTheServerIsDownFreesTheScreenAndKeepsTheJourney() = StandIns(null).use {
        val journey = it.startJourney()
        // With the server stopped, the stop request fails.
        it.supabase.stop()
        val dialog = stopDialog(journey)
        dialog.findViewById<EditText>(R.id.x_title).setText("Morning drive")
        dialog.findViewById<View>(R.id.x_save).performClick()
        confirm()
        // The screen counts as free again once no dialog holding text_progressText is still
        // showing.
        waitUntil { ShadowDialog.getShownDialogs().none { d -> d.isShowing && d.findViewById<View>(R.id.text_progressText) != null } }
        assertFalse(journey.isFinishing)
        // The journey_id stays set, so the journey can still be resumed or stopped later.
        assertNotEquals("", prefs.getString("journey_id", ""))
    }

    @Test
    fun discardRemovesTheJourneyAndItsRoute() = StandIns(null).use {
        val journey = it.startJourney()
        runService()
        it.drive(12.9716, 77.5946)
        stopDialog(journey).findViewById<View>(R.id.x_discard).performClick()
        confirm()
        waitUntil { journey.isFinishing }
        // Discard must leave no rows in either table, so their sizes add up to zero.
        assertEquals(0, it.supabase.rows("journey").size + it.supabase.rows("location").size)
        assertEquals("", prefs.getString("journey_id", null))
    }

    @Test
    fun reopeningTheRoutesTabResumesTheJourneyAndRedrawsItsPath() = StandIns(null).use {
        val first = it.startJourney()
        runService()
        it.drive(12.9716, 77.5946)
        it.drive(12.9750, 77.6000)
        // The activity is finished without stopping, so the journey is still running when Memories
        // opens again.
        first.finish()
        val main = openMemories()
        assertEquals("Resume Journey", main.findViewById<TextView>(R.id.x_journey_name).text)
        main.findViewById<View>(R.id.x_start_journey).performClick()
        val again = next<JourneyActivity>(main)
        shadowOf(Looper.getMainLooper()).idle()
        // Resuming must reuse the journey and create no second row.
        assertEquals(1, it.supabase.rows("journey").size)
        // Points from every polyline are gathered, so the check holds however the redrawn path is
        // split.
        val drawn = map(again).polylines().flatMap { l -> l.points }.map { p -> p.latitude }
        assertTrue(drawn.containsAll(listOf(12.9716, 12.9750)))
    }

    @Test
    fun fixesRecordedOfflineAreUploadedInOrderOnceOnline() = StandIns(null).use {
        it.startJourney()
        runService()
        offline {
            fix(12.9716, 77.5946)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            // While offline, the fix stays in the buffer and nothing reaches the server.
            assertEquals(0, it.supabase.rows("location").size)
        }
        it.drive(12.9750, 77.6000)
        // The buffered fix goes up before the new one. Double.toString renders 12.9750 as
        // "12.975".
        assertEquals(listOf("12.9716", "12.975"), it.supabase.rows("location").map { r -> r["lat"].asString })
    }

    @Test
    fun fixesSavedWhileAnUploadRunsAreUploadedOnceAndKept() = StandIns(null).use {
        it.startJourney()
        runService()
        val buffered = { Realm.getDefaultInstance().where(LocationRealm::class.java).findAll().size }
        synchronized(it.supabase) {  // the server answers no request until the block ends
            // The third fix is taken offline, so three fixes sit in the buffer while the first
            // upload is still waiting for its answer.
            fix(12.9716, 77.5946)  // its upload waits for the answer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            fix(12.9750, 77.6000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            offline {
                fix(12.9800, 77.6050)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            }
        }
        // Once at least one upload has finished, a fourth fix is driven. The assertion then
        // requires each latitude exactly once and in order, with none lost or sent twice.
        waitUntil { buffered() < 3 }
        it.drive(12.9850, 77.6100)
        assertEquals(listOf("12.9716", "12.975", "12.98", "12.985"), it.supabase.rows("location").map { r -> r["lat"].asString })
    }

    @Test
    fun fixesBufferedOfflineGoUpUnderTheJourneyTheyWereTakenIn() = StandIns(null).use {
        val first = it.startJourney()
        // The id is read before Discard, which resets the preference to "".
        val firstId = prefs.getString("journey_id", "")
        val service = runService()
        offline {
            fix(12.9716, 77.5946)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        }
        stopDialog(first).findViewById<View>(R.id.x_discard).performClick()
        confirm()
        waitUntil { first.isFinishing }
        service.destroy()  // as the app's stopService does
        // nextJourney is called instead of startJourney because the user is already logged in and
        // location is already on.
        nextJourney()
        val secondId = prefs.getString("journey_id", "")
        runService()
        it.drive(12.9750, 77.6000)
        // The fix buffered offline goes up under the discarded first journey, and only the new fix
        // carries the second id.
        assertEquals(listOf(firstId, secondId), it.supabase.rows("location").map { r -> r["journey_id"].asString })
    }

    @Test
    fun aJourneyStartsOnlyForALoggedInLeaderWithGpsOn() = StandIns(null).use {
        locationOn()
        // An empty user_id counts as logged out.
        prefs.edit().putString("user_id", "").commit()
        openMemories().findViewById<View>(R.id.x_start_journey).performClick()
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast())
        it.login()
        // Battery-saving mode is not high accuracy, so the app sends the user to the location
        // settings. No journey row is created and no service is started.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_BATTERY_SAVING)
        val main = openMemories()
        main.findViewById<View>(R.id.x_start_journey).performClick()
        val journey = next<JourneyActivity>(main)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(journey).nextStartedActivity.action)
        assertEquals(0, it.supabase.rows("journey").size)
        assertNull(shadowOf(app).nextStartedService)
    }
}
