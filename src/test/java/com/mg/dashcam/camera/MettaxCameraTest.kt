/*
 * Runs the same checks against a CameraServer of kind "mettax", where the DVR tab shows
 * MettaxFragment. The live link carries the camera's own port from port(). With no timer on this
 * screen, the start and stop of recording are confirmed by the camera's recording state and the
 * button label, not by a snackbar. Only the photo is confirmed by a snackbar.
 */
package com.mg.dashcam.camera

import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.fragments.MettaxFragment
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A Mettax camera: the DVR tab hands over to its own screen (no timer). */
@RunWith(RobolectricTestRunner::class)
class MettaxCameraTest {

    @Test
    fun connectsFromTheDvrTabShowsTheLiveViewAndRecordsByItself() = StandIns("mettax").use { s ->
        val main = startApp()
        // The port comes from the running server, so the link is compared with the port the camera
        // actually listens on.
        assertEquals("rtsp://127.0.0.1:${s.camera!!.port()}", main.liveLink())
        assertTrue(main.screen() is MettaxFragment)
        // With default prefs the camera starts recording by itself; after that the button has to
        // offer to stop.
        waitUntil { s.camera.recording() }
        assertEquals("Stop\nRecording", main.text(R.id.x_video_btn))
    }

    @Test
    fun startsAndStopsRecording() = StandIns("mettax").use { s ->
        val main = startApp("AUTO_PREVIEW_RECORDING" to false)
        main.liveLink()
        val files = s.camera!!.files().size
        main.view(R.id.x_video).performClick()
        // The test waits for the camera's state and the label together, since either one may
        // change before the other.
        waitUntil { s.camera.recording() && main.text(R.id.x_video_btn) == "Stop\nRecording" }
        main.view(R.id.x_video).performClick()
        waitUntil { !s.camera.recording() && main.text(R.id.x_video_btn) == "Start\nRecording" }
        // One start and stop adds exactly one file.
        assertEquals(files + 1, s.camera.files().size)
    }

    @Test
    fun takesAPhotoWhileRecording() = StandIns("mettax").use { s ->
        val main = startApp("AUTO_PREVIEW_RECORDING" to false)
        main.liveLink()
        main.view(R.id.x_video).performClick()
        // The test waits for the photo button to show, so the tap below is not made on a hidden
        // view.
        waitUntil { s.camera!!.recording() && main.view(R.id.x_image).isShown }
        // The files are counted after recording starts, so only the photo is counted.
        val files = s.camera!!.files().size
        main.view(R.id.x_image).performClick()
        main.waitForSnackbar("Captured Successfully")
        assertEquals(files + 1, s.camera.files().size)
        // The newest file has to be in the camera's picture folder.
        assertTrue(s.camera.files().last().startsWith("/mnt/sdcard/PICTURE_F/"))
    }
}
