/*
 * Runs the app against StandIns("squarecam"). This camera records as soon as it connects, even
 * with AUTO_PREVIEW_RECORDING off, has no lens switch, and hides the photo button while recording.
 * The tests therefore wait for recording first, stop it with the video button before any photo,
 * and count the camera's files to see that stopping adds one video.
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

/** A Square cam on the DVR tab: it always records on connecting, and has no timer. */
@RunWith(RobolectricTestRunner::class)
class SquareCamTest {

    @Test
    fun connectsShowsTheLiveViewAndStartsRecording() = StandIns("squarecam").use { s ->
        val main = startApp("AUTO_PREVIEW_RECORDING" to false) // the app turns it on for this kind
        assertEquals("rtsp://127.0.0.1:${s.camera!!.port()}/livestream/1", main.liveLink())
        assertTrue(main.screen() is DVRFragment)
        // The lens switch is GONE, not just invisible, for this kind.
        assertEquals(View.GONE, main.view(R.id.x_switch_view).visibility)
        waitUntil { s.camera.recording() && main.recordingShown() }
    }

    @Test
    fun stopsAndStartsRecording() = StandIns("squarecam").use { s ->
        val main = startApp()
        main.liveLink()
        waitUntil { s.camera!!.recording() && main.recordingShown() }
        val files = s.camera!!.files().size
        // Recording is already on, so this first click stops it, and the next one starts it again.
        main.view(R.id.x_video).performClick()
        main.waitForSnackbar("Video saved in camera gallery")
        assertTrue(!s.camera.recording() && s.camera.files().size == files + 1)
        assertEquals("Start\nRecording", main.text(R.id.x_video_btn))
        main.view(R.id.x_video).performClick()
        // No start snackbar is awaited here, so the restart is confirmed by polling the camera and
        // the button label together.
        waitUntil { s.camera.recording() && main.text(R.id.x_video_btn) == "Stop\nRecording" }
    }

    @Test
    fun takesAPhotoOnceStopped() = StandIns("squarecam").use { s ->
        val main = startApp()
        main.liveLink()
        waitUntil { s.camera!!.recording() && main.recordingShown() }
        // The photo button stays hidden while the camera records and must show once recording
        // stops.
        assertEquals(View.GONE, main.view(R.id.x_image).visibility)
        main.view(R.id.x_video).performClick()
        waitUntil { main.view(R.id.x_image).visibility == View.VISIBLE }
        val files = s.camera!!.files().size
        main.view(R.id.x_image).performClick()
        main.waitForSnackbar("Photo captured successfully")
        assertEquals(files + 1, s.camera.files().size)
        // Photos from this kind go under /sd/photo/.
        assertTrue(s.camera.files().last().startsWith("/sd/photo/"))
    }
}
