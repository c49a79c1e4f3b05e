/*
 * Control runs in one chain from onStartCommand: go foreground, read the extras, raise the
 * uploading flag, broadcast zero progress, ask once for a high-accuracy location, upload the files
 * while broadcasting progress, then insert the row on a coroutine. The try block sends one
 * completion or failure broadcast, and its finally block clears the flag and stops the service.
 * Nothing is held between starts except the shared preference flag.
 */
package com.mg.dashcam.journey.location_service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.mg.dashcam.R
import com.mg.dashcam.journey.fragment.CurrentLocationCancellationToken
import com.mg.dashcam.journey.supabase_model.Marker
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.MyConstants
import com.mg.dashcam.utils.SharedPreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import javax.inject.Inject
import unnamed.FirebaseStorageManager

/**
 * Uploads the photos MarkerActivity took to Firebase, then inserts the marker row (title,
 * description, comma-joined photo URLs, current position) into the journey being recorded.
 * JourneyActivity shows its progress and its end, done or failed, from the broadcasts.
 */
@AndroidEntryPoint
class MarkerUploadService : Hilt_MarkerUploadService() {

    /**
     * Filled in by the injecting base class; being lateinit, a read before injection throws.
     */
    @Inject
    lateinit var supabaseClient: SupabaseClient

    @Inject
    lateinit var sharedPreferenceManager: SharedPreferenceManager

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * A null intent or missing extras give empty lists and a null title and description instead of
     * failing here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        val filePaths = intent?.getStringArrayListExtra("file_paths") ?: arrayListOf()
        val imageNames = intent?.getStringArrayListExtra("image_names") ?: arrayListOf()
        val title = intent?.getStringExtra("title")
        val des = intent?.getStringExtra("des")
        // Set before any asynchronous step and cleared only in the finally block below, so it
        // stays true for the whole run.
        sharedPreferenceManager.saveBooleanValue(MyConstants.IS_MARKER_UPLOADING, true)
        // The names go with every progress broadcast, so the receiver can list them before any
        // file is uploaded.
        sendProgress(0, imageNames)
        LocationServices.getFusedLocationProviderClient(this)
            .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, CurrentLocationCancellationToken())
            .addOnCompleteListener { task ->
                val location = if (task.isSuccessful) task.result else null
                // The second callback value is ignored; only the returned URL list decides the
                // outcome.
                FirebaseStorageManager().uploadImages(filePaths, { sendProgress(it, imageNames) }) { urls, _ ->
                    Coroutines.io {
                        try {
                            // A marker needs a photo (as MarkerActivity asks), so when none
                            // uploaded nothing is inserted and the failure is told.
                            if (urls.isEmpty()) error("No photo uploaded")
                            // The stored user_id string is parsed, e.g. "42" gives 42 and a
                            // missing or non-numeric value gives null; URLs ["a", "b"] are saved
                            // as "a,b". A failed location fix leaves lat and lng null.
                            supabaseClient.from("marker").insert(
                                listOf(
                                    Marker(
                                        title = title,
                                        description = des,
                                        user_id = sharedPreferenceManager.getStringValue("user_id")?.toIntOrNull(),
                                        marker_url = urls.joinToString(","),
                                        journey_id = sharedPreferenceManager.getStringValue("journey_id"),
                                        lat = location?.latitude?.toString(),
                                        lng = location?.longitude?.toString(),
                                    )
                                )
                            )
                            // setPackage keeps the broadcast inside this app's package.
                            sendBroadcast(Intent(ACTION_UPLOAD_COMPLETE).setPackage(packageName))
                        } catch (e: Exception) {
                            // Every exception, including the no-photo error and a failed insert,
                            // ends in the failure broadcast.
                            e.printStackTrace()
                            sendBroadcast(Intent(ACTION_UPLOAD_FAILED).setPackage(packageName))
                        } finally {
                            // Runs on success and failure alike, so the flag is reset and the
                            // service stops either way.
                            sharedPreferenceManager.saveBooleanValue(MyConstants.IS_MARKER_UPLOADING, false)
                            stopSelf()
                        }
                    }
                }
            }
        // If the system kills the process, the service is not restarted.
        return START_NOT_STICKY
    }

    /**
     * Sends the value exactly as uploadImages reports it.
     */
    private fun sendProgress(progress: Int, imageNames: ArrayList<String>) {
        sendBroadcast(
            Intent(ACTION_PROGRESS_UPDATE).setPackage(packageName)
                .putExtra("extra_progress", progress)
                .putStringArrayListExtra("extra_image_names", imageNames)
        )
    }

    private fun startForegroundNotification() {
        // Notification channels exist only from API 26; creating the same channel again on each
        // start is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Marker Upload", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Uploading marker")
            .setSmallIcon(R.drawable.logo)
            .setOngoing(true)
            .build()
        // From API 29 the three-argument form declares the data sync service type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    companion object {
        /**
         * startForeground needs a nonzero notification ID.
         */
        private const val NOTIFICATION_ID = 124
        private const val CHANNEL_ID = "MarkerUploadChannel"
        /**
         * Receivers must filter on these exact strings to get progress and completion.
         */
        const val ACTION_PROGRESS_UPDATE = "com.example.ACTION_PROGRESS_UPDATE"
        const val ACTION_UPLOAD_COMPLETE = "com.example.ACTION_UPLOAD_COMPLETE"
        const val ACTION_UPLOAD_FAILED = "com.example.ACTION_UPLOAD_FAILED"
    }
}
