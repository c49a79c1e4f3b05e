/*
 * Decides whether the signed-in user becomes a follower of a given journey and records that
 * membership in Supabase. check first reads the journey's owner and returns false if it is the
 * stored user; otherwise it asks the fused location client for one high-accuracy fix. Once the fix
 * arrives, check writes or updates the user row, inserts a followers row once, caches the leader's
 * name and avatar, and starts LocationUpService. The result reaches the caller both as the suspend
 * return value and through followerDelegate, while host-name resolution failures go to
 * onNoInternet. State between calls and with other code lives in SharedPreferenceManager keys such
 * as user_id, is_follower, follower_journey_id, leader_profile and leader_name.
 */
package com.mg.dashcam.journey.utils

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.journey.supabase_model.Followers
import com.mg.dashcam.journey.supabase_model.Journey
import com.mg.dashcam.journey.supabase_model.User
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class CheckIfFollower(private val context: Context,
    private val supabaseClient: SupabaseClient,
    private val sharedPreferenceManager: SharedPreferenceManager,
                      private val followerDelegate:((Boolean)->Unit),
                      private val onNoInternet: () -> Unit ) {

    /**
     * Assigned on every check call before use, so the null default only matters before the first
     * call.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Returns true once the follow path has run, even if the database writes inside it fail. It
     * returns false when the user owns the journey, the location request fails or any earlier step
     * throws.
     */
    suspend fun check(journeyId: String):Boolean{
        // Bridges the callback-based location task into a suspend call; each outcome branch
        // resumes the continuation itself.
        return suspendCancellableCoroutine { continuation ->

            Coroutines.main {
                try {
                    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
                    // decodeSingle needs exactly one matching row; zero or several rows throw and
                    // end in the outer catch, which returns false.
                    val data = supabaseClient.from("journey").select( columns = Columns.list("journey_id,user_id")){
                        filter {
                            eq("journey_id",journeyId)
                        }
                    }.decodeSingle<Journey>()

                    // The stored user_id is a string, so it is converted before comparing, e.g. a
                    // stored "42" against journey user_id 42 gives false. A missing id compares as
                    // null and the flow continues; a non-numeric id makes toInt throw into the
                    // outer catch.
                    if(data.user_id == sharedPreferenceManager.getStringValue("user_id")?.toInt())
                    {
                        continuation.resume(false)
                        followerDelegate(false)
                        return@main
                    }
                    if (ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The location is requested whatever the permission result is
                    }
                    // The anonymous token always reports no cancellation, so the request lasts
                    // until the task succeeds or fails. The delivered location may be null, and
                    // then lat and lng are stored as the text "null" and course as null.
                    mFusedLocationClient?.getCurrentLocation(
                        Priority.PRIORITY_HIGH_ACCURACY,
                        object : CancellationToken() {
                            override fun onCanceledRequested(p0: OnTokenCanceledListener): CancellationToken {
                                return CancellationTokenSource().token
                            }

                            override fun isCancellationRequested(): Boolean {
                                return false
                            }
                        }
                    )?.addOnSuccessListener { location: Location? ->
                        Coroutines.io {

                            try {
                                // The user row is inserted with the id and display name; any
                                // failure moves to the update branch below.
                                supabaseClient.from("user").insert(
                                    listOf(
                                        User(
                                            user_id = sharedPreferenceManager.getStringValue("user_id")?.toInt(),
                                            name = Utils.getName(sharedPreferenceManager),
                                        )
                                    )
                                )
                            }
                            catch (_: Exception) {
                                // Reaching this catch means the user insert failed, for example
                                // when a row for this user_id already exists; the row is updated
                                // instead and the followers insert below still runs.
                                try {
                                    // Runs only when a user_id is stored, and refreshes name and
                                    // avatar on the matching row; its own errors are ignored.
                                    sharedPreferenceManager.getStringValue("user_id")?.let { userId ->
                                        supabaseClient.from("user").update(
                                            {
                                                set("name", Utils.getName(sharedPreferenceManager))
                                                set("avatar", sharedPreferenceManager.getStringValue("user_profile"))
                                            }
                                        ) {
                                            filter {
                                                eq("user_id", userId.toInt())
                                            }
                                        }
                                    }
                                } catch (_: Exception) {
                                }

                            }

                            try {
                                try {
                                    // The is_follower flag makes the follower insert happen only
                                    // once per stored state. When it is already true, both the
                                    // insert and the leader lookup are skipped, but the finally
                                    // block still reports true.
                                    if(!sharedPreferenceManager.getBooleanValue("is_follower")) {

                                        supabaseClient.from("followers")
                                            .insert(
                                                listOf(
                                                    Followers(
                                                        name = Utils.getName(sharedPreferenceManager),
                                                        avatar = sharedPreferenceManager.getStringValue("user_profile"),
                                                        journey_id = journeyId,
                                                        user_id = sharedPreferenceManager.getStringValue("user_id")?.toInt(),
                                                        lat = location?.latitude.toString(),
                                                        lng = location?.longitude.toString(),
                                                        isFollowing = "true",
                                                        course = location?.bearing,
                                                        joined_at = Utils.getCurrentTimeFormatted()
                                                    )
                                                )
                                            )

                                        // These flags are saved only after the insert returns
                                        // without throwing.
                                        sharedPreferenceManager.saveBooleanValue("is_follower", true)
                                        sharedPreferenceManager.saveStringValue("following_since",Utils.getCurrentTimeFormatted())
                                        getLeaderDetails()
                                    }

                                } catch (e: Exception) {
                                    // On insert failure is_follower is still set to true, so later
                                    // check calls do not retry the insert.
                                    Log.e("TAG", "check: ${e.localizedMessage}",)
                                    sharedPreferenceManager.saveBooleanValue("is_follower", true)

                                    // Starts the upload service only when a follower journey id is
                                    // stored and the service is not already running.
                                    if(sharedPreferenceManager.getStringValue("follower_journey_id")
                                            ?.isNotEmpty() == true){
                                        if(!isServiceRunning()) {
                                            startLocationService()
                                        }
                                    }

                                    getLeaderDetails()
                                }
                            } finally {
                                // Runs whether the inserts succeeded or threw, so this path always
                                // reports true and may start the service.
                                continuation.resume(true)
                                followerDelegate(true)
                                if(sharedPreferenceManager.getStringValue("follower_journey_id")?.isNotEmpty() == true){
                                    if(!isServiceRunning()) {
                                        startLocationService()
                                    }
                                }
                            }
                        }

                    }
                        ?.addOnFailureListener { _ ->
                            continuation.resume(false)
                            // A failed location request reports false through both the
                            // continuation and the delegate.
                            followerDelegate(false)
                        }
                } catch (e: Exception) {
                    // Check if the exception is related to DNS resolution
                    if (e.localizedMessage?.contains("No address associated with hostname") == true) {
                        // A DNS failure is reported through onNoInternet instead of the follower
                        // delegate.
                        onNoInternet()
                        // The DNS case is recognised only by matching the exception message text;
                        // onNoInternet is called and the delegate is not.
                        continuation.resume(false)
                    } else {
                        continuation.resume(false)
                        followerDelegate(false)
                    }
                    e.printStackTrace()
                }

            }
        }


    }

    /**
     * Uses startForegroundService from Android O on, where a service started this way must call
     * startForeground soon after starting; older versions use startService.
     */
    private fun startLocationService() {
        val serviceIntent = Intent(context, LocationUpService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
    }
    /**
     * Scans running services for one whose class name equals LocationUpService; Integer.MAX_VALUE
     * puts no limit on the list length.
     */
    private fun isServiceRunning(): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationUpService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }


    /**
     * Resolves the leader in two fire-and-forget queries: the journey stored under
     * follower_journey_id gives the owner user_id, and that user's row gives avatar and name. The
     * lookup uses the stored preference, not the journeyId passed to check.
     */
    private fun getLeaderDetails(){
        Coroutines.io {
            try {
                val res = supabaseClient.from("journey")
                    .select(columns = Columns.list("user_id")) {
                        filter {
                            eq(
                                "journey_id",
                                sharedPreferenceManager.getStringValue("follower_journey_id").toString()
                            )
                        }
                    }.decodeSingle<Journey>()
                Log.e("TAG", "getLeaderProfilePic: ${res.user_id}")
                val res2 = supabaseClient.from("user").select(columns = Columns.list("avatar,name")){
                    // A null owner user_id throws here, and the leader keys then keep their
                    // previous values.
                    filter { eq("user_id", res.user_id!!) }
                }.decodeSingle<User>()
                // The two leader keys are written only after both queries succeed.
                sharedPreferenceManager.saveStringValue("leader_profile",res2.avatar)
                sharedPreferenceManager.saveStringValue("leader_name",res2.name)
            }
            catch (_: Exception){

            }
        }
    }

}
