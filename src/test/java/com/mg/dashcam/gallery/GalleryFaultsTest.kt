/*
 * Puts the Gallery tab through a camera that stops answering, for the mg and squarecam kinds, and
 * through the mirror preference during a video download. Each test opens the gallery, stops the
 * camera or sets the preference, acts, and then waits on the snackbar, the progress dialog or the
 * saved files before it asserts.
 */
package com.mg.dashcam.gallery

import android.content.Context
import com.google.android.material.chip.Chip
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The rules and error paths the gallery's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class GalleryFaultsTest {

    @Test
    fun aCameraThatNoLongerAnswersLeavesThePhoneSideShown() = StandIns("mg").use { s ->
        val a = openGallery()
        // The camera stops before the Camera chip is tapped, so the listing that the tap asks for
        // gets no answer.
        s.camera!!.stop()
        a.click(R.id.x_camera)
        waitUntil { a.snack() == "Device not responding, Please try to reconnect wifi camera." }
        settle()
        assertTrue(a.findViewById<Chip>(R.id.x_mobile).isChecked)
        assertFalse(a.findViewById<Chip>(R.id.x_camera).isChecked)
    }

    @Test
    fun aSquareCamThatNoLongerAnswersDoesNotHoldTheScreen() = StandIns("squarecam").use { s ->
        val a = openGallery()
        s.camera!!.stop()
        a.click(R.id.x_camera)
        settle()
        // The screen must not stay blocked: once the dialog is gone, the count reads Photos(0).
        assertEquals("Photos(0)", a.text(R.id.x_photo_count))
    }

    @Test
    fun withMirroringOnADownloadedVideoIsKeptMirrored() = StandIns("mg").use {
        val a = cameraGallery()
        a.getSharedPreferences("MG_DASHCAM", Context.MODE_PRIVATE).edit().putBoolean("MIRROR_VIDEO", true).commit()
        val video = a.openFirst(R.id.x_video_layout)
        a.click(R.id.x_download)
        val dir = a.phoneDir("mgdashcam/videos")
        // The mirrored copy takes the video's name with a mirrored_ prefix, and the plain download
        // must not remain beside it.
        waitUntil { File(dir, "mirrored_" + video.name).exists() && !File(dir, video.name!!).exists() }
        idle()
        assertFalse(ShadowToast.getTextOfLatestToast() == "Failed to save video")
    }
}
