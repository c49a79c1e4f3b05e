/*
 * Checks the Profile tab after logging in: editing the name and photo, and logging out. server
 * reads the account server directly over HTTP on port 18082 with the token the app stored, so the
 * asserts see what the server holds and not only what the screen shows. The photo comes in as the
 * answer to the camera intent: a 16×16 bitmap in the "data" extra, the form ACTION_IMAGE_CAPTURE
 * thumbnails take. logIn, profileOf, next, tap and prefs come from AccountTest's file.
 */
package com.mg.dashcam.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.activity.LoginActivity
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.waitUntil
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /** What the account server now holds at [path], asked with the app's token. */
    private fun server(path: String) = JsonParser.parseString(
        (URL("http://127.0.0.1:18082/api/v1/auth/$path").openConnection()
            .apply { setRequestProperty("Authorization", prefs().getString("TOKEN", "")) })
            .getInputStream().reader().readText()
    ).asJsonObject

    @Test
    fun changingNameAndPhotoReachesTheServerAndTheProfile() = StandIns(null).use {
        // The returned id is used to build the server paths checked below.
        val id = it.auth.addUser("9555000001", "secret123", "Old Name")
        val main = profileOf(logIn("9555000001", "secret123"))
        main.tap(R.id.x_update_profile)
        // The edit form is a dialog, so it is found through ShadowDialog and not in the activity's
        // views.
        val edit = ShadowDialog.getLatestDialog()
        assertEquals("Old Name", edit.findViewById<TextView>(R.id.x_title).text.toString())
        // With CAMERA granted first, the permission check passes and the tap starts the capture
        // intent that the next line expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(edit.findViewById<View>(R.id.x_image_picker).performClick())
        // receiveResult below needs this same intent so that the result matches the request the
        // app made.
        val camera = shadowOf(main).peekNextStartedActivityForResult().intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF336699.toInt()) }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // The upload is counted as finished when the latest dialog is a MyProgressDialog that is
        // no longer showing. If some other kind of dialog is latest, the cast gives null and the
        // wait goes on.
        waitUntil { (ShadowDialog.getLatestDialog() as? MyProgressDialog)?.isShowing == false }
        edit.findViewById<TextView>(R.id.x_title).text = "New Name"
        // Tapping x_start_journey submits the form; the dialog closing marks the end of the save.
        assertTrue(edit.findViewById<View>(R.id.x_start_journey).performClick())
        waitUntil { !edit.isShowing }

        val url = prefs().getString("user_profile", "")!!
        // The stored url is also passed as the failure message, so a mismatch shows what was
        // stored.
        assertTrue(url, url.contains("firebase-storage/profile/") && url.endsWith("_image.jpg"))
        // The first user_config row for this user must hold the same picture url the app saved in
        // its prefs.
        assertEquals(url, server("user_config?user_id_equal=$id")["data"].asJsonArray[0].asJsonObject["user_profile_pic"].asString)
        assertEquals("New Name", server("tc_users/$id")["name"].asString)
        // next follows the MainActivity that the save started; its Profile tab has to show the
        // name reloaded after the save.
        val again = profileOf(next(main, MainActivity::class.java))
        assertEquals("New Name", again.findViewById<TextView>(R.id.x_name).text.toString())
        // The picture loads after the screen shows, so the test waits for it to become a
        // BitmapDrawable.
        waitUntil { again.findViewById<ImageView>(R.id.x_profile_image).drawable is BitmapDrawable }
    }

    @Test
    fun logOutWaitsForTheJourneyThenForgetsTheAccountAndOffersLogin(): Unit = StandIns(null).use {
        it.auth.addUser("9555000002", "secret123", "Mira")
        val main = profileOf(logIn("9555000002", "secret123"))
        // While journey_id is stored, logout is refused with the message checked below, and the
        // user stays logged in.
        prefs().edit().putString("journey_id", "running-journey").commit()
        main.tap(R.id.x_logout)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please stop journey first", main.findViewById<TextView>(R.id.x_message).text.toString())
        assertTrue(prefs().getBoolean("isloggedIn", false))

        prefs().edit().remove("journey_id").commit()
        main.tap(R.id.x_logout)
        // This is read right after the tap with no looper run, so the logout has to be done within
        // the click itself.
        assertFalse(prefs().getBoolean("isloggedIn", true))
        assertEquals("", prefs().getString("TOKEN", ""))
        assertEquals(View.GONE, main.findViewById<View>(R.id.login_details).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.x_logout).visibility)
        main.tap(R.id.x_login)
        next(main, LoginActivity::class.java)
    }
}
