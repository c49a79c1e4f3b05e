package com.mg.dashcam.journey

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.StartTest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.HttpURLConnection
import java.net.URL

/** Test kit for the journey screens: a logged-in user, location on, rows put in the Supabase stand-in, the map's state. */
val app: android.app.Application get() = RuntimeEnvironment.getApplication()
val prefs get() = app.getSharedPreferences("MG_DASHCAM", Context.MODE_PRIVATE)!!

/** Signs up a user on the account stand-in and stores the session as the login screen does. */
fun StandIns.login(name: String = "Asha"): Int {
    val id = auth.addUser("asha@example.com", "secret12", name)
    prefs.edit().putBoolean("isloggedIn", true).putString("user_id", "$id").putString("name", name).commit()
    return id
}

/** Location permission granted and GPS on in high-accuracy mode. */
fun locationOn() {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
}

val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

/** A GPS fix as the phone's location provider reports it. */
fun fix(lat: Double, lng: Double) = shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
    latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
    elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
})

/** Inserts rows (a JSON array) into a table of the Supabase stand-in, as the app would. */
fun post(table: String, json: String) {
    val c = URL("http://127.0.0.1:18083/rest/v1/$table").openConnection() as HttpURLConnection
    c.requestMethod = "POST"; c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write(json.toByteArray()) }
    check(c.responseCode == 201) { c.errorStream?.reader()?.readText() ?: "${c.responseCode}" }
}

/** From the launcher to the main screen's Memories tab. */
fun openMemories(): Activity = StartTest.startFromLauncher().also {
    it.findViewById<View>(R.id.memories).performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** Starts the activity that [from] started last, as the system would. */
inline fun <reified T : Activity> next(from: Activity): T {
    val intent = shadowOf(from).nextStartedActivity
    check(intent?.component?.className == T::class.java.name) { "started: $intent" }
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/** Answers "Yes" on the confirmation dialog the app shows. */
fun confirm() {
    ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** The map the current screen of [activity] draws on, and what it holds. */
fun map(activity: FragmentActivity): GoogleMap {
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
    val mapFragment = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.x_map) as SupportMapFragment
    return field(mapFragment, "map")
}

fun GoogleMap.markers(): List<Marker> = field(this, "markers")
fun GoogleMap.polylines(): List<Polyline> = field(this, "polylines")

@Suppress("UNCHECKED_CAST")
fun <T> field(owner: Any, name: String): T = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T
