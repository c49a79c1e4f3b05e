// Stand-in for nabinbhandari permissions: checks each permission with Android's own check and asks the user for the
// missing ones through Android's own request, made by a headless fragment added to the calling activity.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Map;

public final class Permissions {

    private Permissions() {
    }

    /**
     * All granted → onGranted() at once; otherwise Android asks the user for the missing ones, and the answer gives
     * onGranted() when all are granted, onDenied() with the refused ones otherwise. No rationale or settings dialog
     * is shown here, so rationale and options are not used.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
            PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
        } else {
            RequestFragment request = new RequestFragment();
            request.missing = missing.toArray(new String[0]);
            request.handler = handler;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(request, null).commit();
        }
    }

    /** Requests the missing permissions once it is created, answers the handler and removes itself. */
    public static final class RequestFragment extends Fragment {
        private final ActivityResultLauncher<String[]> request = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::answer);
        String[] missing;
        PermissionHandler handler;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            request.launch(missing);
        }

        private void answer(Map<String, Boolean> granted) {
            ArrayList<String> refused = new ArrayList<>();
            for (String permission : missing) {
                if (!Boolean.TRUE.equals(granted.get(permission))) {
                    refused.add(permission);
                }
            }
            Context context = requireContext();
            getParentFragmentManager().beginTransaction().remove(this).commit();
            if (refused.isEmpty()) {
                handler.onGranted();
            } else {
                handler.onDenied(context, refused);
            }
        }
    }

    public static final class Options {

        public Options setRationaleDialogTitle(String title) {
            return this;
        }

        public Options setSettingsDialogTitle(String title) {
            return this;
        }
    }
}
