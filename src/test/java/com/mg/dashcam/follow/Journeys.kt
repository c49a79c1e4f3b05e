package com.mg.dashcam.follow

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.mg.dashcam.StandIns
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.journey.JourneyActivity
import com.mg.dashcam.journey.fix
import com.mg.dashcam.journey.locationOn
import com.mg.dashcam.journey.post
import com.mg.dashcam.journey.prefs
import com.mg.dashcam.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** A live journey J1 of leader "Lea" (rows as the leader's app writes them) with two stored locations; returns her id. */
fun StandIns.liveJourney(): Int {
    val leader = auth.addUser("lea@example.com", "secret12", "Lea")
    post("user", """[{"user_id":$leader,"name":"Lea"}]""")
    post("journey", """[{"title":"","description":"","journey_id":"J1","user_id":$leader,"status":"JOURNEY_STARTED"}]""")
    leaderAt("12.9700", "77.5900"); leaderAt("12.9710", "77.5910")
    return leader
}

fun leaderAt(lat: String, lng: String) =
    post("location", """[{"journey_id":"J1","lat":"$lat","lng":"$lng","isMock":"false","provider":"gps","course":45.0}]""")

/** A second user, logged in on this phone (as the login screen stores it), location on, at a first fix; returns the id. */
fun StandIns.follower(): Int {
    val id = auth.addUser("bob@example.com", "secret12", "Bob")
    prefs.edit().putBoolean("isloggedIn", true).putString("user_id", "$id").putString("name", "Bob").commit()
    locationOn(); fix(12.9800, 77.6000)
    return id
}

/** A journey's link, as the system hands it to MainActivity. */
fun link(id: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://dashcam.example/$id"))

/** Opens a journey's link. */
fun openLink(id: String): MainActivity = Robolectric.buildActivity(MainActivity::class.java, link(id)).setup().get()

/** Waits until [main] starts the journey screen; returns the intent it started it with. */
fun journeyStarted(main: MainActivity): Intent {
    var started: Intent? = null
    waitUntil { started = shadowOf(main).nextStartedActivity; started?.component?.className == JourneyActivity::class.java.name }
    return started!!
}

/** Follows J1 from its link and opens the journey screen that the app starts. */
fun follow(main: MainActivity = openLink("J1")): JourneyActivity =
    Robolectric.buildActivity(JourneyActivity::class.java, journeyStarted(main)).setup().get()

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/** A PATCH or DELETE on the Supabase stand-in, as the leader's app sends it when it stops or discards. */
fun leaderSends(method: String, path: String, json: String = "") {
    val body = if (json.isEmpty()) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(json)
    HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("http://127.0.0.1:18083/rest/v1/$path"))
        .header("Content-Type", "application/json").method(method, body).build(), HttpResponse.BodyHandlers.discarding())
}
