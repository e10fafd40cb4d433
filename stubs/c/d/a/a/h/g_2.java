// Stand-in for Google Maps' StreetViewPanorama (minified name h.g_2), for running the app under
// Robolectric.
package c.d.a.a.h;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public class g_2 {
    public final Delegate a = new Delegate();

    public static class Delegate {
        /** Last position set, or null. */
        public LatLng position;

        public void o(LatLng position) throws RemoteException {
            this.position = position;
        }
    }
}
