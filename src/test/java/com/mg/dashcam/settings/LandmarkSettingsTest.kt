/*
 * Tests the Landmark camera's settings screen against a simulated camera. Each test starts the
 * main screen connected and opens the settings with gear, which waits for loaded before returning.
 * The first test changes each setting, reopens the screen and checks both the displayed values and
 * the values stored on the camera. The second test covers the Wi-Fi name and password, time sync,
 * formatting and factory reset.
 */
package com.mg.dashcam.settings

import android.view.View
import android.widget.CompoundButton
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/** The Landmark camera's settings screen (LandmarkSettingsFragment), opened with the gear once the DVR tab has connected. */
@RunWith(RobolectricTestRunner::class)
class LandmarkSettingsTest {
    /**
     * Used as the readiness check for gear and reopen, so values are read only after the camera
     * version text has appeared.
     */
    private fun loaded(v: View) = v.text(R.id.camera_ver_text) == "L20240920-01"

    /**
     * Lists the four labels, then the three switch states as "true" or "false", in a fixed order
     * for whole-list comparison.
     */
    private fun View.shown() = listOf(text(R.id.rec_quality_text), text(R.id.x_cyclic_time), text(R.id.x_gsensor_value), text(R.id.exposure_text)) +
        listOf(R.id.x_audio_recording, R.id.x_timeStamp, R.id.x_power_off).map { findViewById<CompoundButton>(it).isChecked.toString() }

    @Test
    fun eachSettingReachesTheCameraAndTheReopenedScreenShowsIt() = StandIns("landmark").use { s ->
        val cam = s.camera!!
        val main = startConnected()
        var v = main.gear(::loaded).requireView()
        assertEquals(listOf("Max", "1 MIN", "Med", "+1.6", "true", "true", "true"), v.shown())
        v.choose(R.id.constraintRec, 2)
        v.shows(R.id.rec_quality_text, "Med")
        v.choose(R.id.constraint_g_sensor, 3)
        v.shows(R.id.x_gsensor_value, "High")
        v.choose(R.id.constraintExposure, 9)
        v.shows(R.id.exposure_text, "-1.0")
        v.choose(R.id.x_cyclic_r, 0)
        v.shows(R.id.x_cyclic_time, "Off")
        for (id in listOf(R.id.x_audio_recording, R.id.x_timeStamp, R.id.x_power_off)) {
            v.click(id)
            pause(2)
        }
        v = main.reopen(::loaded).requireView()
        assertEquals(listOf("Med", "Off", "High", "-1.0", "false", "false", "false"), v.shown())
        // Each setting is read back from the camera by its code and compared as a string.
        assertEquals(listOf("2", "0", "3", "9", "0", "0", "6"), listOf("2024", "2003", "2011", "2005", "2007", "2008", "3007").map { cam.setting(it) })
    }

    @Test
    fun wifiNameAndPasswordTimeSyncFormatAndReset() = StandIns("landmark").use { s ->
        val cam = s.camera!!
        val main = startConnected()
        val v = main.gear(::loaded).requireView()
        assertEquals("LANDMARK-CAM", v.text(R.id.x_wifi_name))
        v.typeWifi(R.id.x_wifi_name_label, "TRIP-CAM")
        waitSnack(main, "Wifi details changed successfully")
        v.typeWifi(R.id.x_wifi_password_label, "secret99")
        waitUntil { cam.wifiPassword() == "secret99" && wifiDialogClosed() }
        assertEquals("TRIP-CAM", cam.wifiName())

        // The camera clock is first set five hours behind, so only an actual sync can bring it
        // back to the current time.
        cameraRequest("/?custom=1&cmd=3006&str=" + LocalTime.now().minusHours(5).format(DateTimeFormatter.ofPattern("HH:mm:ss")))
        v.click(R.id.x_sync_time_img)
        waitSnack(main, "Time sync successfully")
        assertClockNow(cam.clock().toLocalTime())

        v.choose(R.id.constraint_g_sensor, 0)
        v.shows(R.id.x_gsensor_value, "Off")
        v.confirm(R.id.constraint_format)
        waitSnack(main, "Device formatted successfully")
        assertEquals(emptyList<String>(), cam.files())
        v.confirm(R.id.constraint_restore)
        waitSnack(main, "Factory reset successful")
        // The reset must undo the earlier changes, including the renamed Wi-Fi network.
        assertEquals(listOf("2", "LANDMARK-CAM"), listOf(cam.setting("2011"), cam.wifiName()))
    }
}
