/*
 * Shows the elapsed recording time on each run by formatting the seconds counter in the shared
 * RecordingModel as HH:MM:SS, then adds one to that counter. Because the count lives in the model,
 * it carries over between runs.
 */
package com.mg.dashcam.fragments

import com.mg.dashcam.models.RecordingModel
import com.mg.dashcam.utils.Coroutines
import java.util.TimerTask

class LandmarkRecordingTimerTask ( private val recordingData: RecordingModel,private val fragment : LandmarkDvrFragment ) : TimerTask() {
    override fun run() {
        // Example: a value of 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
        val hours: Int = recordingData.value / 3600
        val minutes: Int = (recordingData.value % 3600) / 60
        val secs: Int = recordingData.value % 60

        val time: String = String.format("%02d:%02d:%02d", hours, minutes, secs)

        // A stored cyclic time of 0 turns this check off; otherwise getRecordingTime is called
        // whenever the minutes part equals it.
        if (fragment.sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME") != 0  && fragment.sharedPreferenceManager.getIntegerValue("CYCLIC_RECORDING_TIME") == minutes){
            fragment.getRecordingTime()
        }

        // TimerTask runs on the timer's own thread, so the label update is posted through
        // Coroutines.main.
        Coroutines.main {
            fragment.binding.connectedWifiLayout.xRecordTime.text = time
        }
        // The increment comes after the display, so the first run shows the starting value.
        recordingData.value = recordingData.value.plus(1)
    }
}
