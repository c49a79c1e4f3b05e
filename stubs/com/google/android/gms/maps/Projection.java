// Stand-in for Google Maps (play-services-maps): Web Mercator projection between lat/lng and map-view pixels.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    /** Width of the whole world at zoom 0, in dp. */
    static final double WORLD_DP = 256.0;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldPx;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldPx = WORLD_DP * density * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - x(camera.target.longitude);
        dx = (dx - Math.rint(dx)) * worldPx; // the shorter way round the world
        double dy = (y(location.latitude) - y(camera.target.latitude)) * worldPx;
        double a = Math.toRadians(-camera.bearing);
        return new Point((int) Math.round(width / 2.0 + dx * Math.cos(a) - dy * Math.sin(a)),
                (int) Math.round(height / 2.0 + dx * Math.sin(a) + dy * Math.cos(a)));
    }

    public LatLng fromScreenLocation(Point point) {
        double sx = point.x - width / 2.0;
        double sy = point.y - height / 2.0;
        double a = Math.toRadians(camera.bearing);
        double dx = (sx * Math.cos(a) - sy * Math.sin(a)) / worldPx;
        double dy = (sx * Math.sin(a) + sy * Math.cos(a)) / worldPx;
        return new LatLng(latitude(y(camera.target.latitude) + dy), (x(camera.target.longitude) + dx) * 360.0 - 180.0);
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, 0 at the north edge (85.05°). */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
