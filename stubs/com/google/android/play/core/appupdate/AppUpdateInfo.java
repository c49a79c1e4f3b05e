// Stand-in for Play in-app update (play app-update): the store's answer about an update.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateInfo {
    private final int updateAvailability;
    private final boolean flexibleAllowed;
    private final boolean immediateAllowed;

    /** For tests, with AppUpdateManagerFactory.setTestAnswer; the flows count as allowed only while an update is available. */
    public AppUpdateInfo(int updateAvailability, boolean flexibleAllowed, boolean immediateAllowed) {
        this.updateAvailability = updateAvailability;
        this.flexibleAllowed = flexibleAllowed;
        this.immediateAllowed = immediateAllowed;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return appUpdateType == AppUpdateType.FLEXIBLE ? isFlexibleUpdateAllowed() : isImmediateUpdateAllowed();
    }

    public boolean isFlexibleUpdateAllowed() {
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE && flexibleAllowed;
    }

    private boolean isImmediateUpdateAllowed() {
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE && immediateAllowed;
    }
}
