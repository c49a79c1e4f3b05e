/*
 * Runs one set of Gallery checks once for each camera kind, each against a camera from StandIns
 * for that kind: listing, previewing, playing, downloading, deleting and sharing. Each test opens
 * the gallery through the kit's helpers, switches between the Camera and Phone chips and the photo
 * and video tiles, and calls settle after returning to the tiles while the camera is listed again.
 * Expectations come from the camera's file list and served bytes, or from files written into the
 * phone folder; where the kinds differ, the test branches on kind.
 */
package com.mg.dashcam.gallery

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import androidx.viewpager.widget.ViewPager
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import java.io.File

/** The Gallery tab's jobs for each camera kind that GalleryFragment serves. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class GalleryTest(private val kind: String) {
    companion object {
        /**
         * The runner builds the class once for each array returned and passes its single element
         * as kind; {0} puts that kind into each test's name.
         */
        @JvmStatic @Parameters(name = "{0}")
        fun kinds() = listOf("mg", "landmark", "squarecam", "onecam").map { arrayOf<Any>(it) }
    }

    /**
     * The phone folder the app saves to: mgdashcam for mg and landmark, squarecam for squarecam
     * and onecam.
     */
    private val folder = if (kind == "mg" || kind == "landmark") "mgdashcam" else "squarecam"

    private fun names(paths: List<String>) = paths.map { it.substringAfterLast('/') }.toSet()

    @Test
    fun listsThePhotosVideosAndEmergencyVideosOnTheCamera() = StandIns(kind).use { s ->
        val a = cameraGallery()
        // Files ending in jpg, in any case, count as photos, and everything else counts as a
        // video, emergency videos included.
        val (photos, videos) = s.camera!!.files().partition { it.endsWith("jpg", true) }
        assertEquals("Photos(${photos.size})", a.text(R.id.x_photo_count))
        // The squarecam video tile counts only normal videos; it is checked below as Norm.
        if (kind != "squarecam") assertEquals("Videos(${videos.size})", a.text(R.id.x_video_count))
        a.click(R.id.x_photo_layout)
        a.items(photos.size)
        assertEquals(names(photos), a.shown().map { it.name }.toSet())
        a.back()
        if (kind == "squarecam") {
            // The square cam keeps emergency videos in a folder of their own, with a tile of their own.
            val (emr, norm) = videos.partition { "/emr/" in it }
            // Returning to the tiles lists the camera again, so the counts are read only once the
            // dialog is gone.
            settle()
            assertEquals("Emergency(${emr.size})", a.text(R.id.x_emr_count))
            assertEquals("Norm(${norm.size})", a.text(R.id.x_video_count))
            a.click(R.id.x_emr_layout)
            a.items(emr.size)
            assertEquals(names(emr), a.shown().map { it.name }.toSet())
            a.back()
            a.click(R.id.x_video_layout)
            a.items(norm.size)
            assertEquals(names(norm), a.shown().map { it.name }.toSet())
        } else {
            // The other kinds list emergency videos with the rest.
            a.click(R.id.x_video_layout)
            a.items(videos.size)
            assertEquals(names(videos), a.shown().map { it.name }.toSet())
        }
    }

    @Test
    fun opensAPhotoOfTheCamera() = StandIns(kind).use {
        val a = cameraGallery()
        a.click(R.id.x_photo_layout)
        // Tapping the second of three photos opens the pager on that same index, 1.
        a.items(3)[1].performClick()
        idle()
        assertEquals(R.id.previewPhotoFragment, a.screen())
        val pager = a.findViewById<ViewPager>(R.id.x_view_pager)
        assertEquals(1, pager.currentItem)
        // Every page the pager has created must load its image, not only the page on screen.
        waitUntil { (0 until pager.childCount).all { pager.getChildAt(it).findViewById<ImageView>(R.id.x_image_preview).drawable != null } }
    }

    @Test
    fun playsAVideoOfTheCamera() = StandIns(kind).use {
        val a = cameraGallery()
        val video = a.openFirst(R.id.x_video_layout)
        val player = a.findViewById<PlayerView>(R.id.insideView).player!!
        // The player streams the camera path held in the FileData rather than a local copy.
        assertEquals(video.filePath, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        waitUntil { player.isPlaying }
        // Playback hides the progress bar; each play/pause tap then flips the player between
        // paused and playing.
        assertEquals(View.GONE, a.findViewById<View>(R.id.x_progress_bar).visibility)
        a.click(R.id.playPauseImageView)
        assertFalse(player.isPlaying)
        a.click(R.id.playPauseImageView)
        assertTrue(player.isPlaying)
    }

    @Test
    fun downloadsAVideoAndAPhotoToThePhone() = StandIns(kind).use {
        val a = cameraGallery()
        val video = a.openFirst(R.id.x_video_layout)
        a.click(R.id.x_download)
        val savedVideo = File(a.phoneDir("$folder/videos"), video.name!!)
        // The button reads Downloaded when the download ends, and only then are the saved bytes
        // compared with what the camera serves.
        waitUntil { a.text(R.id.x_download) == "Downloaded" }
        assertArrayEquals(cameraBytes(video.filePath!!), savedVideo.readBytes())
        assertEquals("Video saved in the Phone gallery", a.snack())
        a.back(); a.back()
        settle()
        val photo = a.openFirst(R.id.x_photo_layout, 3)
        a.click(R.id.x_download)
        // Photos are saved directly in the folder, while videos go into its videos subfolder.
        val savedPhoto = File(a.phoneDir(folder), photo.name!!)
        waitUntil { savedPhoto.exists() }
        assertArrayEquals(cameraBytes(photo.filePath!!), savedPhoto.readBytes())
        waitUntil { a.snack() == "Photo saved in the Phone gallery" }
        a.back(); a.back()
        settle()
        // Both now show on the phone side.
        a.click(R.id.x_mobile)
        // Phone counts have no padding, so one file of each kind shows as Photos(1) and Videos(1).
        waitUntil { a.text(R.id.x_photo_count) == "Photos(1)" && a.text(R.id.x_video_count) == "Videos(1)" }
    }

    @Test
    fun deletesAVideoAndAPhotoOnTheCamera() = StandIns(kind).use { s ->
        val a = cameraGallery()
        a.click(R.id.x_video_layout)
        val items = a.items()
        val video = a.shown()[0]
        items[0].performLongClick()
        idle()
        // Camera files have no phone path to share.
        assertEquals(View.GONE, a.findViewById<View>(R.id.x_share).visibility)
        a.click(R.id.x_delete_layout)
        confirm()
        waitUntil { s.camera!!.files().none { it.endsWith("/" + video.name) } }
        // Waits for one item fewer, which is when the list has read the camera again.
        a.items(items.size - 1)
        assertFalse(a.shown().any { it.name == video.name })
        // The selection ended with the delete: a tap opens the video.
        a.list().getChildAt(0).performClick()
        idle()
        assertEquals(R.id.previewVideoFragment, a.screen())
        a.back(); a.back()
        settle()
        val photo = a.openFirst(R.id.x_photo_layout, 3)
        a.click(R.id.x_delete)
        confirm()
        // Deleting from the photo preview returns to the photo list at once, before the camera's
        // file is checked as gone.
        assertEquals(R.id.photoListFragment, a.screen())
        waitUntil { s.camera!!.files().none { it.endsWith("/" + photo.name) } }
        a.items(2)
        assertFalse(a.shown().any { it.name == photo.name })
    }

    @Test
    fun deletesAPhotoOnThePhone() = StandIns(kind).use {
        val a = openGallery()
        val dir = a.phoneDir(folder).apply { mkdirs() }
        // Two phone photos of three bytes each are written directly, so the phone list has exactly
        // two entries.
        for (name in listOf("a.jpg", "b.jpg")) File(dir, name).writeBytes(byteArrayOf(1, 2, 3))
        a.click(R.id.x_mobile)
        a.click(R.id.x_photo_layout)
        val items = a.items(2)
        val gone = File(a.shown()[0].filePath!!)
        items[0].performLongClick()
        a.click(R.id.x_delete)
        confirm()
        assertFalse(gone.exists())
        // The selection ended with the delete: a tap opens the photo left.
        a.items(1)[0].performClick()
        idle()
        assertEquals(R.id.previewPhotoFragment, a.screen())
    }

    @Test
    fun sharesAPhotoOfThePhoneAndOneOfTheCamera() = StandIns(kind).use {
        addShareTarget()
        val a = openGallery()
        val photo = File(a.phoneDir(folder).apply { mkdirs() }, "phone.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        a.click(R.id.x_mobile)
        a.click(R.id.x_photo_layout)
        // A long press selects the single phone photo, and sharing from a selection sends a
        // multiple-item intent even for one file.
        a.items(1)[0].performLongClick()
        a.click(R.id.x_share)
        val many = shared(a)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, many.action)
        val uri = many.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertArrayEquals(photo.readBytes(), a.contentResolver.openInputStream(uri)!!.readBytes())
        a.back()
        // A camera photo is fetched, then shared.
        a.click(R.id.x_camera)
        settle()
        a.click(R.id.x_photo_layout)
        a.items(3)[0].performClick()
        idle()
        a.click(R.id.x_share)
        // Sharing a camera photo fetches it first, so the test waits until the chooser has been
        // started.
        waitUntil { org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null }
        val one = shared(a)
        assertEquals(Intent.ACTION_SEND, one.action)
        assertTrue(a.contentResolver.openInputStream(one.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.readBytes().isNotEmpty())
    }

    @Test
    fun aCameraWithNothingOnItShowsEmptyLists() = StandIns(kind).use { s ->
        val a = openGallery()
        // The card is taken out after the gallery opens but before the Camera chip is tapped.
        s.camera!!.cardInserted = false
        a.click(R.id.x_camera)
        settle()
        a.click(R.id.x_photo_layout)
        waitUntil { a.findViewById<View>(R.id.x_lottie).visibility == View.VISIBLE }
        assertEquals(0, a.list().adapter!!.itemCount)
        a.back()
        settle()
        a.click(R.id.x_video_layout)
        // The video list gets two idle seconds before its count is read.
        idle(2)
        assertEquals(0, a.list().adapter!!.itemCount)
    }
}
