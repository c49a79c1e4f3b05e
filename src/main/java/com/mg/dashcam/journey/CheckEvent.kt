/*
 * Listens to Supabase realtime Postgres changes for the current journey and turns some row events
 * into local notifications. Each public method launches its own coroutine on the main dispatcher.
 * It connects the realtime client only when its status reads DISCONNECTED, declares a change flow
 * on a channel filtered by a journey id from shared preferences, collects that flow inside the
 * same coroutine, and then subscribes the channel. All notifications go through showNotification,
 * which always uses channel id "1" and notification id 1.
 */
package com.mg.dashcam.journey

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.mg.dashcam.R
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.utils.SharedPreferenceManager
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CheckEvent(
   private val context: Context,
   private val supabaseClient: SupabaseClient,
   private val sharedPreferenceManager: SharedPreferenceManager
) {


       companion object{
           /**
            * The realtime status is compared by its string form, so this must match the status
            * name exactly. Once the client has left that state, a later call to either method
            * returns before building its flow.
            */
           private const val ISDISCONNECTED = "DISCONNECTED"
       }

          fun getFollowersEvent(){
             // The try only covers starting the coroutine. Failures inside the launched block go
             // to the coroutine's exception handler, not to this catch.
             try {
                 // A fresh scope is created per call and is not cancelled anywhere here. Because
                 // the flow is launched into this coroutine, the coroutine stays active for as
                 // long as the flow is collected.
                 CoroutineScope(Dispatchers.Main).launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                     if (supabaseClient.realtime.status.value.toString() != ISDISCONNECTED){
                         return@launch
                     }
                    // The client is connected before the channel is created and subscribed, since
                    // subscribing needs an open socket.
                    supabaseClient.realtime.connect()
                     val channel = supabaseClient.realtime.channel("custom-all-channel")
                         // The change flow is declared before channel.subscribe() so that this
                         // listener is part of the subscription.
                         channel.postgresChangeFlow<PostgresAction>(schema = "public") {
                             table = "followers"
                             // The filter is built from the stored id, so a stored journey_id of
                             // abc gives "journey_id=eq.abc" and only rows of that journey arrive.
                             filter = "journey_id=eq.${sharedPreferenceManager.getStringValue("journey_id")}"

                             }.onEach {
                                     when (it) {
                                         is PostgresAction.Delete -> {
                                             // Deletes notify only when the stored is_follower
                                             // flag is false.
                                             if (!sharedPreferenceManager.getBooleanValue("is_follower")) {
                                                 showNotification("Follower update ", "Someone left the journey")

                                             }
                                         }

                                         is PostgresAction.Insert -> {
                                             if (!sharedPreferenceManager.getBooleanValue("is_follower")) {
                                                 // Record values are JSON elements, so a string name
                                                 // prints with its quotes; the replace below turns
                                                 // "Ann" into Ann. If no name key exists, the text
                                                 // starts with the word null.
                                                 val name = it.record.entries.firstOrNull { it.key == "name" }
                                                 showNotification(
                                                     "Follower update ", "${name?.value.toString().replace("\"", "")} joined as Follower"
                                                 )
                                             }
                                         }

                                         is PostgresAction.Select -> {
                                             println("Selected: ${it.record}")
                                         }

                                         is PostgresAction.Update -> {
                                                 val journeyid = it.record.entries.firstOrNull { it.key == "journey_id" }
                                                 // Updates are not gated by is_follower. They notify
                                                 // only when the row's journey_id, with quotes
                                                 // stripped, differs from the stored journey_id.
                                                 if (journeyid?.value.toString().replace("\"", "") != sharedPreferenceManager.getStringValue("journey_id")){
                                                 val name = it.record.entries.firstOrNull { it.key == "name" }
                                                 showNotification("Follower update ", "${name?.value.toString().replace("\"", "")} joined the journey as follower")
                                             }

                                         }
                                     }
                                 }.launchIn(this)
                     channel.subscribe()
                     }
             }catch (e : Exception){
                 e.printStackTrace() }
         }

         fun getMarkerEvent() {
             try {
                 CoroutineScope(Dispatchers.Main).launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                     if (supabaseClient.realtime.status.value.toString() != ISDISCONNECTED){
                         return@launch
                     }
                     supabaseClient.realtime.connect()
                     val channel = supabaseClient.realtime.channel("custom-all-channel")
                         channel.postgresChangeFlow<PostgresAction>(schema = "public") {
                             table = "marker"
                             // This reads follower_journey_id, not journey_id, so marker events
                             // come from the journey the user follows.
                             filter =  "journey_id=eq.${sharedPreferenceManager.getStringValue("follower_journey_id")}"

                             }.onEach {
                                     when (it) {
                                         is PostgresAction.Delete -> {
                                             // Marker deletes, selects and updates are only
                                             // printed to standard output.
                                             println("Deleted: ${it.oldRecord}")
                                         }

                                         is PostgresAction.Insert -> {
                                             // Every marker insert notifies, whatever the
                                             // is_follower flag holds.
                                             showNotification(
                                                 "Marker update ", "New Marker added by leader"
                                             )
                                         }

                                         is PostgresAction.Select -> {
                                             println("Selected: ${it.record}")
                                         }

                                         is PostgresAction.Update -> {
                                             println(it.record)
                                         }
                                     }
                                 }.launchIn(this)

                     channel.subscribe()
                     }
             }catch (e : Exception){
                 e.printStackTrace() }
         }

     private fun showNotification(title: String?,content : String) {
          val intent = Intent(context, MainActivity::class.java)
         // Tapping the notification starts MainActivity in a new task and clears any existing
         // task.
         intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
         // Request code 0 with no update flag means repeated calls reuse the same PendingIntent.
         // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and newer.
         val pendingFlag=
              PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)


         // Create notification channel (for Android 8 and higher)
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             val channelId = "1"
             val channelName = "MyNotificationChannel"
             val importance = NotificationManager.IMPORTANCE_HIGH
             val channel = NotificationChannel(channelId, channelName, importance).apply {
                 description = "Channel description"
             }
             val notificationManager = context.getSystemService(NotificationManager::class.java)
             // This runs on every notification. Re-creating a channel that already exists keeps
             // the importance the user chose for it.
             notificationManager.createNotificationChannel(channel)
         }

         // Create the notification
         val notificationBuilder =
             NotificationCompat.Builder(context, "1")
                 .setSmallIcon(R.drawable.logo)
                 .setContentTitle(title)
                 .setContentText(content)
                 .setContentIntent(pendingFlag)
                 .setPriority(NotificationCompat.PRIORITY_MAX)
                 .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

         // Show the notification
         val notificationManager =
             context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
         // The fixed id 1 means each new notification replaces the previous one instead of
         // stacking.
         notificationManager.notify(1, notificationBuilder.build())
     }





}
