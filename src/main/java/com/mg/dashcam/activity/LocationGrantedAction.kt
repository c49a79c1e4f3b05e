/*
 * Runs after foreground location permission is granted. It only acts for a logged-in user whose
 * activity carries a journeyId. It stores that id as follower_journey_id and has CheckIfFollower
 * confirm it against Supabase, using the activity's shared preferences. The positive callback
 * launches JourneyActivity. The negative callback resets the stored follower state. The error
 * callback reports a lost connection.
 */
package com.mg.dashcam.activity

import android.content.Intent
import android.widget.Toast
import com.mg.dashcam.journey.JourneyActivity
import com.mg.dashcam.journey.utils.CheckIfFollower
import com.mg.dashcam.utils.Coroutines

class LocationGrantedAction(private val activity: MainActivity): suspend () -> Unit {
    override suspend fun invoke() {
        // A missing login shows a toast and stops; no preference is written in that case.
        if(!activity.sharedPreferenceManager.getBooleanValue("isloggedIn")) {
            Toast.makeText(activity, "Please login first", Toast.LENGTH_LONG).show()
            return
        }
        Coroutines.main {
            // Any journeyId other than the text "null" goes on to the check; otherwise the dialog
            // is just dismissed.
            if (activity.journeyId != "null") {
                activity.sharedPreferenceManager.saveStringValue(
                    "follower_journey_id",
                    activity.journeyId
                )
                val checkIfFollower = CheckIfFollower(
                    activity,
                    activity.supabaseClient,
                    activity.sharedPreferenceManager,
                    {
                        // On false, the id stored before the check is wiped to an empty string,
                        // and is_follower is forced to false.
                        if (it) {
                            activity.progressDialog.dismiss()
                            activity.startActivity(
                                Intent(
                                    activity,
                                    JourneyActivity::class.java
                                )
                            )
                        } else {
                            activity.sharedPreferenceManager.saveStringValue(
                                "follower_journey_id",
                                ""
                            )
                            activity.sharedPreferenceManager.saveBooleanValue(
                                "is_follower",
                                false
                            )
                            activity.progressDialog.dismiss()
                            Toast.makeText(
                                activity,
                                "No Journey found",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    },
                    {
                        Toast.makeText(
                            activity,
                            "No internet connection",
                            Toast.LENGTH_LONG
                        ).show()
                        activity.progressDialog.dismiss()
                    }
                )
                // The argument comes from preferences rather than activity.journeyId directly, and
                // the !! throws if that read gives null.
                checkIfFollower.check(activity.sharedPreferenceManager.getStringValue("follower_journey_id")!!)
            } else {
                activity.progressDialog.dismiss()
            }
        }

    }
}
