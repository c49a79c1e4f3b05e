/*
 * Robolectric tests drive the Mettax settings screen through the shared helpers: startConnected
 * starts the app and waits until a camera type is stored, and gear taps the toolbar gear and waits
 * until loaded holds on the opened view. Then choose, click, typeWifi and confirm act on the views
 * and dialogs as a user would. Each test checks two things: the texts on the screen and the values
 * the StandIns camera holds. reopen goes back and opens the gear again, so the changed values must
 * survive a fresh screen.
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

/** The Mettax camera's settings screen (MettaxSettingsFragment), opened with the gear once the DVR tab has connected. */
@RunWith(RobolectricTestRunner::class)
class MettaxSettingsTest {
    /** The version row shows what the connection stored from getdeviceattr: the camera's firmware version. */
    private fun loaded(v: View) = v.text(R.id.camera_ver_text) == "MX1.0.0" && v.text(R.id.x_cyclic_time)!!.isNotEmpty()

    /**
     * Three texts, then two switch states as "true" or "false" strings, so one list comparison
     * covers both kinds of view.
     */
    private fun View.shown() = listOf(text(R.id.x_cyclic_time), text(R.id.x_gsensor_value), text(R.id.x_wifi_name)) +
        listOf(R.id.x_audio_recording, R.id.x_timeStamp).map { findViewById<CompoundButton>(it).isChecked.toString() }

    @Test
    fun eachSettingReachesTheCameraAndTheReopenedScreenShowsIt() = StandIns("mettax").use { s ->
        val cam = s.camera!!
        val main = startConnected()
        // The loaded check keeps the first assertion from running before the screen is filled,
        // since it needs both the version and a non-empty loop time.
        var v = main.gear(::loaded).requireView()
        assertEquals(listOf("1 MIN", "Low", "METTAX-CAM", "true", "true"), v.shown())
        // Picks the third list item, index 2. The screen then shows "3 MIN" and the camera keeps
        // "2" as rec_split_duration, so the picked index is what is stored.
        v.choose(R.id.x_cyclic_r, 2)
        v.shows(R.id.x_cyclic_time, "3 MIN")
        // Index 3 reads "High" on the screen and reaches the camera as gsr_sensitivity "3".
        v.choose(R.id.constraint_g_sensor, 3)
        v.shows(R.id.x_gsensor_value, "High")
        for (id in listOf(R.id.x_audio_recording, R.id.x_timeStamp)) {
            v.click(id)
            // Lets each switch's request end before the next tap. Each switch goes from true to
            // false, which leaves mic and osd at "0".
            pause(2)
        }
        v = main.reopen(::loaded).requireView()
        assertEquals(listOf("3 MIN", "High", "METTAX-CAM", "false", "false"), v.shown())
        assertEquals(listOf("2", "3", "0", "0"), listOf("rec_split_duration", "gsr_sensitivity", "mic", "osd").map { cam.setting(it) })
    }

    @Test
    fun wifiNameAndPasswordTimeSyncFormatAndReset() = StandIns("mettax").use { s ->
        val cam = s.camera!!
        val main = startConnected()
        val v = main.gear(::loaded).requireView()
        v.typeWifi(R.id.x_wifi_name_label, "FLEET-CAM")
        waitSnack(main, "Wifi name changed successfully, please reconnect wifi")
        v.typeWifi(R.id.x_wifi_password_label, "secret99")
        waitSnack(main, "Wifi password changed successfully, please reconnect wifi")
        assertEquals(listOf("FLEET-CAM", "secret99"), listOf(cam.wifiName(), cam.wifiPassword()))

        // Puts the camera's clock at 2020 first, so the date and time checks below pass only if
        // the sync overwrote it.
        cameraRequest("/app/setsystime?date=20200101000000")
        v.click(R.id.x_sync_time)
        waitSnack(main, "Success")
        assertEquals(java.time.LocalDate.now(), cam.clock().toLocalDate())
        assertClockNow(cam.clock().toLocalTime())

        // Off is set here so that the reset further down has a visible effect: gsr_sensitivity
        // goes back to "1", shown as "Low".
        v.choose(R.id.constraint_g_sensor, 0)
        v.shows(R.id.x_gsensor_value, "Off")
        v.confirm(R.id.constraint_format)
        waitSnack(main, "Successfully formatted sd card")
        assertEquals(emptyList<String>(), cam.files())
        v.confirm(R.id.constraint_restore)
        waitSnack(main, "Successfully Reset device, reconnect wifi")
        v.shows(R.id.x_gsensor_value, "Low")
        assertEquals("1", cam.setting("gsr_sensitivity"))
    }
}
