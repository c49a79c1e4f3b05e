// Stand-in for geocalc: one angle of a position (latitude or longitude), kept in degrees.
package com.grum.geocalc;

public final class Coordinate {

    private final double degrees;

    private Coordinate(double degrees) {
        this.degrees = degrees;
    }

    public static Coordinate fromDegrees(double degrees) {
        return new Coordinate(degrees);
    }

    public double radians() {
        return Math.toRadians(degrees);
    }
}
