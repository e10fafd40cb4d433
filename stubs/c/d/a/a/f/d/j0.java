// Stand-in for Play services' remove-location-updates call (minified name c.d.a.a.f.d.j0), for
// running the app under Robolectric.
package c.d.a.a.f.d;

import android.location.LocationListener;
import android.location.LocationManager;

import c.d.a.a.c.l.e_2;
import c.d.a.a.c.l.j;

import com.google.android.gms.common.api.Status;

public class j0 extends e_2.Call {

    private final c.d.a.a.g.a_2 listener;

    public j0(e_2 client, c.d.a.a.g.a_2 listener) {
        super(client);
        this.listener = listener;
    }

    /** Unregisters the Android listener that forwards to listener. */
    @Override
    public j run() {
        LocationListener forward = client.updates.remove(listener);
        if (forward != null) {
            client.context.getSystemService(LocationManager.class).removeUpdates(forward);
        }
        return new Status(0, null);
    }
}
