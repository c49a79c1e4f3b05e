/*
 * Checks what the DVR tab shows when no camera answers. StandIns(null) gives no camera at start,
 * and the second test stops a connected one just before pressing record. Both must end on the same
 * not-responding message.
 */
package com.mg.dashcam.camera

import android.view.View
import android.widget.TextView
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.fragments.DVRFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoCameraTest {

    @Test
    fun withNoCameraAnsweringTheDvrTabSaysSo() = StandIns(null).use {
        val main = startApp()
        main.waitForSnackbar("Device not responding, Please try to reconnect wifi camera.")
        val dvr = main.screen() as DVRFragment
        // The Connect button must stay shown and enabled so the user can try again, while the
        // connected-camera layout is gone.
        val connect = dvr.requireView().findViewById<TextView>(R.id.x_add_device)
        assertEquals("Connect", connect.text.toString())
        assertTrue(connect.isEnabled && connect.isShown)
        assertEquals(View.GONE, dvr.requireView().findViewById<View>(R.id.connected_wifi_layout).visibility)
    }

    @Test
    fun aCameraThatStopsAnsweringIsReported() = StandIns("mg").use { s ->
        val main = startApp("AUTO_PREVIEW_RECORDING" to false)
        main.liveLink()
        // The camera stops only after the link was read, so only the record click finds it gone.
        // The button must keep its start label.
        s.camera!!.stop()
        main.view(R.id.x_video).performClick()
        main.waitForSnackbar("Device not responding, Please try to reconnect wifi camera.")
        assertEquals("Start\nRecording", main.text(R.id.x_video_btn))
    }
}
