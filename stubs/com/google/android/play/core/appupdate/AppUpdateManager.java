// Stand-in for Play in-app update (play app-update): asks AppUpdateManagerFactory's answer and sends an allowed flow to the store's page for this app.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManager {
    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(AppUpdateManagerFactory.answer());
    }

    /** False when the info allows no such flow; otherwise launches the store page and returns true. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, ActivityResultLauncher<IntentSenderRequest> launcher,
                                            AppUpdateOptions options) {
        if (!info.isUpdateTypeAllowed(options.appUpdateType())) return false;
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        PendingIntent pending = PendingIntent.getActivity(context, 0, store, PendingIntent.FLAG_IMMUTABLE);
        launcher.launch(new IntentSenderRequest.Builder(pending).build());
        return true;
    }
}
