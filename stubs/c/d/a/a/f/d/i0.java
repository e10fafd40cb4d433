// Stand-in for Play services' request-location-updates call (minified name c.d.a.a.f.d.i0), for
// running the app under Robolectric.
package c.d.a.a.f.d;

import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import c.d.a.a.c.l.e_2;
import c.d.a.a.c.l.j;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

public class i0 extends e_2.Call {

    private final LocationRequest request;
    private final c.d.a.a.g.a_2 listener;

    public i0(e_2 client, LocationRequest request, c.d.a.a.g.a_2 listener) {
        super(client);
        this.request = request;
        this.listener = listener;
    }

    /** Registers with the GPS provider at the request's interval; a listener already registered is replaced. */
    @Override
    public j run() {
        LocationManager manager = client.context.getSystemService(LocationManager.class);
        LocationListener previous = client.updates.remove(listener);
        if (previous != null) {
            manager.removeUpdates(previous);
        }
        LocationListener forward = listener::n;
        client.updates.put(listener, forward);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.d, 0f, forward, Looper.getMainLooper());
        return new Status(0, null);
    }
}
