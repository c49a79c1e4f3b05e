/*
 * Robolectric tests drive the Square cam settings screen with the shared helpers: connect, open
 * the gear, pick values, flip switches, and confirm format and reset. Each change is checked on a
 * reopened screen and in the StandIns camera's string settings such as "cam.FLIP". The Wi-Fi test
 * follows the app through two restarts. The last test repeats the reset with the camera stopped to
 * check that the spinner closes.
 */
package com.mg.dashcam.settings

import android.view.View
import android.widget.CompoundButton
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Square cam's settings screen (SettingsFragment), opened with the gear once the DVR tab has connected. */
@RunWith(RobolectricTestRunner::class)
class SquareCamSettingsTest {
    /**
     * Requires the version and all four value texts to be non-empty before any assertion reads
     * them.
     */
    private fun loaded(v: View) = v.text(R.id.x_camera_version) == "SQ1.0.0" &&
        listOf(R.id.x_antifliker_value, R.id.x_loop_value, R.id.x_resolution_value, R.id.x_collision_value).all { v.text(it)!!.isNotEmpty() }

    /**
     * Four texts, then the flip, mirror, time stamp and audio switch states as strings.
     */
    private fun View.shown() = listOf(R.id.x_antifliker_value, R.id.x_loop_value, R.id.x_resolution_value, R.id.x_collision_value).map { text(it) } +
        listOf(R.id.x_flip_check, R.id.x_mirror_check, R.id.x_timeStamp, R.id.x_audio_recording).map { findViewById<CompoundButton>(it).isChecked.toString() }

    @Test
    fun eachSettingReachesTheCameraAndTheReopenedScreenShowsIt() = StandIns("squarecam").use { s ->
        val cam = s.camera!!
        val main = startConnected()
        var v = main.gear(::loaded).requireView()
        assertEquals(listOf("50 Hz", "1 MIN", "2K", "MIDDLE", "false", "false", "true", "true"), v.shown())
        v.choose(R.id.x_antifliker_layout, 1)
        // Index 1 shows "60 Hz" and reaches the camera as cam.ANTIFLICKER "60".
        v.shows(R.id.x_antifliker_value, "60 Hz")
        v.choose(R.id.x_lopp_layout, 2)
        // Right after the pick the row reads "5MIN", as the camera stores it. The reopened screen
        // shows "5 MIN".
        v.shows(R.id.x_loop_value, "5MIN")
        v.choose(R.id.x_resolution_layout, 1)
        v.shows(R.id.x_resolution_value, "1080P30")
        v.choose(R.id.x_gsensor_layout, 3)
        v.shows(R.id.x_collision_value, "HIGH")
        // Each switch toggles once. Flip and mirror go from false to true, and the camera stores
        // "ON". Time stamp and audio go from true to false, stored "0".
        for (id in listOf(R.id.x_flip_check, R.id.x_mirror_check, R.id.x_timeStamp, R.id.x_audio_recording)) {
            v.click(id)
            pause(2)
        }
        v = main.reopen(::loaded).requireView()
        assertEquals(listOf("60 Hz", "5 MIN", "1080P30", "HIGH", "true", "true", "false", "false"), v.shown())
        assertEquals(listOf("60", "5MIN", "1080P30", "HIGH", "ON", "ON", "0", "0"),
            listOf("cam.ANTIFLICKER", "cam.Rec_Split_Time", "cam.MEDIAMODE", "comm.GSR_SENSITIVITY", "cam.FLIP", "cam.MIRROR", "cam.OSD", "comm.AUDIO").map { cam.setting(it) })
    }

    @Test
    fun wifiNameAndPasswordRestartTheApp() = StandIns("squarecam").use { s ->
        val cam = s.camera!!
        var main = startConnected()
        main.gear(::loaded).requireView().typeWifi(R.id.x_wifi_name_label, "CITY-CAM")
        // The name change finishes the activity. restarted checks that MainActivity is started
        // next and waits until it connects again.
        waitUntil { main.isFinishing }
        assertEquals("CITY-CAM", cam.wifiName())
        main = restarted(main)
        main.gear(::loaded).requireView().typeWifi(R.id.x_wifi_password_label, "secret99")
        waitUntil { main.isFinishing }
        restarted(main)
        assertEquals("secret99", cam.wifiPassword())
    }

    @Test
    fun timeSyncFormatAndReset() = StandIns("squarecam").use { s ->
        val cam = s.camera!!
        val main = startConnected()
        val v = main.gear(::loaded).requireView()
        // Sets the camera's clock to 2020 straight through the hisnet call, so the date and time
        // checks pass only after the app's sync.
        cameraRequest("/cgi-bin/hisnet/setsystime.cgi?-time=20200101000000")
        v.click(R.id.x_sync_time_img)
        waitSnack(main, "Time sync successfully")
        assertEquals(java.time.LocalDate.now(), cam.clock().toLocalDate())
        assertClockNow(cam.clock().toLocalTime())

        v.click(R.id.x_flip_check)
        // Waits for "ON" on the camera, so that "OFF" after the reset shows the reset took effect.
        waitUntil { cam.setting("cam.FLIP") == "ON" }
        v.confirm(R.id.x_format)
        waitSnack(main, "Device formatted successfully")
        assertEquals(emptyList<String>(), cam.files())
        v.confirm(R.id.x_reset)
        waitSnack(main, "Factory reset successful")
        assertEquals("OFF", cam.setting("cam.FLIP"))
        // The successful reset must also leave no spinner up.
        assertFalse(spinnerUp())
        // With the camera gone, the reset ends with the spinner closed too.
        cam.stop()
        v.confirm(R.id.x_reset)
        waitUntil { !spinnerUp() }
    }
}
