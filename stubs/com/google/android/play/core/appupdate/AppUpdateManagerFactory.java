// Stand-in for Play in-app update (play app-update): the store is not here, so managers answer "no update" unless a test sets an answer.
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManagerFactory {
    private static final AppUpdateInfo NO_UPDATE = new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, false, false);
    private static volatile AppUpdateInfo answer = NO_UPDATE;

    private AppUpdateManagerFactory() {}

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context);
    }

    /** Tests only: the answer managers give from now on; null restores "no update". */
    public static void setTestAnswer(AppUpdateInfo info) {
        answer = info == null ? NO_UPDATE : info;
    }

    static AppUpdateInfo answer() {
        return answer;
    }
}
