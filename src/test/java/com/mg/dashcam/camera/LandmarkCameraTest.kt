/*
 * Runs the app against a CameraServer of kind "landmark" and checks that the DVR tab shows
 * LandmarkDvrFragment with its live link, records by itself, records by hand with the timer
 * running, and takes a photo while recording. Tests that record by hand store
 * AUTO_PREVIEW_RECORDING as false through startApp, so the camera waits for the button. liveLink
 * waits for playback and for no progress dialog before any tap. File counts are read from the
 * camera just before each action, so files that were already there don't affect the asserts.
 */
package com.mg.dashcam.camera

import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.waitUntil
import com.mg.dashcam.fragments.LandmarkDvrFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A Landmark camera (an MG whose version is L20240920-01): the DVR tab hands over to its own screen. */
@RunWith(RobolectricTestRunner::class)
class LandmarkCameraTest {

    @Test
    fun connectsFromTheDvrTabShowsTheLiveViewAndRecordsByItself() = StandIns("landmark").use { s ->
        val main = startApp()
        // This link has no port, while the Mettax link carries the camera's port.
        assertEquals("rtsp://127.0.0.1/live", main.liveLink())
        assertTrue(main.screen() is LandmarkDvrFragment)
        // With default prefs, recording starts without a tap; the test waits for both the server's
        // state and the screen's mark and button.
        waitUntil { s.camera!!.recording() && main.recordingShown() }
    }

    @Test
    fun recordsWithTheTimerRunningAndStops() = StandIns("landmark").use { s ->
        val main = startApp("AUTO_PREVIEW_RECORDING" to false, "CYCLIC_RECORDING_TIME" to 3)
        main.liveLink()
        val files = s.camera!!.files().size
        main.view(R.id.x_video).performClick()
        main.waitForSnackbar("Recording started")
        assertTrue(s.camera.recording())
        // The stored value has to reach the camera's "2003" setting as the text "3".
        assertEquals("3", s.camera.setting("2003"))
        main.timerTicks()
        main.view(R.id.x_video).performClick()
        main.waitForSnackbar("Video saved in camera gallery")
        // Stopping has to add exactly one file to the camera's list.
        assertTrue(!s.camera.recording() && s.camera.files().size == files + 1)
        assertEquals("Start\nRecording", main.text(R.id.x_video_btn))
    }

    @Test
    fun takesAPhotoWhileRecording() = StandIns("landmark").use { s ->
        val main = startApp("AUTO_PREVIEW_RECORDING" to false)
        main.liveLink()
        main.view(R.id.x_video).performClick()
        main.waitForSnackbar("Recording started")
        // The files are counted after recording starts, so the video being recorded is not counted
        // as the photo.
        val files = s.camera!!.files().size
        main.view(R.id.x_image).performClick()
        main.waitForSnackbar("Successfully Capture Image")
        assertEquals(files + 1, s.camera.files().size)
        assertTrue(s.camera.files().last().startsWith("/CARDV/PHOTO/"))
    }
}
