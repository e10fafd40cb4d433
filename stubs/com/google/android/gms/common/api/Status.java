// Stand-in for Play services' Status, for running the app under Robolectric.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status implements c.d.a.a.c.l.j {

    /** Status code, 0 for success. */
    public final int d;
    /** Resolution, or null. */
    public final PendingIntent f;

    public Status(int code, PendingIntent resolution) {
        this.d = code;
        this.f = resolution;
    }
}
