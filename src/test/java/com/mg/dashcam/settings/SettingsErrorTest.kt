/*
 * Robolectric tests put the StandIns camera in failing states: a missing SD card, a stopped
 * camera, or a Wi-Fi name the screen rejects. They then check what the settings screens show.
 * NATIVE graphics mode lets snackColour draw the snackbar into a bitmap and read a real pixel, so
 * the error colour can be compared with R.color.colorError.
 */
package com.mg.dashcam.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The settings screens when the camera can't do what is asked: no card, a value it would refuse, no answer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsErrorTest {
    /**
     * The exact snackbar text expected once the Landmark camera stops.
     */
    private val notResponding = "Device not responding, Please try to reconnect wifi camera."

    /** The colour of the snackbar saying [text], as drawn. */
    private fun snackColour(main: MainActivity, text: String): Int {
        waitSnack(main, text)
        val found = ArrayList<View>()
        main.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // The last view with the text and id x_message is the newest snackbar's message. Its
        // parent is the box that carries the background.
        val box = found.last { it.id == R.id.x_message }.parent as View
        // Measures at an exact width of 600 and free height, then lays out, so the box has a size
        // to draw at.
        box.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        box.layout(0, 0, box.measuredWidth, box.measuredHeight)
        val bitmap = Bitmap.createBitmap(box.width, box.height, Bitmap.Config.ARGB_8888)
        box.draw(Canvas(bitmap))
        // Samples the middle column two pixels down, near the top edge, to read the background
        // rather than the text.
        return bitmap.getPixel(box.width / 2, 2)
    }

    @Test
    fun withNoCardTheMgScreenSaysSoAndNotThatTheCameraIsGone() = StandIns("mg").use { s ->
        s.camera!!.cardInserted = false
        val main = startConnected()
        val sdCard = "Please insert SD card, Some functionalities might not work properly"
        // Here the screen counts as loaded once the SD card snackbar appears, not on a view's
        // text.
        val v = main.gear { sdCard in snacks(main) }.requireView()
        assertFalse(v.findViewById<View>(R.id.x_device_disconnected).isShown)
    }

    @Test
    fun withNoCardTheLandmarkScreenStillFillsAndFreesTheUser() = StandIns("landmark").use { s ->
        s.camera!!.cardInserted = false
        startConnected().gear { it.text(R.id.camera_ver_text) == "L20240920-01" }
        // Once the version is shown, the progress spinner must no longer hold the user.
        assertFalse(spinnerUp())
    }

    @Test
    fun aWifiNameWithASpaceNeverReachesTheCamera() = StandIns("mg").use { s ->
        val main = startConnected()
        val v = main.gear { it.text(R.id.x_camera_version) == "M20240601-01" }.requireView()
        v.typeWifi(R.id.x_wifi_name_label, "MY CAM")
        pause(2)
        assertEquals("Wifi name should not contain space", ShadowToast.getTextOfLatestToast())
        // The camera's name stays "MG-CAM", so the rejected name was never sent.
        assertEquals("MG-CAM", s.camera!!.wifiName())
    }

    @Test
    fun whenTheLandmarkStopsAnsweringTimeSyncShowsTheErrorAsAnError() = StandIns("landmark").use { s ->
        val main = startConnected()
        val v = main.gear { it.text(R.id.camera_ver_text) == "L20240920-01" }.requireView()
        // Stopped after the screen has loaded, so only the sync request fails.
        s.camera!!.stop()
        v.click(R.id.x_sync_time_img)
        assertEquals(ContextCompat.getColor(main, R.color.colorError), snackColour(main, notResponding))
    }

    @Test
    fun whenTheMettaxStopsAnsweringAChangedSettingShowsError() = StandIns("mettax").use { s ->
        val main = startConnected()
        val v = main.gear { it.text(R.id.x_cyclic_time)?.isNotEmpty() == true }.requireView()
        // Stopped after the screen has loaded; choosing the high g-sensor value must then end in
        // the "Error" snackbar.
        s.camera!!.stop()
        v.choose(R.id.constraint_g_sensor, 3)
        waitSnack(main, "Error")
    }
}
