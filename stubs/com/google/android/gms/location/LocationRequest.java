// Stand-in for Play services' LocationRequest, for running the app under Robolectric.
package com.google.android.gms.location;

public class LocationRequest {

    /** Interval in milliseconds. */
    public long d = 3600000L;
    /** Fastest interval in milliseconds; follows the interval / 6 until set explicitly. */
    public long e = d / 6;
    /** Whether e was set explicitly. */
    public boolean f;
    /** Priority (100 = high accuracy, 102 = balanced). */
    public int c_4 = 102;

    /** Checks that an interval is not negative. */
    public static void c(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}
