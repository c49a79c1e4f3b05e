/*
 * Hosts the app's main screen, a toolbar and bottom navigation bar over a navigation graph, and
 * handles journey links that arrive when the activity is created or re-delivered. Each link is
 * checked against the stored login and running-journey state, and its status is looked up through
 * CheckJourney. A stopped journey opens JourneyActivity as a saved journey; any other result
 * starts the follower flow, which asks for fine and then background location. While resumed, a
 * main-looper handler repeats a view-model heartbeat. Network callbacks and a connectivity
 * receiver feed connection state to the shared view model and restart the activity, and tab and
 * settings targets depend on the stored camera type and view-model flags.
 */
package com.mg.dashcam.activity

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.mg.dashcam.R
import com.mg.dashcam.WifiReceiver
import com.mg.dashcam.databinding.ActivityMainBinding
import com.mg.dashcam.journey.JourneyActivity
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.utils.CheckJourney
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.NetworkUtil
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.viewmodel.SharedViewModel
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import dagger.hilt.android.AndroidEntryPoint
import io.github.jan.supabase.SupabaseClient
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Set in onCreate from the nav host fragment and shared by the toolbar, the settings menu and
     * the bottom tabs.
     */
    private lateinit var navController: NavController
    private lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var supabaseClient: SupabaseClient

    /**
     * Main-looper handler created in onCreate; onResume schedules the heartbeat on it and
     * onDestroy clears it.
     */
    private var socketHandler: Handler? = null
    /**
     * Kept as a field so the same instance can be taken off the handler queue before a new chain
     * starts or when the activity is destroyed.
     */
    private var socketRunnable: Runnable? = null
    /**
     * Every callback registered in registerDefaultNetworkCallback is added here so onDestroy can
     * unregister each one.
     */
    private val networkCallbacks = mutableListOf<ConnectivityManager.NetworkCallback>()
    /**
     * Scoped to this activity, so its state survives configuration changes such as the rotation
     * onBackPressed requests.
     */
    private val viewModel: SharedViewModel by viewModels()
    /**
     * Shown while a link's journey status is checked; closed when a saved journey opens or when a
     * location request is refused.
     */
    lateinit var progressDialog: MyProgressDialog

    /**
     * Set when a followed journey is still live. onResume then keeps asking for background
     * location until it is granted or refused.
     */
    private var isFollower = false
    /**
     * First path segment of the last link handled, as text; stays empty until a link is processed.
     */
    var journeyId = ""

    /**
     * Created in onCreate, which runs before any onNewIntent delivery, so the link checks here can
     * read it.
     */
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    /**
     * Carries the result of the flexible Play update flow started in onCreate.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Runs the same link checks as onCreate for a link delivered to the running instance.
     * setIntent is not called, so getIntent, and therefore restartFragment, still use the intent
     * the activity was created with.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val data = intent?.data

        // For a link whose path is /abc123/x this is "abc123". With no link data the safe-call
        // chain yields null, and toString turns it into the text "null".
        val Journeyid = intent?.data?.pathSegments?.get(0).toString()
        // A match with the stored running journey means this user leads that journey, so following
        // it is refused.
        if (Journeyid == sharedPreferenceManager.getStringValue("journey_id")) {
            Toast.makeText(
                this,
                "You are the leader.Please stop the journey then follow", Toast.LENGTH_LONG
            ).show()
        } else {
            // A link opened while logged out only shows a toast; nothing is stored for later.
            if (data != null && !sharedPreferenceManager.getBooleanValue("isloggedIn")) {
                Toast.makeText(this, "Please login first", Toast.LENGTH_LONG).show()
            } else if (data != null || sharedPreferenceManager.getBooleanValue("is_follower")) {
                if (sharedPreferenceManager.getBooleanValue("isloggedIn")) {
                    val runningJourneyId = sharedPreferenceManager.getStringValue("journey_id")
                    // A non-empty stored journey id blocks following unless the link text contains
                    // "saved". This lets saved-journey links through while a journey runs.
                    if (runningJourneyId != null && runningJourneyId.isNotEmpty() && !data.toString()
                            .contains("saved")
                    ) {
                        Toast.makeText(this, "Your journey is already running", Toast.LENGTH_LONG)
                            .show()
                    } else {

                        progressDialog.showNonCancelable()
                        // journeyId is set here and again inside the coroutine, in both cases from
                        // the onNewIntent parameter, which shadows the activity's own intent.
                        journeyId = intent?.data?.pathSegments?.get(0).toString()
                        Coroutines.main {
                            progressDialog.showNonCancelable()
                            journeyId = intent?.data?.pathSegments?.get(0).toString()
                            val checkJourney = CheckJourney(supabaseClient)
                            val journey = checkJourney.checkJourneyStatus(journeyId)
                            // Only status JOURNEY_STOPPED opens the saved view. Any other status,
                            // or a null journey from the lookup, takes the follower branch.
                            if (journey?.status == "JOURNEY_STOPPED") {
                                // This local intent shadows the method parameter for the rest of
                                // the block.
                                val intent =
                                    Intent(this@MainActivity, JourneyActivity::class.java)
                                // Extra keys are case-sensitive text, so any renaming here must be
                                // matched where JourneyActivity reads "Journey_id", "start_at",
                                // "completed_at" and "isFrom".
                                intent.putExtra(
                                    "Journey_id", journeyId
                                )
                                intent.putExtra(
                                    "start_at",
                                    journey?.created_at
                                )
                                intent.putExtra(
                                    "completed_at",
                                    journey?.completed_at
                                )
                                intent.putExtra("isFrom", "saved_journey")
                                startActivity(intent)
                                // The dialog is closed only on this branch. In the follower branch
                                // it stays up until a permission refusal dismisses it.
                                progressDialog.dismiss()
                            } else {
                                // Setting the flag before the prompt means the onResume that
                                // follows the permission dialog checks background location again.
                                isFollower = true
                                checkLocationPermission()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters here. The layout must be set before findNavController can locate the nav host,
     * and the preference manager and dialog must exist before the link checks use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        socketHandler = Handler(Looper.getMainLooper())

        progressDialog = MyProgressDialog(this)
        sharedPreferenceManager = SharedPreferenceManager(this)
        val data = intent.data

        // Same checks as onNewIntent, applied to the intent that created the activity, which is
        // also the intent restartFragment passes back in.
        val Journeyid = intent?.data?.pathSegments?.get(0).toString()
        if (Journeyid == sharedPreferenceManager.getStringValue("journey_id")) {
            Toast.makeText(
                this,
                "You are the leader.Please stop the journey then follow", Toast.LENGTH_LONG
            ).show()
        } else {
            if (data != null && !sharedPreferenceManager.getBooleanValue("isloggedIn")) {
                Toast.makeText(this, "Please login first", Toast.LENGTH_LONG).show()
            } else if (data != null || sharedPreferenceManager.getBooleanValue("is_follower")) {
                if (sharedPreferenceManager.getBooleanValue("isloggedIn")) {
                    val runningJourneyId = sharedPreferenceManager.getStringValue("journey_id")
                    if (runningJourneyId != null && runningJourneyId.isNotEmpty() && !data.toString()
                            .contains("saved")
                    ) {
                        Toast.makeText(this, "Your journey is already running", Toast.LENGTH_LONG)
                            .show()
                    } else {
                        // Unlike onNewIntent, the dialog is first shown inside the coroutine, and
                        // journeyId is read from the activity's own intent.
                        Coroutines.main {
                            progressDialog.showNonCancelable()
                            journeyId = intent?.data?.pathSegments?.get(0).toString()
                            val checkJourney = CheckJourney(supabaseClient)
                            val journey = checkJourney.checkJourneyStatus(journeyId)
                            if (journey?.status == "JOURNEY_STOPPED") {
                                val intent =
                                    Intent(this@MainActivity, JourneyActivity::class.java)
                                intent.putExtra(
                                    "Journey_id", journeyId
                                )
                                intent.putExtra(
                                    "start_at",
                                    journey?.created_at
                                )
                                intent.putExtra(
                                    "completed_at",
                                    journey?.completed_at
                                )

                                intent.putExtra("isFrom", "saved_journey")
                                startActivity(intent)
                                progressDialog.dismiss()
                            } else {
                                isFollower = true
                                checkLocationPermission()
                            }
                        }
                    }
                }
            }
        }

        val navView: BottomNavigationView = binding.navView


        // Looks the controller up by the nav host's view id, so it depends on the setContentView
        // call above.
        navController = findNavController(R.id.nav_host_fragment_activity_main)

        // Links the tabs to the graph; the listener set further down replaces the selection
        // handling, while the selected tab still follows the destination.
        navView.setupWithNavController(navController)


        // Destinations in this set get no up arrow in the toolbar and keep the bottom bar visible
        // through handleBottomNavigation. Every other destination hides the bar.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.dvr,
                R.id.memories,
                R.id.gallery,
                R.id.galleryMettaX,
                R.id.profile,
                R.id.connectedWifiFragment,
                R.id.landmarkDvrFragment,
                R.id.mettaxFragment
            ),
            drawerLayout = null,
            fallbackOnNavigateUpListener = AppBarDefaultFalse
        )

        val toolbar = binding.xToolbar
        toolbar.setupWithNavController(navController, appBarConfiguration)


        // Set a listener to observe navigation changes
        navController.addOnDestinationChangedListener { _, destination, _ ->
            handleBottomNavigation(appBarConfiguration, destination)
        }
        // Initial settings menu; the second destination listener removes it and adds it back per
        // screen.
        binding.xToolbar.inflateMenu(R.menu.top_menu)
        binding.xToolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.x_settings) {
                // With the stop-confirmation preference on, an active recording blocks opening
                // settings. Otherwise the camera type alone picks the screen.
                if (sharedPreferenceManager.getStopConfirmationRecording()) {
                    if (viewModel.isRecording().value == true) {
                        Toast.makeText(
                            this@MainActivity,
                            "Please stop recording",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // For example, CAMERA_TYPE "mettax" opens mettaxSettingsFragment, while
                        // any other value, or none, opens settingsFragment.
                        if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "landmark_dash_cam") {
                            navController.navigate(R.id.landmarkSettingsFragment)
                        } else if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mettax") {
                            navController.navigate(R.id.mettaxSettingsFragment)
                        } else {
                            navController.navigate(R.id.settingsFragment)
                        }
                    }
                } else {
                    if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "landmark_dash_cam") {
                        navController.navigate(R.id.landmarkSettingsFragment)
                    } else if (sharedPreferenceManager.getStringValue("CAMERA_TYPE") == "mettax") {
                        navController.navigate(R.id.mettaxSettingsFragment)
                    } else {
                        navController.navigate(R.id.settingsFragment)
                    }
                }
            }
            true
        }


        // On each destination change the settings item is removed and re-inflated only for the
        // three DVR screens, so the icon appears only there. The two camera-specific settings
        // screens just get a fixed title.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            try {
                handleBottomNavigation(appBarConfiguration, destination)
                binding.xToolbar.menu.removeItem(R.id.x_settings)

                if (destination.id == R.id.dvr || destination.id == R.id.landmarkDvrFragment || destination.id == R.id.mettaxFragment) {
                    binding.xToolbar.inflateMenu(R.menu.top_menu)
                    binding.xToolbar.setTitle("DVR")
                } else if (destination.id == R.id.landmarkSettingsFragment || destination.id == R.id.mettaxSettingsFragment) {
                    binding.xToolbar.setTitle("Settings")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This replaces the item listener set by setupWithNavController, so every tab's target is
        // chosen here. Returning false keeps the tapped tab from being selected.
        navView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {


                R.id.memories -> {
                    // With the stop-confirmation preference on and recording active, the tab is
                    // refused with a toast; otherwise it navigates straight to memories.
                    if (sharedPreferenceManager.getStopConfirmationRecording()) {
                        if (viewModel.isRecording().value == true) {
                            Toast.makeText(
                                this@MainActivity,
                                "Please stop recording",
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnNavigationItemSelectedListener false
                        } else {
                            navController.navigate(R.id.memories)
                        }
                    } else {
                        navController.navigate(R.id.memories)
                    }
                }

                R.id.gallery -> {
                    if (sharedPreferenceManager.getStopConfirmationRecording()) {
                        if (viewModel.isRecording().value == true) {
                            Toast.makeText(
                                this@MainActivity,
                                "Please stop recording",
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnNavigationItemSelectedListener false
                        } else {
                            // The gallery tab opens the MettaX gallery when the view model's
                            // isMettaX flag is true, and the standard gallery otherwise.
                            if (viewModel.isMettaX().value == true) {
                                navController.navigate(R.id.galleryMettaX)

                            } else {
                                navController.navigate(R.id.gallery)
                            }

                        }
                    } else {
                        if (viewModel.isMettaX().value == true) {
                            navController.navigate(R.id.galleryMettaX)

                        } else {
                            navController.navigate(R.id.gallery)
                        }

                    }
                }

                R.id.profile -> {
                    if (sharedPreferenceManager.getStopConfirmationRecording()) {
                        if (viewModel.isRecording().value == true) {
                            Toast.makeText(
                                this@MainActivity,
                                "Please stop recording",
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnNavigationItemSelectedListener false
                        } else {
                            navController.navigate(R.id.profile)
                        }
                    } else {
                        navController.navigate(R.id.profile)
                    }
                }

                R.id.dvr -> {
                    if (sharedPreferenceManager.getStopConfirmationRecording()) {
                        if (viewModel.isRecording().value == true) {
                            Toast.makeText(
                                this@MainActivity,
                                "Please stop recording",
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnNavigationItemSelectedListener false
                        } else {
                            // Landmark is tested before MettaX, so with both flags true the
                            // landmark DVR screen opens.
                            if (viewModel.isLandmark().value == true) {
                                navController.navigate(R.id.landmarkDvrFragment)
                            } else if (viewModel.isMettaX().value == true) {
                                navController.navigate(R.id.mettaxFragment)
                            } else {
                                navController.navigate(R.id.dvr)

                            }

                        }
                    } else {
                        if (viewModel.isLandmark().value == true) {
                            navController.navigate(R.id.landmarkDvrFragment)
                        } else if (viewModel.isMettaX().value == true) {
                            navController.navigate(R.id.mettaxFragment)
                        } else {
                            navController.navigate(R.id.dvr)

                        }
                    }
                }
            }
            // Any tap that reaches here selects the tab, including item ids not listed above.
            true
        }


        // start location service
        val journeyId = sharedPreferenceManager.getStringValue("journey_id")
        if (journeyId != null && journeyId.isNotEmpty()) {
            // The running check avoids sending a second start intent to a LocationUpService that
            // is already running.
            if (!isServiceRunning()) startLocationService()
        }
        // Only warns with a toast; nothing here turns WiFi on.
        checkWifiState()
        // WifiReceiver gets the shared view model and is told of connectivity broadcasts; the
        // receiver instance is not kept in a field.
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(
            WifiReceiver(viewModel),
            intentFilter
        )
        registerDefaultNetworkCallback(this)

        // The update info arrives asynchronously; the flow can only start in the success listener
        // below.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // registerForActivityResult has to be called before the activity is started, which is why
        // the launcher is created here rather than inside the success listener.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
                if (result.resultCode != RESULT_OK) {
                    Log.e(
                        "myCustomTag",
                        "Update flow failed! Result code: " + result.resultCode
                    )
                }
            }

        // A flow starts only when an update is available and flexible updates are allowed. An
        // immediate update type is never requested here.
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.updateAvailability()
                == UpdateAvailability.UPDATE_AVAILABLE
            ) {
                if (info.isFlexibleUpdateAllowed) {

                    appUpdateManager.startUpdateFlowForResult(
                        info,
                        activityResultLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()

                    )

                }
            }
        }

    }

    /**
     * Recreates the activity with its original intent, so onCreate runs the link checks again. Its
     * callers are network callbacks that run off the main thread, so the work is passed to
     * Coroutines.main.
     */
    private fun restartFragment() {
        Coroutines.main {
            finish()
            startActivity(intent)
        }

    }

    /**
     * Asks NetworkUtil for a WiFi network and hands it a WiFiOnlyNetworkCallback holding the
     * connectivity manager.
     */
    fun setWiFiOnlyMode(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        NetworkUtil(context).requestWifiNetwork(WiFiOnlyNetworkCallback(cm))
    }

    /**
     * Registers two callbacks and records both in networkCallbacks. The !! throws if a null
     * context is passed; the shown caller passes this activity.
     */
    private fun registerDefaultNetworkCallback(context: Context?) {
        val cm = context!!.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // A request built with no added transport or capability; it is used for the second
        // callback below.
        val builder = NetworkRequest.Builder().build()
        // Reacts only to networks with a cellular transport.
        cm.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Restarts only while the view model reports a connection. For example,
                    // cellular becoming available while isConnected is false does nothing.
                    if (viewModel.isConnected().value == true) {
                        restartFragment()
                        Coroutines.io(NetworkAvailableDelayAction())


                    }

                }
            }.also { networkCallbacks.add(it) })
        // Its onAvailable only logs, while its onLost marks the connection lost and restarts the
        // activity.
        cm.registerNetworkCallback(builder, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Log.e("TAG", "onAvailable: mobilenetwork")
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // postValue is used because network callbacks are not delivered on the main
                // thread.
                viewModel.isConnected().postValue(false)
                restartFragment()
                Coroutines.io { onLostDelay() }
            }
        }.also { networkCallbacks.add(it) })
    }


    private fun isServiceRunning(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE puts no cap on the list. Since Android 8.0 this call reports only the
        // app's own services, which covers LocationUpService.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationUpService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Sends a heartbeat right away, then every 5000 ms (5 * 1000). The runnable schedules its
        // own next run on the main looper; a chain from an earlier resume is stopped first.
        socketRunnable?.let { socketHandler?.removeCallbacks(it) }
        socketRunnable =
            Runnable {
                viewModel.startHeartBeat()
                // The runnable reads the field instead of capturing itself, because a lambda
                // cannot refer to the value being initialised. The field is assigned before the
                // first post runs, so the !! holds.
                socketHandler?.postDelayed(socketRunnable!!, (5 * 1000).toLong())
            }

        // A zero delay runs the first heartbeat on the next pass of the main loop, after onResume
        // returns.
        socketHandler?.postDelayed(socketRunnable!!, 0)

        // Resuming, for example after returning from settings, asks again for background location
        // until a grant or a refusal clears isFollower.
        if (isFollower) {
            checkBgLocationPermission()
        }
    }

    /**
     * Both destination listeners call this, so the bar's visibility is decided only by membership
     * in the top-level set.
     */
    private fun handleBottomNavigation(
        appBarConfiguration: AppBarConfiguration,
        destination: NavDestination
    ) {
        if (appBarConfiguration.topLevelDestinations.contains(destination.id)) {
            // Handle top-level destinations
            showBottomNavigation()
        } else {
            // Handle non-top-level destinations
            hideBottomNavigation()
        }
    }

    /**
     * The zero-delay post defers the visibility change until after the current message, the
     * navigation dispatch, has finished.
     */
    private fun showBottomNavigation() {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.navView.visibility = View.VISIBLE
        }, 0)
    }

    private fun hideBottomNavigation() {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.navView.visibility = View.GONE
        }, 0)
    }

    /**
     * Only warns; the app carries on with WiFi off.
     */
    private fun checkWifiState() {
        val wifiMg = getSystemService(WIFI_SERVICE) as WifiManager
        if (!wifiMg.isWifiEnabled) {
            Toast.makeText(this, "Please enable wifi", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the heartbeat chain so no runnable fires after the activity is gone.
        socketRunnable?.let { socketHandler?.removeCallbacks(it) }
        // The network callbacks would otherwise outlive this activity and restart it again.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallbacks.forEach { cm.unregisterNetworkCallback(it) }
    }

    /**
     * From Android 8.0 a service started from the app is launched with startForegroundService, and
     * the platform then expects it to call startForeground promptly.
     */
    private fun startLocationService() {
        val locationService = Intent(this, LocationUpService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(locationService)
        } else {
            this.startService(locationService)
        }
    }

    /**
     * Public entry that runs ReceiveDataFromSocketAction with the given host and port through
     * Coroutines.io.
     */
    fun receiveDataFromSocket(ipAddress: String, port: Int) {
        Coroutines.io(ReceiveDataFromSocketAction(ipAddress, port))
    }

    /**
     * First step of the follower flow. The library shows a rationale dialog titled Info and, for a
     * blocked permission, a settings dialog titled Warning.
     */
    private fun checkLocationPermission() {
        val options = Permissions.Options()
            .setRationaleDialogTitle("Info")
            .setSettingsDialogTitle("Warning")
        Permissions.check(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            "Please provide location permission.",
            options,
            object : PermissionHandler() {
                // From Android 10 background location is a separate permission, so a fine-location
                // grant leads on to that request.
                override fun onGranted() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        checkBgLocationPermission()
                    } else {
                        // Below Q, fine location also covers background use, so the follower flow
                        // runs straight away.
                        Coroutines.main(LocationGrantedAction(this@MainActivity))
                    }

                }

                // Called when the permission was blocked earlier; shows a toast and keeps the
                // library's default return value.
                override fun onBlocked(
                    context: Context,
                    blockedList: ArrayList<String>,
                ): Boolean {
                    Toast.makeText(
                        this@MainActivity, "Please allow location permission from settings",
                        Toast.LENGTH_LONG
                    ).show()
                    return super.onBlocked(context, blockedList)
                }

                // Called when the user blocks the permission in this prompt; the library's default
                // handling runs before the toast.
                override fun onJustBlocked(
                    context: Context,
                    justBlockedList: ArrayList<String>,
                    deniedPermissions: ArrayList<String>,
                ) {
                    super.onJustBlocked(context, justBlockedList, deniedPermissions)
                    Toast.makeText(
                        this@MainActivity, "Please allow location permission from settings",
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
                    super.onDenied(context, deniedPermissions)
                    // A refusal ends this follow: the loader goes, and the resume that follows
                    // the prompt does not ask again.
                    isFollower = false
                    progressDialog.dismiss()
                }

            })

    }

    /**
     * Called after a fine-location grant on Android 10 and later, and from onResume while
     * isFollower is true.
     */
    private fun checkBgLocationPermission() {
        val options = Permissions.Options()
            .setRationaleDialogTitle("Info")
            .setSettingsDialogTitle("Warning")
        Permissions.check(
            this,
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            "Please provide location permission.",
            options,
            object : PermissionHandler() {
                // Clears the local flag first so later resumes stop asking, then resets the stored
                // and observed follower state and runs BgLocationGrantedAction.
                override fun onGranted() {
                    isFollower = false
                    Coroutines.main {
                        viewModel.saveIsFollower(false)
                        viewModel.isFollower.postValue(false)
                    }
                    Coroutines.main(BgLocationGrantedAction(this@MainActivity))

                }

                // Same blocked handling as the fine-location request: a toast, then the library's
                // default return value.
                override fun onBlocked(
                    context: Context,
                    blockedList: ArrayList<String>,
                ): Boolean {
                    Toast.makeText(
                        this@MainActivity, "Please allow location permission from settings",
                        Toast.LENGTH_LONG
                    ).show()
                    return super.onBlocked(context, blockedList)
                }

                override fun onJustBlocked(
                    context: Context,
                    justBlockedList: ArrayList<String>,
                    deniedPermissions: ArrayList<String>,
                ) {
                    super.onJustBlocked(context, justBlockedList, deniedPermissions)
                    Toast.makeText(
                        this@MainActivity, "Please allow location permission from settings",
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
                    super.onDenied(context, deniedPermissions)
                    // A refusal ends this follow: the loader goes, and the resume that follows
                    // the prompt does not ask again.
                    isFollower = false
                    progressDialog.dismiss()
                }

            })
    }


    /**
     * In landscape, back only requests portrait and stays on the screen. For example, the first
     * press rotates and a second press in portrait goes back as usual.
     */
    override fun onBackPressed() {
        val orientation = this.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        } else {
            super.onBackPressed()
        }
    }


}
