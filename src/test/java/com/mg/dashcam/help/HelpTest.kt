/*
 * Checks the Help screens and the main screen's background work: the instruction page and its
 * manuals, the permission page over the DVR screen, the web page screen, the one-cam heartbeat,
 * the network callbacks and the in-app update check. Each test starts the app from its launcher,
 * or builds a single activity, and drives it through Robolectric shadows with taps, permission
 * results, direct callback calls and main-looper idling. Results are read back from the navigation
 * controller, logged PDF loads, started intents, toasts and the shared view model.
 */
package com.mg.dashcam.help

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.StartTest
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.activity.WebviewActivity
import com.mg.dashcam.viewmodel.SharedViewModel
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import standin.CameraOneCam
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    /**
     * Read on each use, so it is always the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Asserts that the view had a click listener to run, then drains the main looper so that any
     * navigation completes.
     */
    private fun MainActivity.tap(id: Int) = assertTrue(findViewById<View>(id).performClick()).also { idle() }
    private fun MainActivity.nav() = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main)
    /**
     * The last message logged under the PDFView tag, which names the file that was loaded.
     */
    private fun MainActivity.pdfShown() = ShadowLog.getLogsForTag("PDFView").last().msg

    @Test
    fun helpOnProfileOpensTheInstructionsAndEachManual() = StandIns(null).use {
        val main = StartTest.startFromLauncher() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.profile
        idle()
        main.tap(R.id.x_help)
        assertEquals(R.id.instructionFragment, main.nav().currentDestination?.id)
        val contact = main.findViewById<TextView>(R.id.contact_details)
        assertEquals("Phone 1: +1-555-0100\nEmail: support@company.example", contact.text.toString())
        (contact.text as Spanned).getSpans(0, contact.length(), ClickableSpan::class.java)[0].onClick(contact)
        // Clicking the first clickable span of the contact text starts an intent to dial the
        // number shown.
        assertEquals("tel:+1-555-0100", shadowOf(main).nextStartedActivity.data.toString())

        main.tap(R.id.x_installation_guide)
        assertEquals(R.id.pdfView2, main.nav().currentDestination?.id)
        assertEquals("Installation guide", main.findViewById<Toolbar>(R.id.x_toolbar).title)
        assertTrue(main.pdfShown(), main.pdfShown().startsWith("loaded landmark.pdf"))
        // navigateUp returns to the instruction page, so the FAQ button is on screen again.
        main.nav().navigateUp()
        idle()
        main.tap(R.id.faq)
        assertEquals("Faq", main.findViewById<Toolbar>(R.id.x_toolbar).title)
        assertTrue(main.pdfShown(), main.pdfShown().startsWith("loaded landmarkfaq.pdf"))
    }

    @Test
    fun dvrScreenAsksForPermissionsWithItsPageAndReadInstructionOpensHelp() = StandIns(null).use {
        val main = StartTest.startFromLauncher() as MainActivity
        // The permission page is a dialog fragment tagged PermissionFragment, in the child manager
        // of the nav host's current fragment.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .findFragmentByTag("PermissionFragment") as DialogFragment
        val web = page.requireView().findViewById<WebView>(R.id.x_webView)
        assertEquals("file:///android_asset/permissions.html", shadowOf(web).lastLoadedUrl)
        assertTrue(app.assets.open("permissions.html").reader().readText().contains("Location"))
        // Allow asks Android for the missing permissions: refused, the page stays; granted, it closes.
        val missing = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"  // as Android's request carries them
        // The first round refuses and the second grants; the Allow tap is repeated because a
        // refusal leaves the page up.
        for (answer in listOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)) {
            page.requireView().findViewById<View>(R.id.x_allow_permission).performClick()
            idle()
            val request = shadowOf(main).nextStartedActivityForResult.intent
            // Each round asks for the same five permissions in the same order.
            assertEquals(missing.toList(), request.getStringArrayExtra(names)!!.toList())
            // Granting in the shadow before the result is delivered means the permissions are held
            // while the app handles that result.
            if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*missing)
            shadowOf(main).receiveResult(request, Activity.RESULT_OK,
                Intent().putExtra(names, missing).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(missing.size) { answer }))
            idle()
            // The page counts as shown only while it is added and its dialog is up.
            assertEquals(answer == PackageManager.PERMISSION_DENIED, page.isAdded && page.dialog!!.isShowing)
        }

        main.tap(R.id.x_read_instruction)
        assertEquals(R.id.instructionFragment, main.nav().currentDestination?.id)
    }

    @Test
    fun webPageScreenShowsTheAddressItIsGiven() {
        val intent = Intent(app, WebviewActivity::class.java).putExtra("url", "file:///android_asset/permissions.html")
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        val screen = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
        val web = screen.findViewById<WebView>(R.id.webview)
        assertEquals("file:///android_asset/permissions.html", shadowOf(web).lastLoadedUrl)
        // Reporting full progress through the chrome client hides the progress bar.
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progressBar).visibility)
        screen.findViewById<View>(R.id.back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun oneCamGetsAHeartbeatEveryFiveSecondsWhileTheMainScreenIsUp() = StandIns("onecam").use {
        val camera = it.camera as CameraOneCam
        /** The heartbeats received once [count] have arrived, waiting in real time while the app's clock stands still. */
        fun beats(count: Int): Int {
            // Polls in real time for up to ten seconds, then waits 300 ms more, so a late extra
            // beat is still counted and fails the equality check.
            val end = System.currentTimeMillis() + 10_000
            while (camera.heartbeats() < count && System.currentTimeMillis() < end) Thread.sleep(50)
            Thread.sleep(300)
            return camera.heartbeats()
        }
        val main = StartTest.startFromLauncher()
        // One beat arrives right after launch, before the looper clock moves.
        assertEquals(1, beats(1))
        // Twelve looper seconds at one beat every five seconds give two more beats, for three in
        // all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertEquals(3, beats(3))
        // A screen made anew (e.g. after a system setting changes) beats at once and then every five seconds, and
        // the screen it replaces stops.
        main.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        // Three beats from before, plus one at once and two in twelve seconds, give 6; a beat
        // still coming from the replaced screen would make it more.
        assertEquals(6, beats(6))
    }

    @Test
    fun losingTheNetworkMarksTheCameraGoneAndRestartsTheMainScreen() = StandIns(null).use {
        // Wi-Fi is off before launch, so the start-up check shows the toast.
        app.getSystemService(WifiManager::class.java).setWifiEnabled(false)
        val main = StartTest.startFromLauncher() as MainActivity
        assertTrue(ShadowToast.showedToast("Please enable wifi"))
        val vm = ViewModelProvider(main)[SharedViewModel::class.java]
        // Only callbacks from MainActivity's own classes are kept, sorted by class name so that
        // indexes 0 and 1 pick the same two on every run.
        val callbacks = shadowOf(main.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .filter { c -> c.javaClass.name.startsWith(MainActivity::class.java.name) }.sortedBy { c -> c.javaClass.name }
        val network = ShadowNetwork.newInstance(7)
        // Mobile data coming up restarts the screen only while a camera is connected.
        callbacks[0].onAvailable(network)
        idle()
        assertFalse(main.isFinishing)
        // With the camera marked connected, the broadcast and then a lost network on the second
        // callback take the restart path.
        vm.isConnected.value = true
        main.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        callbacks[1].onLost(network)
        idle()
        assertEquals(false, vm.isConnected.value)
        assertEquals(true, vm.isConnectivityChanged.value)
        // The screen finishes and a new MainActivity is started in its place.
        assertTrue(main.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aClosedMainScreenStopsWatchingTheNetwork() = StandIns(null).use {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val watching = { connectivity.networkCallbacks.count { c -> c.javaClass.name.startsWith(MainActivity::class.java.name) } }
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // setup registers two callbacks, and destroy removes both.
        assertEquals(2, watching())
        screen.pause().stop().destroy()
        assertEquals(0, watching())
    }

    @Test
    fun updateCheckStartsTheStoreFlowOnlyForAFlexibleUpdate() = StandIns(null).use {
        try {
            // Three launches: with no test answer, then an available update with the first flag
            // off and the second on, then the reverse; only the last starts an intent-sender
            // request.
            assertNull(shadowOf(StartTest.startFromLauncher()).lastIntentSenderRequest)
            AppUpdateManagerFactory.setTestAnswer(AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, false, true))
            assertNull(shadowOf(StartTest.startFromLauncher()).lastIntentSenderRequest)
            AppUpdateManagerFactory.setTestAnswer(AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, true, false))
            assertNotNull(shadowOf(StartTest.startFromLauncher()).lastIntentSenderRequest)
        } finally {
            // Cleared in finally, so later tests launch without a set answer.
            AppUpdateManagerFactory.setTestAnswer(null)
        }
    }
}
