/*
 * Tests the leader's marker flow. journey() logs in and starts a journey from Memories. takePhoto
 * answers the app's camera request by writing text to the Uri the app asked for. dropMarker fills
 * the marker screen, saves it, finds the MarkerUploadService start among the started services and
 * runs it by hand. Results are read back from the marker row in Supabase, whose marker_url holds
 * comma-separated file Uris: each file's text is compared with the text written as a photo. The
 * tests also check the upload banner, the Markers tab, the edit and delete dialogs and
 * MarkerInfoActivity.
 */
package com.mg.dashcam.follow

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.journey.JourneyActivity
import com.mg.dashcam.journey.MarkerActivity
import com.mg.dashcam.journey.MarkerInfoActivity
import com.mg.dashcam.journey.app
import com.mg.dashcam.journey.fix
import com.mg.dashcam.journey.location_service.MarkerUploadService
import com.mg.dashcam.journey.locationOn
import com.mg.dashcam.journey.login
import com.mg.dashcam.journey.map
import com.mg.dashcam.journey.markers
import com.mg.dashcam.journey.next
import com.mg.dashcam.journey.openMemories
import com.mg.dashcam.journey.prefs
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Drop a marker with photos during a journey, its upload banner, the Markers tab, edit, delete, details. */
@RunWith(RobolectricTestRunner::class)
class MarkerTest {

    @Before
    fun cameraApp() {
        // FileProvider keeps its roots in a static cache, which would still name the previous test's folders.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // Marks external storage as mounted so the app sees it as available for its photo files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Camera permission is granted up front; markerScreenRules revokes it to test the request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Registers an activity for ACTION_IMAGE_CAPTURE so the app's camera intent resolves. It
        // is never launched, because takePhoto answers the request itself.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Shoot" } })
    }

    /** A journey started from the Memories tab, as its leader does. */
    private fun StandIns.journey(): JourneyActivity {
        // The fix is set before the journey starts, so the journey begins with a known position.
        login(); locationOn(); fix(12.9716, 77.5946)
        val main = openMemories()
        main.findViewById<View>(R.id.x_start_journey).performClick()
        // Waits for the journey row, so later steps run against a journey the server already
        // holds.
        return next<JourneyActivity>(main).also { waitUntil { supabase.rows("journey").isNotEmpty() } }
    }

    /** "+" on the marker screen, answered by the camera app writing its photo where the app asked. */
    private fun MarkerActivity.takePhoto(bytes: String) {
        findViewById<View>(R.id.add).performClick()
        val shot = shadowOf(this).nextStartedActivityForResult
        // Writes the photo's text into the EXTRA_OUTPUT Uri from the app's capture intent. The
        // result is then RESULT_OK with no data, since the photo is already at that Uri.
        contentResolver.openOutputStream(shot.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(bytes.toByteArray()) }
        shadowOf(this).receiveResult(shot.intent, Activity.RESULT_OK, null)
        Thread.sleep(1000) // the app names its photos to the second, as a person takes them
    }

    /** Drops a marker with the given photos from the Routes tab and runs the upload service the app starts. */
    private fun JourneyActivity.dropMarker(title: String, vararg photos: String, beforeUpload: (Intent) -> Unit = {}) {
        findViewById<View>(R.id.x_drop_marker).performClick()
        val marker = next<MarkerActivity>(this)
        photos.forEach { marker.takePhoto(it) }
        marker.findViewById<EditText>(R.id.title).setText(title)
        marker.findViewById<View>(R.id.save_marker).performClick()
        // The toast is read right after the save click, before the upload service runs.
        assertEquals("Markers uploading in background", ShadowToast.getTextOfLatestToast())
        var intent: Intent
        // Skips other started services until the upload service's intent comes up.
        do intent = shadowOf(app).nextStartedService while (intent.component?.className != MarkerUploadService::class.java.name)
        // beforeUpload runs between save and upload. The failed-photo test uses it to delete a
        // file.
        beforeUpload(intent)
        // Robolectric does not run started services, so the upload service is created and started
        // here.
        Robolectric.buildService(MarkerUploadService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun dropMarkerWithTwoPhotos() = StandIns(null).use { s ->
        val journey = s.journey()
        fix(12.9750, 77.6000)
        journey.dropMarker("Lake", "photo one", "photo two")
        // Idles the main looper so the upload banner is drawn before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Uploading marker", journey.window.decorView.text(R.id.x_uploading_text))
        waitUntil { s.supabase.rows("marker").isNotEmpty() }
        val row = s.supabase.rows("marker").single()
        // The fix 12.9750, 77.6000 comes back as the text "12.975" and "77.6", without trailing
        // zeros.
        assertEquals(listOf("Lake", "12.975", "77.6"), listOf(row["title"].asString, row["lat"].asString, row["lng"].asString))
        val stored = row["marker_url"].asString.split(",").map { File(Uri.parse(it).path!!).readText() }
        // Compared as a set, since the order of the stored Uris is not checked.
        assertEquals(setOf("photo one", "photo two"), stored.toSet())
        waitUntil { journey.window.decorView.text(R.id.x_uploading_text) == "Uploaded successfully" }
        waitUntil { map(journey).markers().any { it.title == "Lake" } }
        journey.findViewById<View>(R.id.markers).performClick()
        val list = { journey.findViewById<RecyclerView>(R.id.recycler_view) }
        waitUntil { list()?.childCount == 1 }
        assertEquals("Lake", list().getChildAt(0).text(R.id.x_title))
        // Only the part before " |" is compared: "2 photos" for the two photos taken.
        assertEquals("2 photos", list().getChildAt(0).text(R.id.x_created_at).substringBefore(" |"))
    }

    @Test
    fun photosTakenBeforeTheMarkerScreenIsRecreatedAreKept() = StandIns(null).use { s ->
        val journey = s.journey()
        journey.findViewById<View>(R.id.x_drop_marker).performClick()
        // The controller is built directly, so recreate() can be called on the marker screen.
        val screen = Robolectric.buildActivity(MarkerActivity::class.java, shadowOf(journey).nextStartedActivity).setup()
        screen.get().takePhoto("before")
        screen.recreate()  // as a rotation or low memory does while the user is on the screen
        screen.get().takePhoto("after")
        screen.get().findViewById<EditText>(R.id.title).setText("Lake")
        screen.get().findViewById<View>(R.id.save_marker).performClick()
        var intent: Intent
        do intent = shadowOf(app).nextStartedService while (intent.component?.className != MarkerUploadService::class.java.name)
        // Photos from before and after the recreate must both be in file_paths, in the order
        // taken.
        assertEquals(listOf("before", "after"), intent.getStringArrayListExtra("file_paths")!!.map { File(it).readText() })
    }

    @Test
    fun uploadBlocksAnotherMarkerUntilItEndsAlsoWhenAPhotoFails() = StandIns(null).use { s ->
        val journey = s.journey()
        // The first photo's file is deleted after save but before upload, so only "kept" may be
        // stored.
        journey.dropMarker("Lake", "lost", "kept") { File(it.getStringArrayListExtra("file_paths")!![0]).delete() }
        journey.findViewById<View>(R.id.x_drop_marker).performClick()
        // While the upload runs, a second drop is refused with a toast.
        assertEquals("Marker is uploading", ShadowToast.getTextOfLatestToast())
        // is_marker_uploading is read with default true, so a missing key keeps the wait going.
        waitUntil { s.supabase.rows("marker").isNotEmpty() && !prefs.getBoolean("is_marker_uploading", true) }
        assertEquals(listOf("kept"), s.supabase.rows("marker").single()["marker_url"].asString.split(",").map { File(Uri.parse(it).path!!).readText() })
        journey.findViewById<View>(R.id.x_drop_marker).performClick()
        // Once the upload has ended, dropping a marker opens the marker screen again.
        assertEquals(MarkerActivity::class.java.name, shadowOf(journey).nextStartedActivity.component?.className)
    }

    @Test
    fun aMarkerTheServerDoesNotTakeIsToldAsFailed() = StandIns(null).use { s ->
        val journey = s.journey()
        // The server is stopped before the drop, so the upload must end on the failed banner.
        s.supabase.stop()
        journey.dropMarker("Lake", "photo")
        waitUntil { journey.window.decorView.text(R.id.x_uploading_text) == "Marker upload failed" }
    }

    @Test
    fun markerScreenRules() = StandIns(null).use { s ->
        val journey = s.journey()
        journey.findViewById<View>(R.id.x_drop_marker).performClick()
        val marker = next<MarkerActivity>(journey)
        // Without the camera permission "+" asks for it, and the grant opens the camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        marker.findViewById<View>(R.id.add).performClick()
        val asked = shadowOf(marker).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Delivers the grant by calling onRequestPermissionsResult with the recorded request code,
        // and the camera intent must then start.
        marker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(marker).nextStartedActivityForResult.intent.action)
        marker.findViewById<View>(R.id.save_marker).performClick()
        // The title is checked before the photos: with no title and no photo, the title message
        // comes first.
        assertEquals("Please enter title", ShadowToast.getTextOfLatestToast())
        marker.findViewById<EditText>(R.id.title).setText("Lake")
        marker.findViewById<View>(R.id.save_marker).performClick()
        assertEquals("Atleast one image is required", ShadowToast.getTextOfLatestToast())
        // Five photos fill the limit, so the next "+" is refused.
        repeat(5) { marker.takePhoto("p$it") }
        marker.findViewById<View>(R.id.add).performClick()
        assertEquals("Only 5 images allowed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editAndDeleteAMarkerInTheMarkersTab() = StandIns(null).use { s ->
        val journey = s.journey()
        journey.dropMarker("Lake", "photo")
        waitUntil { s.supabase.rows("marker").isNotEmpty() }
        journey.findViewById<View>(R.id.markers).performClick()
        val row = { journey.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0) }
        waitUntil { row() != null }
        row()!!.findViewById<View>(R.id.editBtn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.x_title).setText("Pond")
        // In the edit dialog the save button has the id x_start_journey.
        dialog.findViewById<View>(R.id.x_start_journey).performClick()
        waitUntil { s.supabase.rows("marker").single()["title"].asString == "Pond" }
        waitUntil { row()?.text(R.id.x_title) == "Pond" }
        row()!!.findViewById<View>(R.id.deleteBtn).performClick()
        // Deleting needs the alert's positive button; only then is the row removed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { s.supabase.rows("marker").isEmpty() }
        // With the only marker gone, the empty layout shows.
        waitUntil { journey.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }
    }

    @Test
    fun markerDetailsShowPhotosAndAddress() = StandIns(null).use { s ->
        val journey = s.journey()
        fix(12.9750, 77.6000)
        journey.dropMarker("Lake", "photo one", "photo two")
        waitUntil { s.supabase.rows("marker").isNotEmpty() }
        journey.findViewById<View>(R.id.markers).performClick()
        val row = { journey.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0) }
        waitUntil { row() != null }
        row()!!.findViewById<View>(R.id.x_marker_image).performClick()
        val info = next<MarkerInfoActivity>(journey)
        // The pager holds one page per photo, so it has 2 pages.
        assertEquals(2, info.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        // The address expected here is the drop fix written to four decimals: 12.9750 and 77.6000.
        waitUntil { info.window.decorView.text(R.id.text_markerAddress) == "Lat 12.9750, Lng 77.6000" }
    }
}
