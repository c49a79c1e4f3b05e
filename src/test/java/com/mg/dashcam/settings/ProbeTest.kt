package com.mg.dashcam.settings

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.StartTest
import com.mg.dashcam.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    @Test
    fun probe() = StandIns("mg").use {
        val main = StartTest.startFromLauncher()
        val prefs = main.getSharedPreferences("MG_DASHCAM", Context.MODE_PRIVATE)
        runCatching { waitUntil(15) { prefs.getString("CAMERA_TYPE", null) != null } }
        println("PREFS: " + prefs.all)
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment_activity_main)
        main.findViewById<Toolbar>(R.id.x_toolbar).menu.performIdentifierAction(R.id.x_settings, 0)
        runCatching { waitUntil(10) { false } }
        println("DEST: " + nav.currentDestination)
        println("PREFS: " + prefs.all)
        StartTest.printScreen(main, File("target/settings.png"))
    }
}
