// Stand-in for Play services' LocationSettingsRequest (minified name c.d.a.a.g.c_2), for running
// the app under Robolectric.
package c.d.a.a.g;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public class c_2 {

    /** The settings check here looks only at the GPS provider, so the arguments are not kept. */
    public c_2(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object configuration) {
    }
}
