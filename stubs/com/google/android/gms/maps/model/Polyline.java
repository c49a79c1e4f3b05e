// Stand-in for Google Maps (play-services-maps): a line on the map, keeping its points; nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private List<LatLng> points;

    /** Made by the map when the line is added. */
    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
    }

    /** A copy: changing the returned list does not move the line. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }
}
