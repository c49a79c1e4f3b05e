/*
 * Hosts the journey screens, choosing the navigation graph's start destination from the launch
 * intent's "isFrom" extra and the stored "is_follower" flag. The bottom navigation and toolbar are
 * tied to one NavController, and the bottom bar shows only on top-level destinations. A broadcast
 * receiver, registered at the end of onCreate, drives the marker upload banner from progress,
 * complete and failed broadcasts. For followers, a main-thread coroutine polls the Supabase
 * "journey" table until the status reads JOURNEY_STOPPED. It then stops LocationUpService, clears
 * the follower preferences and returns to MainActivity. Both the back button and system back
 * finish directly when opened from a saved journey.
 */
package com.mg.dashcam.journey

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mg.dashcam.R
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.databinding.ActivityJourneyBinding
import com.mg.dashcam.databinding.LoginDialogBinding
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.journey.supabase_model.Journey
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint
class JourneyActivity : Hilt_JourneyActivity() {

    private lateinit var binding: ActivityJourneyBinding
    /**
     * Launch source from the "isFrom" extra: "startJourney" and "saved_journey" change the start
     * destination and back handling, and any other value, including null, takes the default path.
     */
    private var isFrom: String? = null
    private lateinit var navController: NavController

    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager


    @Inject
    lateinit var supabaseClient: SupabaseClient

    /**
     * The receiver reads binding, so it must not be registered before binding is inflated;
     * onCreate registers it as its last step.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action matches no branch, so the broadcast is ignored.
            when (intent?.action) {
                "com.example.ACTION_PROGRESS_UPDATE" -> {
                    if (intent != null) {
                        intent.getIntExtra("extra_progress",0);
                        val imageName = intent.getStringArrayListExtra("extra_image_names");
                        Log.e("TAG", "ACTION_PROGRESS_UPDATE: $imageName" )
                        // Each progress broadcast puts the banner into the in-progress state:
                        // primary-coloured text, animation hidden, progress bar shown; repeats
                        // simply reapply it.
                        binding.markerUploadLayout.root.visible()
                        binding.markerUploadLayout.xUploadingText.text ="Uploading marker"
                        binding.markerUploadLayout.xUploadingText.setTextColor(
                            resources.getColor(
                                R.color.color_primary
                            )
                        )
                        binding.markerUploadLayout.completedLottie.gone()
                        binding.markerUploadLayout.linearProgressIndicator.visible()
                    }
                }
                "com.example.ACTION_UPLOAD_COMPLETE", "com.example.ACTION_UPLOAD_FAILED" -> {
                    Log.e("TAG", "onReceive: ")
                    // Both end actions share this branch; failed picks the error text and colour,
                    // and success also reveals the completion animation.
                    val failed = intent.action == "com.example.ACTION_UPLOAD_FAILED"
                    binding.markerUploadLayout.xUploadingText.text =
                        if (failed) "Marker upload failed" else "Uploaded successfully"
                    binding.markerUploadLayout.xUploadingText.setTextColor(
                        resources.getColor(
                            if (failed) R.color.colorError else R.color.colorSuccess
                        )
                    )
                    if (!failed) binding.markerUploadLayout.completedLottie.visible()
                    binding.markerUploadLayout.linearProgressIndicator.gone()
                    // onReceive runs on the main looper here, so the banner is hidden on the UI
                    // thread 5000 ms after the upload ends.
                    val handler = Handler(Looper.myLooper()!!)
                    handler.postDelayed(Runnable {
                        binding.markerUploadLayout.root.gone()
                    }, 5000)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJourneyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPreferenceManager = SharedPreferenceManager(this@JourneyActivity)
        isFrom = intent.getStringExtra("isFrom")
        val journeyIdKey = intent.getStringExtra("Journey_id")
        val startAtKey = intent.getStringExtra("start_at")
        val completedAtKey = intent.getStringExtra("completed_at")

        binding.backBtn.setOnClickListener {
            if (isFrom == "saved_journey"){
                finish()
            }else{
                super.onBackPressed()
            }
        }
        val navView: BottomNavigationView = binding.navView

        navController = findNavController(R.id.nav_host_fragment_activity_main)
        // The graph is inflated by hand so its start destination can be set before it is assigned
        // at 131; the assignment then opens that destination.
        val graph = navController.navInflater.inflate(R.navigation.journey_mobile_navigation)



        // For example, "startJourney" opens routes even for a follower; otherwise a follower gets
        // routeMapFollowerFragment and a non-follower gets savedJourneyFragment.
        if(isFrom == "startJourney"){
            graph.setStartDestination(R.id.routes)
        }else {
            if (sharedPreferenceManager.getBooleanValue("is_follower")) {
                graph.setStartDestination(R.id.routeMapFollowerFragment)
            }else{
                graph.setStartDestination(R.id.savedJourneyFragment)
            }
        }
        navController.graph = graph


        navView.setupWithNavController(navController)

        // These four ids get no Up arrow in the toolbar and also decide where the bottom bar
        // shows; the fallback returning false means Up with nothing to pop does nothing more.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.followers,
                R.id.routes,
                R.id.markers,
                R.id.routeMapFollowerFragment
            )
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                return@setFallbackOnNavigateUpListener false
            }
            .build()

        binding.xToolbar.setupWithNavController(navController, appBarConfiguration)

        // The controller also calls this for the current destination when the listener is added,
        // so the bottom bar state is set at once; errors are printed rather than thrown.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            try {
                handleBottomNavigation(appBarConfiguration, destination)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Index 1 is the second item of the nav_view menu; followers do not see it.
        if (sharedPreferenceManager.getBooleanValue("is_follower")) {
            navView.menu.getItem(1).isVisible = false
        } else {
            navView.menu.getItem(1).isVisible = true
        }

        // Saved journeys open the map on top of the chosen start destination, carrying the ids and
        // the times from the launching intent, formatted as the saved list formats them.
        if (isFrom == "saved_journey") {
            val bundle = Bundle()
            bundle.putString("journey_id", journeyIdKey)
            bundle.putString("start_at", startAtKey?.let { Utils.formatUtcTimestampToCustomFormat(it) })
            bundle.putString("completed_at", completedAtKey?.let { Utils.formatUtcTimestampToCustomFormat(it) })
            bundle.putString("isFrom", "url")

            // The map is pushed above the start destination chosen earlier, with the journey id
            // and formatted times as arguments.
            navController.navigate(R.id.savedJourneyMapFragment, bundle)

        }

        // The follower flag is read once here; polling only starts if it was set at creation.
        if ( sharedPreferenceManager.getBooleanValue("is_follower")) {
            getJourneyDetails()
        }


        // Each tab pops the current entry before navigating, so tabs replace each other instead of
        // stacking; returning true marks the item as selected. For followers the routes tab opens
        // the follower map.
        navView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.routes -> {
                    if ( sharedPreferenceManager.getBooleanValue("is_follower")) {
                        navController.popBackStack()
                        navController.navigate(R.id.routeMapFollowerFragment)
                    }else {
                        navController.popBackStack()
                        navController.navigate(R.id.routes)
                    }
                }
                R.id.markers -> {
                    navController.popBackStack()
                    navController.navigate(R.id.markers)
                }
                R.id.followers -> {
                    navController.popBackStack()
                    navController.navigate(R.id.followers)
                }
            }
            true
        }

        // Restores the banner if an upload was flagged as running; only the root is shown, and its
        // inner views keep their layout state until a broadcast arrives.
        if (sharedPreferenceManager.getBooleanValue("is_marker_uploading")) {
            binding.markerUploadLayout.root.visible()
        }

        registerMarkerUploadReceiver()
        val intent: Intent = intent
        val action: String? = intent.action
        val data: Uri? = intent.data
    }

    private fun registerMarkerUploadReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("com.example.ACTION_PROGRESS_UPDATE")
            addAction("com.example.ACTION_UPLOAD_COMPLETE")
            addAction("com.example.ACTION_UPLOAD_FAILED")
        }
        // From Android O on, the flagged overload with RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(broadcastReceiver, intentFilter,RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    /**
     * With no stored follower_journey_id the method returns without polling.
     */
    private fun getJourneyDetails() {
        if (sharedPreferenceManager.getStringValue("follower_journey_id").isNullOrEmpty() == false){
            // Declared outside the loop, so when a query throws, the previous status is checked
            // again.
            var data: Journey? = null
            // Polls every 5000 ms and leaves the loop once the status reads JOURNEY_STOPPED or
            // the activity is destroyed.
            Coroutines.main {
                // Poll the followed journey's status until the leader stops it
                while (!isDestroyed) {
                    val journeyId = sharedPreferenceManager.getStringValue("follower_journey_id")

                    if (!journeyId.isNullOrEmpty()) {
                        try {
                            // Selects only the status column of rows matching the stored id;
                            // first() throws on an empty result, which the catch swallows, leaving
                            // data unchanged.
                            data = supabaseClient.from("journey").select(Columns.list("status")) {
                                filter {
                                    eq("journey_id", sharedPreferenceManager.getStringValue("follower_journey_id")!!)
                                }
                            }.decodeList<Journey>().first()
                        } catch (e: Exception) {
                        }
                    }

                    // Any other status, or null data, keeps polling.
                    if (data?.status == "JOURNEY_STOPPED") {


                        stopService(
                            Intent(
                                this@JourneyActivity,
                                LocationUpService::class.java
                            )
                        )

                        // Resetting these preferences makes the next launch take the non-follower
                        // path; the service is stopped before they are cleared.
                        sharedPreferenceManager.saveStringValue("follower_journey_id", "")
                        sharedPreferenceManager.saveBooleanValue("is_follower", false)
                        sharedPreferenceManager.saveMarkerCount(0)
                        sharedPreferenceManager.saveStringValue("following_since", "")


                        Toast.makeText(this@JourneyActivity, "Journey stopped by leader", Toast.LENGTH_LONG).show()
                        startActivity(Intent(
                            this@JourneyActivity,
                            MainActivity::class.java
                        ))

                        finish()

                        // Leaves the loop right after finish, so no further query is issued while
                        // the activity is being destroyed.
                        break
                    }

                    // Wait before next check
                    delay(5000)
                }

            }
        }
    }

    /**
     * Shows the login dialog; its OK text opens MainActivity and finishes this activity.
     */
    private fun showLoginDialog() {
        val dialog = Dialog(this, R.style.DialogTheme)
        val window =
            LoginDialogBinding.inflate(layoutInflater)
        dialog.setContentView(
            window.root
        )
        dialog.create()
        dialog.show()
        window.textOkSharePrompt.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java)
            )

            finish()
        }
    }

    private fun handleBottomNavigation(
        appBarConfiguration: AppBarConfiguration,
        destination: NavDestination
    ) {
        // The bottom bar is visible only when the destination id is in the top-level set built in
        // onCreate.
        if (appBarConfiguration.topLevelDestinations.contains(destination.id)) {
            showBottomNavigation()
        } else {
            hideBottomNavigation()
        }
    }

    private fun showBottomNavigation() {
        // Posting with zero delay defers the visibility change until the current navigation
        // callback has returned on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.navView.visible()
        }, 0)
    }

    private fun hideBottomNavigation() {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.navView.gone()
        }, 0)
    }


    /**
     * Matches the toolbar back button: a saved-journey launch finishes the activity instead of
     * popping fragments.
     */
    override fun onBackPressed() {
        if (isFrom == "saved_journey") {
            finish()
        } else {
            super.onBackPressed()
        }
    }




}
