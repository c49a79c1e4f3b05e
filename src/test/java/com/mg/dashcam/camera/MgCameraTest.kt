/*
 * Drives the whole app under Robolectric against the camera that StandIns("mg") serves. It covers
 * the DVR tab's live link, recording with the video button, the photo and video capture screens,
 * which copy the newest camera file into downloads(), and the missing-card message. Each test
 * opens StandIns with use, so it is closed when the test ends. Each test starts the app with
 * startApp and reads the live link before any click. It then compares the screen with the camera's
 * own state through s.camera: whether it records, its file list and its settings.
 */
package com.mg.dashcam.camera

import android.view.View
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.fragments.CaptureImageFragment
import com.mg.dashcam.fragments.CaptureVideoFragment
import com.mg.dashcam.fragments.DVRFragment
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The MG camera on the DVR tab (CAMERA_TYPE mg_dash_cam); past the first test the preview does not record by itself. */
@RunWith(RobolectricTestRunner::class)
class MgCameraTest {

    @Test
    fun connectsShowsTheLiveViewAndRecordsByItself() = StandIns("mg").use { s ->
        val main = startApp()
        // For this kind the live link carries no port, while the other camera tests build theirs
        // from s.camera.port().
        assertEquals("rtsp://127.0.0.1/live", main.liveLink())
        assertTrue(main.screen() is DVRFragment)
        assertEquals(View.VISIBLE, main.view(R.id.x_switch_view).visibility)
        // Recording is polled, not asserted, because with no options passed the app starts it on
        // its own after connecting. Both the camera and the screen must agree before the wait
        // ends.
        waitUntil { s.camera!!.recording() && main.recordingShown() }
    }

    @Test
    fun recordsWithTheTimerRunningAndStops() = StandIns("mg").use { s ->
        val main = startApp("AUTO_PREVIEW_RECORDING" to false, "CYCLIC_RECORDING_TIME" to 2)
        main.liveLink()
        // Counts the camera's files before recording, so the stop can be checked to add exactly
        // one, e.g. 3 before means 4 after.
        val videos = s.camera!!.files().size
        main.view(R.id.x_video).performClick()
        main.waitForSnackbar("Recording started")
        assertTrue(s.camera.recording())
        assertEquals("Stop\nRecording", main.text(R.id.x_video_btn))
        main.timerTicks()
        main.view(R.id.x_video).performClick()
        main.waitForSnackbar("Video saved in camera gallery")
        assertTrue(!s.camera.recording() && s.camera.files().size == videos + 1)
        assertEquals("Start\nRecording", main.text(R.id.x_video_btn))
        // The CYCLIC_RECORDING_TIME of 2 given to startApp must be held by the camera as the text
        // "2" under setting "2003".
        assertEquals("2", s.camera.setting("2003"))
    }

    @Test
    fun takesAPhotoThroughTheCaptureScreenAndOpensTheGallery() = StandIns("mg").use { s ->
        val main = startApp("AUTO_PREVIEW_RECORDING" to false)
        main.liveLink()
        main.view(R.id.x_image).performClick()
        waitUntil { main.screen() is CaptureImageFragment && main.view(R.id.x_gallery).isEnabled }
        val photo = s.camera!!.files().last()
        // The path is also the failure message, so a wrong folder shows which file the camera
        // made.
        assertTrue(photo, photo.startsWith("/CARDV/PHOTO/"))
        // The saved copy keeps the camera file's name but with a lower-case extension, e.g.
        // /CARDV/PHOTO/X.JPG becomes mgdashcam/photos/X.jpg under downloads(). A length above zero
        // shows it was written.
        val saved = File(downloads(), "mgdashcam/photos/" + photo.substringAfterLast('/').replace(".JPG", ".jpg"))
        assertTrue(saved.path, saved.length() > 0)
        main.view(R.id.x_gallery).performClick()
        assertEquals(R.id.gallery, main.navHost().navController.currentDestination?.id)
    }

    @Test
    fun captureVideoScreenSavesAndPlaysTheNewestVideoAndOpensTheGallery() = StandIns("mg").use { s ->
        val main = startApp("AUTO_PREVIEW_RECORDING" to false)
        main.liveLink()
        main.navHost().navController.navigate(R.id.action_dvr_to_captureVideoFragment)
        waitUntil { main.screen() is CaptureVideoFragment && main.view(R.id.x_gallery).isEnabled }
        // Takes the newest .MP4 in the camera's list and skips any photos listed after it. last
        // throws if the camera holds no video.
        val video = s.camera!!.files().last { it.endsWith(".MP4") }
        assertTrue(File(downloads(), "mgdashcam/videos/" + video.substringAfterLast('/')).length() > 0)
        // On this screen the player is given the camera's HTTP port plus the video's path rather
        // than the live stream.
        assertEquals("http://127.0.0.1:${s.camera.port()}$video", main.liveLink())
        main.view(R.id.x_gallery).performClick()
        assertEquals(R.id.gallery, main.navHost().navController.currentDestination?.id)
    }

    @Test
    fun withTheCardOutRecordingAsksForIt() = StandIns("mg").use { s ->
        s.camera!!.cardInserted = false
        val main = startApp("AUTO_PREVIEW_RECORDING" to false)
        main.liveLink()
        main.view(R.id.x_video).performClick()
        main.waitForSnackbar("Please insert SD card")
        assertTrue(!s.camera.recording())
    }
}
