// Stand-in for nabinbhandari permissions: the callbacks a permission check answers.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public abstract class PermissionHandler {

    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Log.d("Permissions", "denied: " + deniedPermissions);
    }

    /** Returns whether the handler dealt with it; false leaves it unhandled. */
    public boolean onBlocked(Context context, ArrayList<String> blockedList) {
        return false;
    }

    public void onJustBlocked(Context context, ArrayList<String> justBlockedList,
            ArrayList<String> deniedPermissions) {
        onDenied(context, deniedPermissions);
    }
}
