/*
 * Checks the Gallery tab with a camera of kind mettax, for which the tab opens on the camera's
 * files: listing, opening, downloading, deleting and sharing, a delete that fails, and a card that
 * is absent. Tests move between screens by clicks and back presses, and call settle after each
 * return before they touch the screen again. Expected names and bytes come from the camera's own
 * file list and served files, or from files written into the phone folder landmark/photos.
 */
package com.mg.dashcam.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.google.android.material.chip.Chip
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.CameraServer
import java.io.File

/** The Gallery tab's jobs for a Mettax camera (GalleryMettaX and its screens). */
@RunWith(RobolectricTestRunner::class)
class GalleryMettaXTest {
    /**
     * The address the app uses for this camera; playback and fetched bytes are checked against
     * paths under it.
     */
    private val host = "http://127.0.0.1:18081"

    /** The Gallery tab, which opens on the camera's files. */
    private fun gallery() = openGallery().also { settle() }

    /** Waits for the list to show [n] rows; returns the file names they show. */
    private fun Activity.rows(n: Int): List<String> =
        items(n).map { it.findViewById<TextView>(R.id.fileNameTv).text.toString() }

    /**
     * Taps the image in row i, not the row itself; i indexes the RecyclerView's laid-out children,
     * so it must be one of them.
     */
    private fun Activity.tapRow(i: Int, long: Boolean = false) {
        val img = list().getChildAt(i).findViewById<View>(R.id.img)
        if (long) img.performLongClick() else img.performClick()
        idle()
    }

    @Test
    fun listsThePhotosAndVideosOnTheCamera() = StandIns("mettax").use { s ->
        val a = gallery()
        // The chip checked on opening names the source listed: the camera.
        assertEquals(listOf(false, true), listOf(R.id.x_mobile, R.id.x_camera).map { a.findViewById<Chip>(it).isChecked })
        // Camera paths are split into photos and videos by folder, and rows are compared by bare
        // file name.
        val files = s.camera!!.files()
        val photos = files.filter { "/PICTURE_F/" in it }.map { it.substringAfterLast('/') }
        val videos = files.filter { "/VIDEO_F/" in it }.map { it.substringAfterLast('/') }
        // Counts are padded to two digits, so three photos show as Photos(03).
        assertEquals(String.format("Photos(%02d)", photos.size), a.text(R.id.x_photo_count))
        assertEquals(String.format("Videos(%02d)", videos.size), a.text(R.id.x_video_count))
        a.click(R.id.x_photo_layout)
        // Rows list the camera's files in reverse order, so its last file is the first row.
        assertEquals(photos.reversed(), a.rows(photos.size))
        a.back()
        a.click(R.id.x_video_layout)
        assertEquals(videos.reversed(), a.rows(videos.size))
    }

    @Test
    fun opensAPhotoAndPlaysAVideoOfTheCamera() = StandIns("mettax").use {
        val a = gallery()
        a.click(R.id.x_photo_layout)
        a.items(3)
        a.tapRow(0)
        assertEquals(R.id.previewPhotoMettaX, a.screen())
        waitUntil { a.findViewById<ImageView>(R.id.img).drawable != null }
        // Goes back from the preview to the list and then to the tiles, with settle after each
        // step.
        a.back()
        settle()
        a.back()
        settle()
        a.click(R.id.x_video_layout)
        val name = a.rows(3)[0]
        a.tapRow(0)
        val player = a.findViewById<PlayerView>(R.id.insideView).player!!
        // The video plays from the camera's address, not from a downloaded copy: the media item's
        // URI is its VIDEO_F path.
        assertEquals("$host/mnt/sdcard/VIDEO_F/$name", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        waitUntil { player.isPlaying }
    }

    @Test
    fun downloadsAPhotoAndAVideoToThePhone() = StandIns("mettax").use {
        val a = gallery()
        a.click(R.id.x_photo_layout)
        val photo = a.rows(3)[0]
        a.tapRow(0)
        a.click(R.id.x_download)
        val savedPhoto = File(a.phoneDir("landmark/photos"), photo)
        waitUntil { savedPhoto.exists() }
        // The saved photo must match, byte for byte, what the camera serves at that path.
        assertArrayEquals(cameraBytes("$host/mnt/sdcard/PICTURE_F/$photo"), savedPhoto.readBytes())
        waitUntil { ShadowToast.getTextOfLatestToast() == "Photo is saved" }
        // Each screen re-lists the camera's files under a progress dialog that holds the user off until the answer is in.
        a.back()
        settle()
        a.back()
        settle()
        a.click(R.id.x_video_layout)
        val video = a.rows(3)[0]
        a.tapRow(0)
        a.click(R.id.x_download)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Download Completed" }
        assertArrayEquals(cameraBytes("$host/mnt/sdcard/VIDEO_F/$video"), File(a.phoneDir("landmark/videos"), video).readBytes())
        // The video's thumbnail is kept beside it; the phone list shows videos through it.
        waitUntil { File(a.phoneDir("landmark/videos"), video.replace(".ts", ".jpg")).exists() }
        a.back()
        settle()
        a.back()
        settle()
        a.click(R.id.x_mobile)
        // Back on the phone side, the one photo and the one video downloaded each show as 01.
        waitUntil { a.text(R.id.x_photo_count) == "Photos(01)" && a.text(R.id.x_video_count) == "Videos(01)" }
    }

    @Test
    fun deletesAPhotoAndAVideoOnTheCamera() = StandIns("mettax").use { s ->
        val a = gallery()
        a.click(R.id.x_photo_layout)
        val photo = a.rows(3)[0]
        // A long press starts a selection, so delete acts on the chosen row and asks for
        // confirmation.
        a.tapRow(0, long = true)
        a.click(R.id.x_delete)
        confirm()
        waitUntil { s.camera!!.files().none { it.endsWith("/$photo") } }
        assertFalse(photo in a.rows(2))
        a.back()
        a.click(R.id.x_video_layout)
        val video = a.rows(3)[0]
        // A plain tap opens the video; its delete needs no dialog and returns the screen to the
        // list.
        a.tapRow(0)
        a.click(R.id.x_delete)
        waitUntil { s.camera!!.files().none { it.endsWith("/$video") } }
        waitUntil { a.screen() == R.id.photoListMettax }
        assertFalse(video in a.rows(2))
    }

    @Test
    fun aDeleteThatFailsLeavesTheRetryOnTheChosenFile() = StandIns("mettax").use { s ->
        val a = gallery()
        a.click(R.id.x_photo_layout)
        val rows = a.rows(3)
        a.tapRow(0, long = true)
        // The camera stops after the row is chosen, so the delete fails with an Error snackbar.
        s.camera!!.stop()
        a.click(R.id.x_delete)
        confirm()
        waitUntil { a.snack() == "Error" }
        // The camera is back (the same card), and the user deletes the same selection again.
        val again = CameraServer.start("mettax", 18081)
        try {
            a.click(R.id.x_delete)
            confirm()
            // The first row is gone and the third is still there, so the retry deleted only the
            // kept selection.
            waitUntil { again.files().none { it.endsWith("/${rows[0]}") } }
            assertTrue(again.files().any { it.endsWith("/${rows[2]}") })
        } finally {
            again.stop()
        }
    }

    @Test
    fun deletesAndSharesPhotosOnThePhone() = StandIns("mettax").use {
        addShareTarget()
        val a = gallery()
        val dir = a.phoneDir("landmark/photos").apply { mkdirs() }
        val kept = File(dir, "a.jpg").apply { writeBytes(byteArrayOf(1, 2)) }
        val gone = File(dir, "b.jpg").apply { writeBytes(byteArrayOf(3, 4)) }
        a.click(R.id.x_mobile)
        a.click(R.id.x_photo_layout)
        val rows = a.rows(2)
        // The row is found by name, because the test does not fix the order of the two files.
        a.tapRow(rows.indexOf(gone.name), long = true)
        a.click(R.id.x_delete)
        confirm()
        assertFalse(gone.exists())
        a.items(1)
        a.tapRow(0)
        a.click(R.id.x_share)
        val sent = shared(a)
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared URI must open through the content resolver and give back the kept file's
        // bytes.
        assertArrayEquals(kept.readBytes(), a.contentResolver.openInputStream(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.readBytes())
    }

    @Test
    fun aCameraWithNothingOnItShowsEmptyLists() = StandIns("mettax").use { s ->
        s.camera!!.cardInserted = false
        val a = gallery()
        assertEquals("Photos(00)", a.text(R.id.x_photo_count))
        assertEquals("Videos(00)", a.text(R.id.x_video_count))
        a.click(R.id.x_photo_layout)
        assertEquals(0, a.items(0).size)
    }
}
