// Stand-in for geocalc: the initial bearing between two points by Vincenty's inverse formula on the WGS-84 ellipsoid.
package com.grum.geocalc;

public final class EarthCalc {

    /**
     * Only Vincenty's bearing is here, unlike geocalc, whose EarthCalc also offers great-circle,
     * haversine and Vincenty distances.
     */
    public static final Vincenty vincenty = new Vincenty();

    private EarthCalc() {
    }

    public static final class Vincenty {

        private static final double FLATTENING = 1 / 298.257223563;
        private static final int MAX_ITERATIONS = 200;

        private Vincenty() {
        }

        /** Initial bearing from start to end, in degrees clockwise from north, in [0, 360). */
        public double bearing(Point start, Point end) {
            double f = FLATTENING;
            double lonDiff = end.longitude.radians() - start.longitude.radians();
            double u1 = Math.atan((1 - f) * Math.tan(start.latitude.radians()));
            double u2 = Math.atan((1 - f) * Math.tan(end.latitude.radians()));
            double sinU1 = Math.sin(u1), cosU1 = Math.cos(u1);
            double sinU2 = Math.sin(u2), cosU2 = Math.cos(u2);

            double lambda = lonDiff;
            for (int i = 0; i < MAX_ITERATIONS; i++) {
                double sinLambda = Math.sin(lambda), cosLambda = Math.cos(lambda);
                double sinSigma = Math.hypot(cosU2 * sinLambda, cosU1 * sinU2 - sinU1 * cosU2 * cosLambda);
                if (sinSigma == 0) {
                    return 0; // the same point: no direction
                }
                double cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
                double sigma = Math.atan2(sinSigma, cosSigma);
                double sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
                double cosSqAlpha = 1 - sinAlpha * sinAlpha;
                double cos2SigmaM = cosSqAlpha != 0 ? cosSigma - 2 * sinU1 * sinU2 / cosSqAlpha : 0;
                double c = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
                double previous = lambda;
                lambda = lonDiff + (1 - c) * f * sinAlpha
                        * (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
                if (Math.abs(lambda - previous) < 1e-12) {
                    break;
                }
            }
            double alpha = Math.atan2(cosU2 * Math.sin(lambda), cosU1 * sinU2 - sinU1 * cosU2 * Math.cos(lambda));
            return (Math.toDegrees(alpha) + 360) % 360;
        }
    }
}
