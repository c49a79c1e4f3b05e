/*
 * Robolectric tests drive the MG settings screen with the same helpers as the other settings
 * tests: connect, open the gear, act through views and dialogs. After each change they check what
 * the screen shows and what the StandIns camera holds. The camera keeps its settings under numeric
 * codes such as 2011 and 2024, read with cam.setting.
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

/** The MG camera's settings screen (SettingsFragment), opened with the gear once the DVR tab has connected. */
@RunWith(RobolectricTestRunner::class)
class MgSettingsTest {
    private fun loaded(v: View) = v.text(R.id.x_camera_version) == "M20240601-01"

    /**
     * Eight values: four texts, then four switch states as strings.
     */
    private fun View.shown() = listOf(text(R.id.x_quality), text(R.id.x_cyclic_time), text(R.id.x_gsensor_value), text(R.id.x_power_off_auto)) +
        listOf(R.id.x_audio_recording, R.id.x_timeStamp, R.id.x_auto_recording, R.id.x_mirror_video).map { findViewById<CompoundButton>(it).isChecked.toString() }

    @Test
    fun eachSettingReachesTheCameraAndTheReopenedScreenShowsIt() = StandIns("mg").use { s ->
        val cam = s.camera!!
        val main = startConnected()
        var v = main.gear(::loaded).requireView()
        assertEquals(listOf("Max", "1 MIN", "Med", "Off", "true", "true", "false", "false"), v.shown())
        // The picked indexes reach the camera as the same digits. Quality 3 shows "Low" and is
        // stored "3" under 2024, g-sensor 1 is stored "1" under 2011, and power-off 2 shows "3
        // Min" and is stored "2" under 3007.
        v.choose(R.id.x_record_q, 3)
        v.shows(R.id.x_quality, "Low")
        v.choose(R.id.x_gsensor, 1)
        v.shows(R.id.x_gsensor_value, "Low")
        v.choose(R.id.x_power_off, 2)
        v.shows(R.id.x_power_off_auto, "3 Min")
        for (id in listOf(R.id.x_audio_recording, R.id.x_timeStamp, R.id.x_auto_recording, R.id.x_auto_recording, R.id.x_mirror_video)) {
            v.click(id)   // audio off, time stamp off, auto recording on (as the camera already is), then off; mirror (the phone's own)
            pause(2)
        }
        // Loop index 3 shows "5 MIN" and is stored "3" under 2003.
        v.choose(R.id.x_cyclic_r, 3)
        v.shows(R.id.x_cyclic_time, "5 MIN")
        // Checked before reopening: the two taps on auto recording must end with 2012 at "0".
        assertEquals("0", cam.setting("2012"))
        v = main.reopen(::loaded).requireView()
        // Mirror reads true on the reopened screen while auto recording reads false.
        assertEquals(listOf("Low", "5 MIN", "Low", "3 Min", "false", "false", "false", "true"), v.shown())
        assertEquals(listOf("3", "1", "2", "0", "0", "3"), listOf("2024", "2011", "3007", "2007", "2008", "2003").map { cam.setting(it) })
    }

    @Test
    fun wifiNameAndPasswordTimeSyncFormatAndReset() = StandIns("mg").use { s ->
        val cam = s.camera!!
        val main = startConnected()
        val v = main.gear(::loaded).requireView()
        assertEquals("MG-CAM", v.text(R.id.x_wifi_name))
        v.typeWifi(R.id.x_wifi_name_label, "ROAD-CAM")
        waitSnack(main, "Wifi details changed successfully")
        v.typeWifi(R.id.x_wifi_password_label, "secret99")
        // The password change has no awaited snackbar, so the test waits on the camera's value and
        // on the Wi-Fi dialog closing before any further tap.
        waitUntil { cam.wifiPassword() == "secret99" && wifiDialogClosed() }
        assertEquals("ROAD-CAM", cam.wifiName())

        // LocalTime wraps past midnight, and assertClockNow also compares across midnight, so the
        // three-hour shift works at any hour.
        val wrong = LocalTime.now().plusHours(3).format(DateTimeFormatter.ofPattern("HH:mm:ss"))
        // Command 3006 with str sets the camera's time of day directly, so the sync below has a
        // wrong clock to correct.
        cameraRequest("/?custom=1&cmd=3006&str=$wrong")
        v.click(R.id.x_sync_time_img)
        waitSnack(main, "Time sync successfully")
        assertClockNow(cam.clock().toLocalTime())

        // Off stores "0" under 2011, so the reset below visibly brings it back to "2", the Med
        // seen at first.
        v.choose(R.id.x_gsensor, 0)
        v.shows(R.id.x_gsensor_value, "Off")
        assertEquals("0", cam.setting("2011"))
        v.confirm(R.id.x_format)
        waitSnack(main, "Device formatted successfully")
        assertEquals(emptyList<String>(), cam.files())
        v.confirm(R.id.x_reset)
        waitSnack(main, "Factory reset successful")
        assertEquals("2", cam.setting("2011"))
    }
}
