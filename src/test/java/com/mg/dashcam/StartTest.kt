/*
 * Drives the app's start under Robolectric with native graphics, with the StandIns servers
 * running, and checks the bottom tabs, their navigation and the lock that recording puts on them.
 * Both tests go through startFromLauncher. It builds the splash, moves the main looper's clock on
 * so the splash's posted work runs, then builds MainActivity from the intent the splash started.
 * printScreen walks the visible view tree, prints each view that has an id or text, and saves a
 * PNG of the window. Each test opens StandIns inside use, so the servers stop even when an
 * assertion fails.
 */
package com.mg.dashcam

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.activity.SplashActivity
import com.mg.dashcam.viewmodel.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The program's start as a user sees it: splash, then the main screen with its four tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun splashOpensTheMainScreenWithItsTabs() = StandIns().use {
        val main = startFromLauncher()
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view).menu
        // The order of the tabs is checked as well as which tabs there are: the items are read by
        // index from 0 up to size and compared to the list in order.
        assertEquals(listOf(R.id.dvr, R.id.memories, R.id.gallery, R.id.profile), (0 until tabs.size()).map { tabs.getItem(it).itemId })
        // The path is relative to the working directory of the test run; printScreen creates the
        // missing parent folders.
        printScreen(main, File("target/screen.png"))
    }

    @Test
    fun eachTabOpensItsScreenAndRecordingHoldsTheTab() = StandIns().use {
        val main = startFromLauncher() as MainActivity
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        val controller = Navigation.findNavController(main, R.id.nav_host_fragment_activity_main)
        // DVR comes last so the loop ends on the DVR screen, which the recording check below
        // starts from.
        for (tab in listOf(R.id.memories, R.id.gallery, R.id.profile, R.id.dvr)) {
            nav.selectedItemId = tab
            // Running the looper lets the navigation posted by the tab change happen, so
            // currentDestination shows the tap's effect before the assert.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, controller.currentDestination?.id)
        }
        // While the camera records, leaving the DVR screen is refused.
        ViewModelProvider(main)[SharedViewModel::class.java].isRecording.value = true
        nav.selectedItemId = R.id.profile
        shadowOf(Looper.getMainLooper()).idle()
        // The destination is still dvr and not profile. ViewModelProvider(main) returns the model
        // scoped to the activity, so the flag set above is the one the main screen reads.
        assertEquals(R.id.dvr, controller.currentDestination?.id)
        // The toast text has to match exactly.
        assertEquals("Please stop recording", ShadowToast.getTextOfLatestToast())
    }

    companion object {
        /** Launches the manifest's launcher activity and follows it to the screen it hands over to. */
        fun startFromLauncher(): Activity {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // Advancing the paused looper by two seconds runs any work the splash posted with a
            // delay up to that long. If the splash started nothing, nextStartedActivity is null
            // and the next line fails with a NullPointerException.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component?.className)
            // Passing the splash's own intent gives MainActivity the same extras a real handover
            // would.
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // One more second lets the main screen's first fragments and posted work settle before
            // callers look at it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return main
        }

        /** Prints the activity and the texts it shows, and saves a picture of its window. */
        fun printScreen(activity: Activity, png: File) {
            val root = activity.window.decorView
            println("Screen reached: ${activity.javaClass.name}")
            fun walk(v: View, depth: Int) {
                // An invisible or gone view is skipped together with its whole subtree.
                if (v.visibility != View.VISIBLE) return
                val text = (v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
                // getResourceEntryName throws for ids that are not in the resources, such as
                // generated ids. runCatching turns that into an empty name, so the view is still
                // walked.
                val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
                if (text.isNotEmpty() || id.isNotEmpty()) println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
            }
            walk(root, 0)
            // createBitmap throws for a zero width or height, which a window that has not been
            // laid out has, so each side is raised to at least 1.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            png.parentFile?.mkdirs()
            // The quality argument has no effect for PNG, which is lossless.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${png.absolutePath}")
        }
    }
}
