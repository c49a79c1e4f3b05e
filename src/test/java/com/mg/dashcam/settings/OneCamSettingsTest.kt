/*
 * Robolectric tests drive the OneCam settings, whose options sit in a RecyclerView of "title:
 * status" rows. Each pick opens the row's option list and waits until the row's text changes.
 * Tests check the rows on a reopened screen and the values the StandIns camera stores under
 * numeric codes. The Wi-Fi changes finish the activity, so those steps go through restarted. A
 * third test starts without the connection setup and uses the fixed menu layout instead of the
 * list.
 */
package com.mg.dashcam.settings

import android.app.AlertDialog
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.StartTest
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The OneCam's settings screen (SettingsFragmentOnecam, handed on by SettingsFragment), opened with the gear. */
@RunWith(RobolectricTestRunner::class)
class OneCamSettingsTest {
    /**
     * Reads only the children the RecyclerView has attached, so all five rows must be laid out for
     * loaded to hold.
     */
    private fun View.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.x_recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { "${it.text(R.id.x_title)}: ${it.text(R.id.x_status)}" }
    }

    /**
     * Requires exactly five rows, which keeps the assertions from reading a list that is still
     * filling.
     */
    private fun loaded(v: View) = v.text(R.id.x_camera_version) == "OC1.0.0" && v.rows().size == 5

    /** Taps the row titled [title], picks [option] in its list and waits for the row to show the camera's answer. */
    private fun View.pick(title: String, option: Int) {
        val list = findViewById<RecyclerView>(R.id.x_recycler_view)
        // first throws if no row has the title. The text before the pick is kept so the wait below
        // can see it change, so the picked option must differ from the current status.
        val before = rows().first { it.startsWith("$title: ") }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.text(R.id.x_title) == title }.performClick()
        // The latest alert dialog is the option list the row tap just opened.
        shadowOf((ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).listView).performItemClick(option)
        waitUntil { before !in rows() }
        // The row has changed; the extra second lets the requests behind it end.
        pause(1)
    }

    @Test
    fun eachSettingReachesTheCameraAndTheReopenedScreenShowsIt() = StandIns("onecam").use { s ->
        val cam = s.camera!!
        val main = startConnected()
        var v = main.gear(::loaded).requireView()
        assertEquals(listOf("Video resolution: 1080P", "Loop recording: 1 min", "Collision sensitivity: Mid",
            "Speaker volume: Mid", "Parking monitoring: Off"), v.rows())
        v.pick("Video resolution", 0)
        v.pick("Loop recording", 2)
        v.pick("Collision sensitivity", 3)
        v.pick("Speaker volume", 0)
        // Traced through to the camera: resolution 0 is stored "0" under 1001, loop 2 is "2" under
        // 1002, collision 3 is "3" under 1006, speaker 0 is "0" under 1010, and parking 1 is "1"
        // under 19014.
        v.pick("Parking monitoring", 1)
        v.click(R.id.x_audio_recording)
        // The audio switch has no status text to wait on, so the test waits for code 907 on the
        // camera instead.
        waitUntil { cam.setting("907") == "0" }
        pause(1)
        v = main.reopen(::loaded).requireView()
        assertEquals(listOf("Video resolution: 2K", "Loop recording: 5 min", "Collision sensitivity: High",
            "Speaker volume: Off", "Parking monitoring: Low"), v.rows())
        assertEquals(false, v.findViewById<CompoundButton>(R.id.x_audio_recording).isChecked)
        assertEquals(listOf("0", "2", "3", "0", "1"), listOf("1001", "1002", "1006", "1010", "19014").map { cam.setting(it) })
    }

    @Test
    fun timeSyncFormatResetAndWifi() = StandIns("onecam").use { s ->
        val cam = s.camera!!
        var main = startConnected()
        var v = main.gear(::loaded).requireView()
        // Sets the camera's time of day seven hours ahead with a POST. withNano(0) drops the
        // fractions of a second from the text sent.
        cameraRequest("/api/setdeviceinfo/?custom=1&cmd=3006&str=" + java.time.LocalTime.now().plusHours(7).withNano(0), "POST")
        v.click(R.id.x_timesync)
        waitSnack(main, "Device time synced successfully.")
        assertClockNow(cam.clock().toLocalTime())

        // Index 0 moves collision away from its default, so the reset must bring 1006 back to "2".
        v.pick("Collision sensitivity", 0)
        v.confirm(R.id.x_format)
        waitSnack(main, "Device formatted successfully")
        assertEquals(emptyList<String>(), cam.files())
        v.confirm(R.id.x_reset)
        waitSnack(main, "Device reset successfully")
        assertEquals("2", cam.setting("1006"))

        v.typeWifi(R.id.x_wifi_name_label, "VAN-CAM")
        // The name change finishes the activity. restarted then checks that the next started
        // activity is MainActivity and waits until it connects again.
        waitUntil { main.isFinishing }
        assertEquals("VAN-CAM", cam.wifiName())
        main = restarted(main)
        main.gear(::loaded).requireView().typeWifi(R.id.x_wifi_password_label, "secret99")
        waitUntil { main.isFinishing }
        restarted(main)
        assertEquals("secret99", cam.wifiPassword())
    }

    /** Before any camera kind is stored (here the DVR tab lacks its permissions), the gear's screen asks the OneCam for its menu. */
    @Test
    fun withNoKindStoredTheSettingsScreenOffersTheOneCamMenu() = StandIns("onecam").use { s ->
        val cam = s.camera!!
        // Unlike startConnected, no permissions are granted and no camera type is waited for.
        val main = StartTest.startFromLauncher() as MainActivity
        // The loaded check only needs the time-lapse row to be shown. ?. keeps a missing view from
        // throwing during the wait.
        val v = main.gear { it.findViewById<View>(R.id.x_time_laps_video_layout)?.isShown == true }.requireView()
        pause(3)
        val picks = listOf(R.id.x_time_laps_video_layout to 1, R.id.x_time_laps_video_frame_layout to 2, R.id.x_speaker_layout to 3,
            R.id.x_parking_layout to 2, R.id.x_lopp_layout to 1, R.id.x_resolution_layout to 2, R.id.x_gsensor_layout to 0)
        // choose does not wait for the camera, so each pick gets a second before the next one.
        for ((row, option) in picks) {
            v.choose(row, option)
            pause(1)
        }
        assertEquals(listOf("on", "5 fps", "High", "Mid", "3 min", "720P", "Off"),
            listOf(R.id.x_time_laps_text, R.id.x_time_laps_frame_text, R.id.x_speaker_text, R.id.x_parking_text, R.id.x_loop_value,
                R.id.x_resolution_value, R.id.x_collision_value).map { v.text(it) })
        // Each picked index reaches its code unchanged. For example, time-lapse 1 shows "on" and
        // is stored "1" under 19003, and frame 2 shows "5 fps" and is stored "2" under 19004.
        assertEquals(listOf("1", "2", "3", "2", "1", "2", "0"), listOf("19003", "19004", "1010", "19014", "1002", "1001", "1006").map { cam.setting(it) })
    }
}
