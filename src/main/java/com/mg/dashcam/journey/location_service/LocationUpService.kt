/*
 * Runs as a foreground service that, every 10 seconds, asks the fused location provider for
 * high-accuracy updates and handles each delivered fix in one of two ways. When the shared
 * preference is_follower is true, the fix overwrites lat, lng and course in this user's row of the
 * Supabase followers table. Otherwise the fix is stored in Realm, once as a temporary fix when a
 * journey_id is stored and always as a pending upload fix. Each successful pending save, when
 * internet is available, triggers a batch insert of all pending fixes into the location table,
 * after which the sent rows are deleted from Realm. The isUploading flag keeps a second batch from
 * starting while one is in flight.
 */
package com.mg.dashcam.journey.location_service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.mg.dashcam.R
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.journey.supabase_model.LocationSupabase
import com.mg.dashcam.localdb.RealmDatabase
import com.mg.dashcam.localdb.RealmListener
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.NetworkConnectionInterceptor
import com.mg.dashcam.utils.SharedPreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LocationUpService : Hilt_LocationUpService() {
    /**
     * Passing the same id to startForeground each time keeps a single notification for the
     * service.
     */
    private val NOTIFICATION_ID = 123
    /**
     * Used both when creating the channel and when building the notification for it; the two must
     * match, or on API 26+ the notification has no channel to post to.
     */
    private val NOTIFICATION_CHANNEL_ID = "LocationUpdateChannel"


    /**
     * Set in onCreate and removed from the handler in onDestroy; it reposts itself, so it keeps
     * running until then.
     */
    private var locationUpdateRunnable: Runnable? = null
    private var handler: Handler? = null
    private var isLocationUpdating = false
    /**
     * True from the moment a batch insert is launched until it finishes, whether it succeeds or
     * fails; while it is set, sendLocationInSupabase sends nothing.
     */
    private var isUploading = false
    /**
     * Created in onCreate; getLocationUpdates and stopLocationUpdates both use it, so neither may
     * run before onCreate.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient


    @Inject
    lateinit var supabaseClient: SupabaseClient

    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager

    @Inject
    lateinit var realmDatabase: RealmDatabase

    @Inject
    lateinit var networkConnectionInterceptor: NetworkConnectionInterceptor

    /**
     * Called on the main looper, as passed to requestLocationUpdates. Only lastLocation is used,
     * so a result carrying several fixes keeps just the newest.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {

            Log.d("TAG", "onLocationResult: ")
            // A result without lastLocation is ignored. is_follower is read on every fix, so
            // changing it takes effect on the next fix without restarting the service.
            locationResult.lastLocation?.let { location ->

                if (sharedPreferenceManager.getBooleanValue("is_follower")) {
                    sendFollowerLocationInSupabase(location)
                } else {

                    // The temporary copy is kept only when a journey_id is stored, and the result
                    // of its save is ignored.
                    if (sharedPreferenceManager.getStringValue("journey_id").isNullOrEmpty().not()) {
                        val tempLocationRealm = TempLocationRealm(
                            UUID.randomUUID().toString(),
                            bearing = location.bearing,
                            lat = location.latitude,
                            lng = location.longitude,
                            isMock = location.isFromMockProvider,
                            provider = location.provider,
                            journey_id = sharedPreferenceManager.getStringValue("journey_id"),
                        )
                        Coroutines.main {
                            realmDatabase.saveTempLocationInRealm(tempLocationRealm,
                                object : RealmListener {
                                    override fun onSuccess(data: Any) {

                                    }
                                })
                        }
                    }

                    // The pending copy is saved even when no journey_id is stored, carrying
                    // whatever getStringValue returned, null or empty; the bearing is stored under
                    // course.
                    val locationRealm = LocationRealm(
                        UUID.randomUUID().toString(),
                        lat = location.latitude,
                        lng = location.longitude,
                        isMock = location.isFromMockProvider,
                        provider = location.provider,
                        course = location.bearing,
                        journey_id = sharedPreferenceManager.getStringValue("journey_id"),
                    )

                    Coroutines.main {
                        realmDatabase.saveLocationInRealm(
                            locationRealm,
                            object : RealmListener {
                                override fun onSuccess(data: Any) {
                                    Log.e("TAG", "onSuccess:  Location saved in realm")
                                    // Uploads are attempted only after a save and only when
                                    // connected. Fixes saved offline build up in Realm and go out
                                    // with the first save after the connection returns.
                                    if (networkConnectionInterceptor.isInternetAvailable()) {
                                        sendLocationInSupabase()
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this)

        // Initialize the handler
        handler = Handler(Looper.getMainLooper())

        // Initialize the Runnable that runs every 10 seconds
        locationUpdateRunnable = object : Runnable {
            override fun run() {
                getLocationUpdates()

                // Schedule the next run in 10 seconds (10000 milliseconds)
                handler?.postDelayed(this, 10000)
            }
        }

        // A delay of 0 runs the first request as soon as the main looper is free, which is after
        // onCreate returns, since onCreate itself runs on that looper.
        handler?.postDelayed(locationUpdateRunnable!!, 0)
        // If the service was started with startForegroundService, the system expects
        // startForeground within a few seconds, so it is called here in onCreate rather than
        // later.
        startForegroundService()
    }


    /**
     * The update overwrites and does not append: it changes every followers row whose user_id and
     * journey_id match the stored user_id and follower_journey_id, so a follower keeps one current
     * position per journey. A failure is printed and dropped, with no retry; the next fix sends a
     * newer position anyway.
     */
    private fun sendFollowerLocationInSupabase(location: Location) {
        Coroutines.io {
            try {
                supabaseClient.from("followers").update(
                    {
                        set("lat", location.latitude)
                        set("lng", location.longitude)
                        set("course", location.bearing)
                    }
                ) {
                    filter {
                        eq("user_id", sharedPreferenceManager.getStringValue("user_id").toString())
                        sharedPreferenceManager.getStringValue("follower_journey_id").toString()
                            .also {
                                eq("journey_id", it)
                            }
                    }
                }
                Log.e("TAG", "sendFollowerLocationInSupabase: sent")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun startForegroundService() {


        // Create the notification channel if API level is 26 or higher
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists changes nothing except its name and
            // description, so running this on every onCreate has no further effect.
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Location Update Service",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(notificationChannel)
            // On API 26+ the notification must name a channel, so the channel is created before
            // the notification that uses it is built.
            createNotification()
        } else {
            // Below API 26 there are no channels, so the builder is used without a channel id.
            createNotificationCompat()
        }

        // Start the service in the foreground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q onward the foreground type is passed explicitly and must match the type
            // declared for this service in the manifest. Only the location type keeps location
            // access while the app is in the background.
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            // Before Q the foreground type is not passed; only the manifest declaration applies.
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    /**
     * Used only below API 26; it matches createNotification except that no channel id is given to
     * the builder.
     */
    private fun createNotificationCompat(): Notification {
        // Intent to open the app when the notification is tapped
        val notificationIntent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK makes a tap open MainActivity in a fresh task,
        // clearing any activities already in the app's task.
        notificationIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        // Apps targeting Android 12 or later must state a mutability flag. Both builders use
        // request code 0 with an equal intent, so they resolve to the same PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Create and return the notification
        return NotificationCompat.Builder(this)
            .setContentTitle("Location Update Service")
            .setContentText("Service is running...")
            .setSmallIcon(R.drawable.logo)
            .setOngoing(true)  // Keeps the notification active
            .setOnlyAlertOnce(true)  // Alert only the first time the notification is shown
            .setContentIntent(pendingIntent)
            .build()
    }

    private fun createNotification(): Notification {
        // Intent to open the app when the notification is tapped
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Create and return the notification
        return NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle("Location Update Service")
            .setContentText("Service is running...")
            .setSmallIcon(R.drawable.logo)
            .setOngoing(true)  // Keeps the notification active
            .setOnlyAlertOnce(true)  // Alert only the first time the notification is shown
            .setContentIntent(pendingIntent)
            .build()
    }

    override fun onBind(intent: Intent): IBinder? {
        // Returning null means a client calling bindService never gets a connection; the service
        // works only in started mode.
        return null  // Binding is not supported
    }

    /**
     * After the system kills the service, START_STICKY has it recreated, with onStartCommand
     * getting a null intent; onCreate runs again, which restarts polling and the foreground
     * notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // To keep the service running
        return START_STICKY
    }


    /**
     * Example: with a 10 s interval, a 5 s minimum interval and a 50 m minimum distance, a phone
     * that moves 30 m gets no callback, while one moving 60 m between checks can get fixes as
     * often as every 5 s. setWaitForAccurateLocation can hold back the first fix until an accurate
     * one is available.
     */
    private fun getLocationUpdates() {
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            TimeUnit.SECONDS.toMillis(10)
        )
            .setWaitForAccurateLocation(true)
            .setMinUpdateDistanceMeters(50f)
            .setMinUpdateIntervalMillis(TimeUnit.SECONDS.toMillis(5))
            .build()


        // Either permission is enough to continue. With neither, the method returns silently and
        // the runnable tries again 10 s later, so granting permission later starts updates without
        // a restart.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // The provider replaces any earlier request registered with the same callback, so the
        // repeated calls from the runnable keep a single registration.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }


    /**
     * Reads every pending fix from Realm and sends the whole set as one insert; it is called after
     * each successful pending save.
     */
    fun sendLocationInSupabase() {
        Coroutines.main {
            realmDatabase.getLocationFromRealm(
                object : RealmListener {
                    override fun onSuccess(data: Any) {
                        try {
                            val locationsList: MutableList<LocationSupabase> = mutableListOf()
                            // The cast shadows the callback parameter; everything below uses the
                            // list, not the raw data.
                            val data = data as? MutableList<LocationRealm>
                            // A result that is not a list makes data null; the !! then throws, and
                            // the outer catch logs it. An empty list sends nothing, and neither
                            // does a save while an upload is still running: its fixes go with the
                            // next one.
                            if (data!!.isNotEmpty() && !isUploading) {
                                for (i in data.indices) {
                                    val location = data[i]
                                    // journey_id is the one stored with the fix when it was
                                    // captured. lat, lng and isMock are sent as text.
                                    locationsList.add(
                                        LocationSupabase(
                                            lat = location?.lat.toString(),
                                            lng = location?.lng.toString(),
                                            provider = location?.provider,
                                            isMock = location?.isMock.toString(),
                                            course = location?.course,
                                            journey_id = location?.journey_id,
                                        )
                                    )
                                }
                                // The flag is set before the launch, so a callback that arrives
                                // before the coroutine starts already sees it.
                                isUploading = true
                                // A fresh scope per batch, cancelled nowhere, so an insert in
                                // flight continues even after onDestroy.
                                CoroutineScope(Dispatchers.Main).launch {
                                    try {
                                        supabaseClient.from("location")
                                            .insert(locationsList)
                                        // Only the rows sent are deleted, once the batch insert
                                        // returns; if the insert throws, they stay and are retried
                                        // on the next upload. Fixes saved meanwhile stay too.
                                        realmDatabase.deleteLocationRealm(data.map { it.locationId })
                                        Log.e("TAG", "onSuccess: data store in supabase")
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    } finally {
                                        // Reset on success and on failure alike, so one failed
                                        // insert does not block later uploads.
                                        isUploading = false
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
        }

    }

    /**
     * super.onDestroy() runs first, and the location registration and the periodic runnable are
     * then both removed; removing only the runnable would leave the callback receiving fixes.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("TAG", "onDestroy: ")
        // Stop location updates when service is destroyed
        stopLocationUpdates()
        // Stop the periodic task
        locationUpdateRunnable?.let { handler?.removeCallbacks(it) }
    }

    /**
     * Removes the callback registered by getLocationUpdates; since every call there used this one
     * callback, a single removal stops all updates.
     */
    private fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        isLocationUpdating = false
    }
}
