// Stand-in for Google Maps' Polyline (minified name j.g_2), for running the app under Robolectric.
package c.d.a.a.h.j;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public final Delegate a = new Delegate();

    public float width;
    public int color;
    public List<LatLng> points;

    public g_2(h_2 options) {
        width = options.d;
        color = options.e;
        points = new ArrayList<>(options.c);
    }

    public class Delegate {
        /** A copy of the points. */
        public List<LatLng> s0() throws RemoteException {
            return new ArrayList<>(points);
        }

        public void E0(List<LatLng> newPoints) throws RemoteException {
            points = new ArrayList<>(newPoints);
        }
    }
}
