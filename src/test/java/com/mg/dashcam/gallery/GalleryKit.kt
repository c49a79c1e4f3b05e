package com.mg.dashcam.gallery

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mg.dashcam.R
import com.mg.dashcam.StartTest
import com.mg.dashcam.adapter.PhotosListAdapter
import com.mg.dashcam.models.FileData
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.viewmodel.SharedViewModel
import com.mg.dashcam.waitUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.time.Duration

fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/**
 * Starts the app from its launcher with location, notification and media access granted, waits until it has found the
 * stand-in camera, stops the recording the DVR screen runs, and opens the Gallery tab.
 */
fun openGallery(): Activity {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    // FileProvider keeps its roots in a static map, which would keep the first test's storage folder.
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    // The phone's own storage lies under /storage/emulated/0, which the app uses to tell phone files from camera files.
    ShadowEnvironment.setExternalStoragePublicDirectory(Files.createDirectories(RuntimeEnvironment.getTempDirectory().create("phone").resolve("storage/emulated/0")))
    val main = StartTest.startFromLauncher()
    val prefs = app.getSharedPreferences("MG_DASHCAM", Context.MODE_PRIVATE)
    waitUntil(30) { !prefs.getString("CAMERA_TYPE", "").isNullOrEmpty() }
    idle(2)
    val vm = ViewModelProvider(main as ComponentActivity)[SharedViewModel::class.java]
    if (vm.isRecording.value == true) {
        main.click(R.id.x_video)
        waitUntil { vm.isRecording.value != true }
    }
    main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.gallery
    idle()
    return main
}

/** [openGallery], then the Camera chip; waits until the camera's answers are in. */
fun cameraGallery(): Activity = openGallery().apply {
    click(R.id.x_camera)
    settle()
}

/** Waits until the screen's progress dialog, which holds the user off while the camera answers, is gone. */
fun settle() {
    var calm = 0
    waitUntil(20) {
        idle()
        if (ShadowDialog.getShownDialogs().none { it is MyProgressDialog && it.isShowing }) calm++ else calm = 0
        calm == 3
    }
}

fun Activity.click(id: Int) {
    check(findViewById<View>(id).performClick())
    shadowOf(Looper.getMainLooper()).idle()
}
fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
fun Activity.screen() = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main).currentDestination?.id
fun Activity.list(): RecyclerView = findViewById(R.id.x_recycler_view)
fun Activity.back() { (this as ComponentActivity).onBackPressedDispatcher.onBackPressed(); idle() }

/** Waits for the list to show [n] items (any number if null) and returns their views. */
fun Activity.items(n: Int? = null): List<View> {
    waitUntil { findViewById<RecyclerView?>(R.id.x_recycler_view)?.adapter?.itemCount?.let { if (n == null) it > 0 else it == n } == true }
    idle()
    return (0 until list().childCount).map { list().getChildAt(it) }
}

/** The files a gallery list shows. */
fun Activity.shown(): List<FileData> = (list().adapter as PhotosListAdapter).currentList

/** The text of the snackbar shown last. */
fun Activity.snack(): String? = window.decorView.findViewById<TextView?>(R.id.x_message)?.text?.toString()

/** Answers the delete dialog with OK. */
fun confirm() {
    check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_okSharePrompt).performClick())
    idle()
}

fun Activity.phoneDir(sub: String) = File(getExternalFilesDir(""), sub)

/** A file of the camera, fetched as the camera serves it. */
fun cameraBytes(url: String) = URL(url).readBytes()

/** A share target on the phone, so that the app's share intents resolve. */
fun addShareTarget() {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val target = ComponentName("org.example.share", "org.example.share.Receive")
    pm.addActivityIfNotPresent(target)
    for (action in listOf(Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE))
        pm.addIntentFilterForActivity(target, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("*/*") })
}

/** The intent that the chooser last started by [a] wraps. */
fun shared(a: Activity): Intent {
    val chooser = shadowOf(a).nextStartedActivity
    check(chooser.action == Intent.ACTION_CHOOSER) { "not a chooser: $chooser" }
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
}

/** Opens the first file of the camera's list behind [layout], once it shows [n] files (or any); returns the file it showed. */
fun Activity.openFirst(layout: Int, n: Int? = null): FileData {
    click(layout)
    val item = items(n)[0]
    val file = shown()[0]
    item.performClick()
    idle()
    return file
}
