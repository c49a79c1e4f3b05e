// Stand-in for fused location (play-services-location): serves fixes from Android's own LocationManager (GPS, fused or network provider).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Needs Android 12 (API 31) for the FUSED_PROVIDER and platform LocationRequest.Builder it uses,
 * whereas the real client also runs on older releases.
 */
public final class FusedLocationProviderClient {
    private final Context context;
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** One fresh fix (or a recent one); null when location is off. Fails with SecurityException without permission. */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        TaskCompletionSource<Location> result = token == null ? new TaskCompletionSource<>() : new TaskCompletionSource<>(token);
        CancellationSignal signal = new CancellationSignal();
        if (token != null) token.onCanceledRequested(signal::cancel);
        String provider = provider(priority, true);
        try {
            if (provider == null) {
                result.trySetResult(null);
            } else {
                manager.getCurrentLocation(provider, signal, context.getMainExecutor(), result::trySetResult);
            }
        } catch (SecurityException e) {
            result.trySetException(e);
        }
        return result.getTask();
    }

    /** A second request with the same callback replaces the first. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        String provider = provider(request.getPriority(), false);
        if (provider == null) return Tasks.forException(new IllegalStateException("no location provider on this device"));
        // Each callback carries a single fix, whereas the real client can batch several into one
        // LocationResult.
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        android.location.LocationRequest platformRequest = new android.location.LocationRequest.Builder(request.getIntervalMillis())
                .setMinUpdateIntervalMillis(request.getMinUpdateIntervalMillis())
                .setMinUpdateDistanceMeters(request.getMinUpdateDistanceMeters())
                .build();
        try {
            manager.requestLocationUpdates(provider, platformRequest, new Handler(looper)::post, listener);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    /** The first enabled provider in order of accuracy (high accuracy: GPS first); else, unless enabledOnly, the first present one. */
    private String provider(int priority, boolean enabledOnly) {
        // Any priority other than high accuracy gets the network-first order, so passive and
        // low-power requests still ask for active fixes, unlike the real client.
        String[] order = priority == Priority.PRIORITY_HIGH_ACCURACY
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String name : order) {
            if (manager.isProviderEnabled(name)) return name;
        }
        for (String name : order) {
            if (!enabledOnly && manager.getAllProviders().contains(name)) return name;
        }
        return null;
    }
}
