/*
 * Runs after background location permission is granted and opens a followed journey for a
 * logged-in user. It saves the activity's journeyId as follower_journey_id. It then asks
 * CheckIfFollower to confirm that id against Supabase. Depending on the answer, it either opens
 * JourneyActivity or clears the follower state. Every branch after the login check dismisses the
 * activity's progressDialog.
 */
package com.mg.dashcam.activity

import android.content.Intent
import android.widget.Toast
import com.mg.dashcam.journey.JourneyActivity
import com.mg.dashcam.journey.utils.CheckIfFollower
import com.mg.dashcam.utils.Coroutines

class BgLocationGrantedAction(private val activity: MainActivity): suspend () -> Unit {
    override suspend fun invoke() {
        // Returns before any journey work, and before progressDialog is touched, when the user is
        // not logged in.
        if(!activity.sharedPreferenceManager.getBooleanValue("isloggedIn")) {
            Toast.makeText(activity, "Please login first", Toast.LENGTH_LONG).show()
            return
        }
        Coroutines.main {
            // The literal string "null", not a Kotlin null, is what skips the follower check.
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
                        // A true result opens JourneyActivity. A false result clears
                        // follower_journey_id, sets is_follower to false and shows "No Journey
                        // found".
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
                // The id is read back from preferences, so check receives the value just saved,
                // and the !! throws if the read returns null.
                checkIfFollower.check(activity.sharedPreferenceManager.getStringValue("follower_journey_id")!!)
            } else {
                activity.progressDialog.dismiss()
            }
        }

    }
}
