/*
 * Runs the app against StandIns("onecam"). It checks the per-lens live link, the lens switch
 * dialog, recording start and stop with the recording mark, and photos with and without a card. As
 * in the other camera tests, the live link is read before any click, and the camera's own state is
 * compared with the screen.
 */
package com.mg.dashcam.camera

import android.view.View
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.fragments.DVRFragment
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** A OneCam on the DVR tab (no timer: the screen shows the recording mark only). */
@RunWith(RobolectricTestRunner::class)
class OneCamTest {

    @Test
    fun connectsShowsTheLiveViewAndRecordsByItself() = StandIns("onecam").use { s ->
        val main = startApp()
        assertEquals("rtsp://127.0.0.1:${s.camera!!.port()}/ch01", main.liveLink())
        assertTrue(main.screen() is DVRFragment)
        // Here the switch view is waited for, while the "mg" test asserts it at once. It may
        // appear only after connecting.
        waitUntil { main.view(R.id.x_switch_view).visibility == View.VISIBLE }
        waitUntil { s.camera.recording() && main.recordingShown() }
        // The lens switch reaches the camera, and the live view follows the chosen lens.
        main.view(R.id.x_switch_view).performClick()
        // Clicks list position 2 of the latest dialog. The camera must then hold "2" under setting
        // "3028", and the link must move from /ch01 to /ch02.
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 2, 2)
        waitUntil { s.camera.setting("3028") == "2" }
        assertEquals("rtsp://127.0.0.1:${s.camera.port()}/ch02", main.liveLink())
    }

    @Test
    fun startsAndStopsRecording() = StandIns("onecam").use { s ->
        val main = startApp("AUTO_PREVIEW_RECORDING" to false)
        main.liveLink()
        val files = s.camera!!.files().size
        main.view(R.id.x_video).performClick()
        main.waitForSnackbar("Recording started")
        assertTrue(s.camera.recording())
        // With no timer on screen, the x_recoding view is the only sign that recording runs.
        assertEquals(View.VISIBLE, main.view(R.id.x_recoding).visibility)
        main.view(R.id.x_video).performClick()
        main.waitForSnackbar("Video saved in camera gallery")
        assertTrue(!s.camera.recording() && s.camera.files().size == files + 1)
    }

    @Test
    fun takesAPhotoAndRefusesWithTheCardOut() = StandIns("onecam").use { s ->
        val main = startApp("AUTO_PREVIEW_RECORDING" to false)
        main.liveLink()
        val files = s.camera!!.files().size
        main.view(R.id.x_image).performClick()
        main.waitForSnackbar("Photo captured successfully")
        assertEquals(files + 1, s.camera.files().size)
        // This kind stores photos under /DCIM/Photo/, and the new one is last in the camera's
        // list.
        assertTrue(s.camera.files().last().startsWith("/DCIM/Photo/"))
        s.camera.cardInserted = false
        main.view(R.id.x_image).performClick()
        // The missing card is reported by a toast, not a snackbar, so the latest toast text is
        // polled.
        waitUntil { ShadowToast.getTextOfLatestToast() == "SD card not available" }
    }
}
