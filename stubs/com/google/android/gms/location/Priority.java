// Stand-in for fused location (play-services-location): how accurate the wanted fixes are.
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {}
}
