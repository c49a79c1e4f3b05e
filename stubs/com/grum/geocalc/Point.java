// Stand-in for geocalc: a position on the earth made of a latitude and a longitude.
package com.grum.geocalc;

public final class Point {

    final Coordinate latitude;
    final Coordinate longitude;

    private Point(Coordinate latitude, Coordinate longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static Point at(Coordinate latitude, Coordinate longitude) {
        return new Point(latitude, longitude);
    }
}
