package com.mg.dashcam.settings

import android.Manifest.permission
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.mg.dashcam.R
import com.mg.dashcam.StartTest
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.waitUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** What a user does on the settings screens, through the app's own views. */

val prefs: android.content.SharedPreferences
    get() = RuntimeEnvironment.getApplication().getSharedPreferences("MG_DASHCAM", Context.MODE_PRIVATE)

/**
 * Starts the app from its launcher with the permissions granted, so that the DVR tab connects to the camera. The user
 * has earlier turned off "Stop recording before leaving the live view", so the gear opens while the camera records.
 */
fun startConnected(): MainActivity {
    prefs.edit().putBoolean("show_confirmation_stop_recording", false).commit()
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.ACCESS_FINE_LOCATION,
        permission.ACCESS_COARSE_LOCATION, permission.POST_NOTIFICATIONS, permission.READ_MEDIA_IMAGES, permission.READ_MEDIA_VIDEO)
    return connected(StartTest.startFromLauncher() as MainActivity)
}

private fun connected(main: MainActivity): MainActivity {
    waitUntil(20) { prefs.getString("CAMERA_TYPE", null) != null }
    pause(6)  // the live view settles
    return main
}

/** The main screen that [main] restarted after finishing (as the Wi-Fi change does), connected again. */
fun restarted(main: MainActivity): MainActivity {
    org.junit.Assert.assertTrue(main.isFinishing)
    val next = shadowOf(main).nextStartedActivity
    org.junit.Assert.assertEquals(MainActivity::class.java.name, next.component?.className)
    return connected(org.robolectric.Robolectric.buildActivity(MainActivity::class.java, next).setup().get())
}

/** Lets the app run for [seconds] of its clock. */
fun pause(seconds: Int) = repeat(seconds * 10) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(30)
}

/** Taps the toolbar gear and returns the settings screen it opens, once [loaded] holds on it. */
fun MainActivity.gear(loaded: (View) -> Boolean): Fragment {
    findViewById<Toolbar>(R.id.x_toolbar).menu.performIdentifierAction(R.id.x_settings, 0)
    waitUntil(20) { screen().view?.let(loaded) == true }
    pause(1)
    return screen()
}

fun MainActivity.screen(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment!!

/** Back to the DVR screen, then the gear again. */
fun MainActivity.reopen(loaded: (View) -> Boolean): Fragment {
    onBackPressedDispatcher.onBackPressed()
    pause(4)
    return gear(loaded)
}

fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

/** Whether the app's progress spinner is up, holding the user off. */
fun spinnerUp() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.text_progressText) != null }

/** Waits until the screen shows [value] in [id], and the request chain behind it has ended. */
fun View.shows(id: Int, value: String) {
    waitUntil { text(id) == value }
    pause(1)
}

fun View.click(id: Int) = findViewById<View>(id).performClick()

/** Taps the row [id] and picks [item] in the list it opens. */
fun View.choose(id: Int, item: Int) {
    click(id)
    val list = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    shadowOf(list.listView).performItemClick(item)
}

/** The shown dialog holding [id] (yes/no, Wi-Fi), latest first. */
fun dialogWith(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

/** Taps "Yes" in the confirmation the row [id] opens. */
fun View.confirm(id: Int) {
    click(id)
    dialogWith(R.id.text_okSharePrompt).findViewById<View>(R.id.text_okSharePrompt).performClick()
}

/** Opens the Wi-Fi name or password row [id], types [value] and confirms. */
fun View.typeWifi(id: Int, value: String) {
    click(id)
    val dialog = dialogWith(R.id.x_password)
    dialog.findViewById<EditText>(R.id.x_password).setText(value)
    dialog.findViewById<View>(R.id.text_okSharePrompt).performClick()
}

/** The texts of the snackbars shown in [main]. */
fun snacks(main: MainActivity): List<String> {
    val found = mutableListOf<String>()
    fun walk(v: View) {
        if (v.id == R.id.x_message && v is TextView) found += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(main.window.decorView)
    return found
}

fun waitSnack(main: MainActivity, text: String) = waitUntil(15) { text in snacks(main) }

/** True once the Wi-Fi dialog is gone: it stays up until the camera answers the Wi-Fi restart (3018), so a user acts only then. */
fun wifiDialogClosed() = ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.x_password) != null }

/** A request sent straight to the camera stand-in, as another client would (to put its clock wrong). */
fun cameraRequest(path: String, method: String = "GET"): Int {
    val c = URL("http://127.0.0.1:18081$path").openConnection() as HttpURLConnection
    c.requestMethod = method
    return c.responseCode.also { c.disconnect() }
}

/** The camera's clock reads the phone's time of day (within a minute). */
fun assertClockNow(t: java.time.LocalTime) {
    val d = Math.abs(t.toSecondOfDay() - java.time.LocalTime.now().toSecondOfDay())
    org.junit.Assert.assertTrue("camera clock $t", minOf(d, 86400 - d) < 60)
}
