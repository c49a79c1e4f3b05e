// Stand-in for Google Maps (play-services-maps): builds camera moves to a position, a point or a box.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Usable at any time, whereas the real factory throws until the Maps SDK has been initialized, for
 * example by a map becoming ready.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, density) -> position);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, density) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, density) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /** Centres the box and takes the largest zoom at which it fits width x height less the padding, facing north. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, density) -> {
            double west = bounds.southwest.longitude;
            double lngSpan = (bounds.northeast.longitude - west + 360.0) % 360.0;
            double south = Projection.y(bounds.southwest.latitude);
            double north = Projection.y(bounds.northeast.latitude);
            double fitX = zoomToFit(width - 2 * padding, lngSpan / 360.0, density);
            double fitY = zoomToFit(height - 2 * padding, south - north, density);
            LatLng centre = new LatLng(Projection.latitude((south + north) / 2), west + lngSpan / 2);
            return new CameraPosition(centre, (float) Math.min(fitX, fitY), 0f, 0f);
        });
    }

    private static double zoomToFit(int pixels, double worldFraction, float density) {
        if (worldFraction <= 0) return Double.POSITIVE_INFINITY;
        return Math.log(Math.max(pixels, 0) / (Projection.WORLD_DP * density * worldFraction)) / Math.log(2);
    }
}
