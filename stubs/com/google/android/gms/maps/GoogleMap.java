// Stand-in for Google Maps (play-services-maps): the map's state (markers, lines, camera, traffic, listeners); no renderer draws it.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private static final float MIN_ZOOM = 2f;
    private static final int DEFAULT_ANIMATION_MS = 1000;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private float maxZoom = 21f;
    private boolean trafficEnabled;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    // The running camera animation, if any.
    private CameraPosition animationFrom;
    /**
     * Between the two ends the camera is interpolated linearly in time, and the map has no
     * OnCameraMoveListener setter, so no one is told of each step as with the real map.
     */
    private CameraPosition animationTo;
    private long animationStart;
    private int animationMs;
    private CancelableCallback animationCallback;
    private final Runnable animationEnd = this::finishAnimation;

    /** Made by SupportMapFragment for its view; the view's size and density drive the projection. */
    public GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = Math.max(MIN_ZOOM, Math.min(21f, maxZoomPreference));
        if (camera.zoom > maxZoom) camera = new CameraPosition(camera.target, maxZoom, camera.tilt, camera.bearing);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /**
     * Only stored: no info window is ever shown or clicked here, so neither the adapter nor the
     * info-window click listener is ever called, unlike the real map.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** During an animation, the point it has reached by now. */
    public CameraPosition getCameraPosition() {
        if (animationTo == null) return camera;
        float t = Math.min(1f, (SystemClock.uptimeMillis() - animationStart) / (float) animationMs);
        CameraPosition a = animationFrom;
        CameraPosition b = animationTo;
        double dLng = ((b.target.longitude - a.target.longitude) % 360.0 + 540.0) % 360.0 - 180.0;
        float dBearing = ((b.bearing - a.bearing) % 360f + 540f) % 360f - 180f;
        return new CameraPosition(
                new LatLng(a.target.latitude + t * (b.target.latitude - a.target.latitude), a.target.longitude + t * dLng),
                a.zoom + t * (b.zoom - a.zoom), a.tilt + t * (b.tilt - a.tilt), a.bearing + t * dBearing);
    }

    public Projection getProjection() {
        return new Projection(getCameraPosition(), view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        camera = target(update);
        moveStarted();
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MS, callback);
    }

    /** Moves the camera over durationMs; a later move cancels it (callback.onCancel) where it has got to. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) throw new IllegalArgumentException("durationMs must be positive");
        cancelAnimation();
        animationFrom = camera;
        animationTo = target(update);
        animationStart = SystemClock.uptimeMillis();
        animationMs = durationMs;
        animationCallback = callback;
        handler.postDelayed(animationEnd, durationMs);
        moveStarted();
    }

    private CameraPosition target(CameraUpdate update) {
        CameraPosition p = update.move.from(camera, view.getResources().getDisplayMetrics().density);
        float zoom = Math.max(MIN_ZOOM, Math.min(maxZoom, p.zoom));
        return new CameraPosition(p.target, zoom, p.tilt, p.bearing);
    }

    private void moveStarted() {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
    }

    private void finishAnimation() {
        camera = animationTo;
        CancelableCallback callback = animationCallback;
        animationTo = null;
        animationCallback = null;
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        if (callback != null) callback.onFinish();
    }

    private void cancelAnimation() {
        if (animationTo == null) return;
        camera = getCameraPosition();
        CancelableCallback callback = animationCallback;
        animationTo = null;
        animationCallback = null;
        handler.removeCallbacks(animationEnd);
        if (callback != null) callback.onCancel();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
