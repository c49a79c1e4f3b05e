/*
 * Handles a Play Core AppUpdateInfo result for MainActivity. When an update is available and the
 * immediate type is allowed, it starts the blocking immediate update flow and reports the outcome
 * through the activity's activityResultLauncher.
 */
package com.mg.dashcam.activity

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateInfoHandler(
    private val appUpdateManager: AppUpdateManager,
    private val activity: MainActivity
): (AppUpdateInfo) -> Unit {

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
        {
            // If only a flexible update is allowed, nothing happens and no prompt is shown.
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    activity.activityResultLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                )
            }
        }
    }
}
