/*
 * Exercises following end to end. liveJourney seeds a leader's live journey J1 with two stored
 * positions, and follower logs a second user in on this phone with location on. A journey link is
 * then opened on MainActivity, and follow() builds the JourneyActivity the app starts from it.
 * leaderAt, post and leaderSends change server rows mid-test, as the leader's app would. The tests
 * check the Supabase rows, shared preferences, map markers and polylines, toasts and the followers
 * list. Server-driven results are polled with waitUntil, while results decided on the phone alone
 * are asserted at once.
 */
package com.mg.dashcam.follow

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.journey.JourneyActivity
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.journey.app
import com.mg.dashcam.journey.fix
import com.mg.dashcam.journey.locationOn
import com.mg.dashcam.journey.login
import com.mg.dashcam.journey.map
import com.mg.dashcam.journey.markers
import com.mg.dashcam.journey.next
import com.mg.dashcam.journey.openMemories
import com.mg.dashcam.journey.polylines
import com.mg.dashcam.journey.post
import com.mg.dashcam.journey.prefs
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.math.abs

/** Following a live journey from its link, the follower's map, the leader's followers list, unfollow, resume. */
@RunWith(RobolectricTestRunner::class)
class FollowTest {

    @Test
    fun linkMakesTheUserAFollower() = StandIns(null).use { s ->
        s.liveJourney()
        val me = s.follower()
        val journey = follow()
        val row = s.supabase.rows("followers").single()
        // The journey id and the follower's id from follower() are compared as one pair, so a
        // failure shows both.
        assertEquals("J1" to me, row["journey_id"].asString to row["user_id"].asInt)
        assertEquals("Bob", row["name"].asString)
        // leader_name must come from the leader's user row that liveJourney posted.
        waitUntil { prefs.getString("leader_name", null) == "Lea" }
        // The follower lands on the follower map, without the leader's Followers tab.
        assertFalse(journey.findViewById<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.followers).isVisible)
    }

    @Test
    fun returningUserIsAlsoAddedAsFollower() = StandIns(null).use { s ->
        s.liveJourney()
        val me = s.follower()
        // A user row for the follower already exists, as after an earlier visit. A followers row
        // must still be added.
        post("user", """[{"user_id":$me,"name":"Bob"}]""")
        follow()
        waitUntil { s.supabase.rows("followers").any { it["user_id"].asInt == me } }
    }

    @Test
    fun linkIsRefusedForOwnJourneyLoggedOutOrUnknownJourney() = StandIns(null).use { s ->
        s.liveJourney()
        s.follower()
        // The first two refusals are asserted at once, while the unknown journey J404 is polled,
        // since its toast comes only after the server replies.
        prefs.edit().putString("journey_id", "J1").commit()
        openLink("J1")
        assertEquals("You are the leader.Please stop the journey then follow", ShadowToast.getTextOfLatestToast())
        prefs.edit().putString("journey_id", "").putBoolean("isloggedIn", false).commit()
        openLink("J1")
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast())
        prefs.edit().putBoolean("isloggedIn", true).commit()
        openLink("J404")
        waitUntil { ShadowToast.getTextOfLatestToast() == "No Journey found" }
        // None of the three refusals may leave a followers row behind.
        assertEquals(emptyList<Any>(), s.supabase.rows("followers"))
    }

    @Test
    fun refusingLocationEndsTheFollowAndFreesTheScreen() = StandIns(null).use { s ->
        s.liveJourney()
        s.follower()
        // Both location permissions are denied, so opening the link must make the app ask.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val screen = Robolectric.buildActivity(MainActivity::class.java, link("J1")).setup()
        val main = screen.get()
        waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"  // as Android's request carries them
        // Only fine location is requested in this prompt, not background location.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.getStringArrayExtra(names)!!.toList())
        // Delivers the answer as the system's permission screen returns it: the same names, paired
        // with a DENIED code.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(names, request.getStringArrayExtra(names))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        shadowOf(Looper.getMainLooper()).idle()
        // No dialog holding text_progressText may still be showing once the refusal is handled.
        assertTrue(ShadowDialog.getShownDialogs().none { d -> d.isShowing && d.findViewById<View>(R.id.text_progressText) != null })
        // The prompt closing resumes the screen, which asks no more.
        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // After pause and resume no new request is queued, so the prompt does not reopen itself.
        assertNull(shadowOf(main).nextStartedActivityForResult)
        // No followers row may exist after the refusal.
        assertEquals(emptyList<Any>(), s.supabase.rows("followers"))
    }

    @Test
    fun followerMapShowsTheLeadersRouteAndFollowsIt() = StandIns(null).use { s ->
        s.liveJourney()
        s.follower()
        val journey = follow()
        // A lambda, so each poll reads the map's current markers again.
        val leader = { map(journey).markers().singleOrNull { it.title == "Leader" } }
        // 12.971 is the later of liveJourney's two stored positions, so the leader marker must sit
        // at the newest one.
        waitUntil { leader()?.position?.latitude == 12.971 }
        // The recorded path comes by its own request, which may answer after the leader's position.
        waitUntil { map(journey).polylines().maxByOrNull { it.points.size }?.points?.map { it.latitude } == listOf(12.97, 12.971) }
        // A third position and a new marker row are posted while the follower watches. The leader
        // marker must reach 12.972 within 1e-4, and "Lake" must appear.
        leaderAt("12.9720", "77.5920")
        post("marker", """[{"title":"Lake","user_id":1,"marker_url":"file:///a.jpg","journey_id":"J1","lat":"12.9715","lng":"77.5915"}]""")
        waitUntil(15) { abs(leader()!!.position.latitude - 12.972) < 1e-4 && map(journey).markers().any { it.title == "Lake" } }
        assertEquals("New marker added by leader", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun followerPositionsReachTheLeader() = StandIns(null).use { s ->
        s.liveJourney()
        val me = s.follower()
        follow()
        // The follow starts LocationUpService. Robolectric only records started services, so the
        // test builds and starts it by hand.
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocationUpService::class.java.name, intent.component?.className)
        Robolectric.buildService(LocationUpService::class.java, intent).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // A new fix must reach the follower's own row. startsWith("12.99") accepts however many
        // decimals are stored.
        fix(12.9900, 77.6100)
        waitUntil { s.supabase.rows("followers").single()["lat"].asString.startsWith("12.99") }
    }

    @Test
    fun leaderSeesTheFollowers() = StandIns(null).use { s ->
        s.login(); locationOn()
        val main = openMemories()
        main.findViewById<View>(R.id.x_start_journey).performClick()
        val journey = next<JourneyActivity>(main)
        waitUntil { s.supabase.rows("journey").isNotEmpty() }
        val id = s.supabase.rows("journey").single()["journey_id"].asString
        post("followers", """[{"name":"Bob","journey_id":"$id","user_id":7,"lat":"12.98","lng":"77.6","isFollowing":"true","course":0,"joined_at":"2024-05-01 10:20:30.123+0000"}]""")
        journey.findViewById<View>(R.id.followers).performClick()
        val list = { journey.findViewById<RecyclerView>(R.id.x_recycler_view) }
        waitUntil { list()?.childCount == 1 }
        assertEquals("Bob", list().getChildAt(0).text(R.id.x_name))
        // The joined time stored as 10:20:30 UTC (+0000) is shown 5 h 30 min later as 3:50:30 PM,
        // so this text depends on the zone the test runs in.
        assertEquals("Joined at : 1 May 2024 3:50:30 PM", list().getChildAt(0).text(R.id.x_joined_at))
    }

    @Test
    fun unfollowRemovesTheFollower() = StandIns(null).use { s ->
        s.liveJourney()
        val me = s.follower()
        val journey = follow()
        waitUntil { s.supabase.rows("followers").isNotEmpty() }
        // The same user also follows another journey; that row stays.
        post("followers", """[{"name":"Bob","journey_id":"J2","user_id":$me}]""")
        journey.findViewById<View>(R.id.x_unfollow).performClick()
        // Only the J1 row may go. is_follower is read with default true, so a missing key fails
        // rather than passes.
        waitUntil { s.supabase.rows("followers").map { it["journey_id"].asString } == listOf("J2") && !prefs.getBoolean("is_follower", true) }
        // Unfollowing must send the user back to MainActivity.
        waitUntil { shadowOf(journey).nextStartedActivity?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun memoriesTellsWhenTheLeaderDiscards() = StandIns(null).use { s ->
        s.liveJourney()
        s.follower()
        // The link reaches the running main screen (onNewIntent).
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.newIntent(link("J1"))
        val main = controller.get()
        // is_follower turning true shows that the link delivered through onNewIntent was handled.
        waitUntil { prefs.getBoolean("is_follower", false) }
        main.findViewById<View>(R.id.memories).performClick()
        // A DELETE of the journey row, as the leader's discard sends it, must reach the follower
        // while the Memories tab is open.
        leaderSends("DELETE", "journey?journey_id=eq.J1")
        waitUntil(15) { ShadowToast.getTextOfLatestToast() == "Journey discard by leader" }
        assertEquals(View.GONE, main.findViewById<View>(R.id.x_follower_resume_layout).visibility)
        // Read with default true, so a removed key counts as a failure.
        assertFalse(prefs.getBoolean("is_follower", true))
    }

    /** Follows J1 from its link, then opens the Memories tab. */
    private fun StandIns.followingOnMemories(): MainActivity {
        liveJourney()
        follower()
        // openLink rather than follow(): the journey screen is not built, and the test carries on
        // with MainActivity once its start intent is seen.
        val main = openLink("J1")
        journeyStarted(main)
        waitUntil { prefs.getString("leader_name", null) == "Lea" }
        main.findViewById<View>(R.id.memories).performClick()
        return main
    }

    @Test
    fun memoriesKeepsFollowingWhileTheServerIsUnreachable() = StandIns(null).use { s ->
        val main = s.followingOnMemories()
        s.supabase.stop()
        // Advances the main looper 120 × 100 ms, about 12 s, with short real sleeps between steps
        // so work off the main thread can run. The follow must survive it all.
        repeat(120) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        // Read with default false, so only a stored true passes.
        assertTrue(prefs.getBoolean("is_follower", false))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.x_follower_resume_layout).visibility)
    }

    @Test
    fun memoriesResumesFollowingAndTellsWhenTheLeaderStops() = StandIns(null).use { s ->
        val main = s.followingOnMemories()
        shadowOf(Looper.getMainLooper()).idle()
        // The card shows the leader's name after a newline.
        assertEquals("Currently following \nLea", main.window.decorView.text(R.id.x_leader_name))
        main.findViewById<View>(R.id.x_continue).performClick()
        // Continue starts the journey screen again, yet the server must still hold one followers
        // row, so resuming adds no duplicate.
        journeyStarted(main)
        assertEquals(1, s.supabase.rows("followers").size)
        // The PATCH to JOURNEY_STOPPED, as the leader's stop sends it, must produce the toast and
        // hide the resume card.
        leaderSends("PATCH", "journey?journey_id=eq.J1", """{"status":"JOURNEY_STOPPED"}""")
        val card = main.findViewById<View>(R.id.x_follower_resume_layout)
        waitUntil(15) { ShadowToast.getTextOfLatestToast() == "Journey stopped by leader" && card.visibility == View.GONE }
    }
}
