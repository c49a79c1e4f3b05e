/*
 * Timer task that formats the elapsed recording seconds as hh:mm:ss, shows the result, and
 * increments the count once per run.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.models.RecordingModel
import com.mg.dashcam.utils.Coroutines
import java.util.TimerTask

class RecordingTimerTask(
    private val recordingData: RecordingModel,
    private val fragment: DVRFragment
) : TimerTask() {

    override fun run() {
        // For a count of 3725: 3725/3600 = 1 hour, 125/60 = 2 minutes, 3725%60 = 5 seconds, shown
        // as 01:02:05.
        val hours = (recordingData.value / 3600)
        val minutes = ((recordingData.value % 3600) / 60)
        val seconds = (recordingData.value % 60)
        val timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds)

        // A stored value of 0 turns off the cyclic recording check.
        if (fragment.sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME") != 0) {
            val cyclicRecordingTimeInMinutes = fragment.sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME")
            if (cyclicRecordingTimeInMinutes == minutes) {
                fragment.getRecordingTime()
            }
        }

        // run executes on the Timer's background thread, so the view update is posted to the main
        // thread.
        Coroutines.main {
            fragment.binding.connectedWifiLayout.xRecordTime.text= timeString
        }

        recordingData.value++
    }
}
