// Stand-in for Play services' location-settings check call (minified name c.d.a.a.f.d.z), for
// running the app under Robolectric.
package c.d.a.a.f.d;

import android.location.LocationManager;

import c.d.a.a.c.l.e_2;
import c.d.a.a.c.l.j;

import com.google.android.gms.common.api.Status;

public class z extends e_2.Call {

    public z(e_2 client, c.d.a.a.g.c_2 request) {
        super(client);
    }

    /** Code 0 when the GPS provider is enabled, else 6 (resolution required) without a resolution. */
    @Override
    public j run() {
        LocationManager manager = client.context.getSystemService(LocationManager.class);
        int code = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 0 : 6;
        return new c.d.a.a.g.d_2(new Status(code, null));
    }
}
