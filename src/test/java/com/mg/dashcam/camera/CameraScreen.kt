package com.mg.dashcam.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.mg.dashcam.R
import com.mg.dashcam.StartTest
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.videolan.libvlc.MediaPlayer
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app started from its launcher with the permissions granted and [prefs] stored, as a user who set them up has it. */
fun startApp(vararg prefs: Pair<String, Any>): Activity {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
    )
    val edit = app.getSharedPreferences("MG_DASHCAM", Context.MODE_PRIVATE).edit()
    for ((key, value) in prefs) if (value is Boolean) edit.putBoolean(key, value) else edit.putInt(key, value as Int)
    edit.commit()
    return StartTest.startFromLauncher()
}

fun Activity.navHost() =
    (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

/** The screen the nav host shows now. */
fun Activity.screen(): Fragment = navHost().childFragmentManager.fragments.last()

/** A view of the screen; on a live-view screen, one of its connected layout (the slider of the other layout reuses ids). */
fun Activity.view(id: Int): View =
    screen().requireView().let { it.findViewById<View>(R.id.connected_wifi_layout) ?: it }.findViewById(id)

fun Activity.text(id: Int): String = (view(id) as TextView).text.toString()

/** The messages of the snackbars on screen now. */
fun Activity.snackbars(): List<String> {
    val found = mutableListOf<String>()
    fun walk(v: View) {
        if (v.id == R.id.x_message && v is TextView) found += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return found
}

/** The libVLC player a live-view screen keeps. */
fun Fragment.player(): MediaPlayer? =
    javaClass.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(this) as MediaPlayer?

/**
 * Waits until the screen's player plays and no progress dialog is up, and a moment more, as a user waits before
 * tapping; returns the link the player was given (a live view also hides its spinner).
 */
fun Activity.liveLink(): String {
    waitUntil(20) { screen().player()?.isPlaying == true && ShadowDialog.getLatestDialog()?.isShowing != true }
    val settled = System.currentTimeMillis() + 500
    waitUntil { System.currentTimeMillis() > settled }
    screen().requireView().findViewById<View?>(R.id.progressBar)?.let { assertEquals(View.GONE, it.visibility) }
    return screen().player()!!.media!!.uri.toString()
}

/** Waits until the recording label shows a time past its "00:00", then until it shows a later one. */
fun Activity.timerTicks() {
    waitUntil { view(R.id.x_record_time).isShown && text(R.id.x_record_time).let { it.matches(Regex("[\\d:]+")) && it != "00:00" } }
    val first = text(R.id.x_record_time)
    waitUntil { text(R.id.x_record_time) > first }
}

/** The screen shows a recording under way: its mark, and the button to stop it. */
fun Activity.recordingShown() = view(R.id.x_recoding).isShown && text(R.id.x_video_btn) == "Stop\nRecording"

fun Activity.waitForSnackbar(message: String) = waitUntil { message in snackbars() }

fun downloads(): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
