// Stand-in for Google Maps' GoogleMap (minified name h.b_2), for running the app under
// Robolectric. It keeps the map's state in memory and draws nothing.
package c.d.a.a.h;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final Delegate a = new Delegate();

    public int mapType;
    public boolean traffic;
    public boolean buildings;
    public boolean myLocation;
    public final h_2 uiSettings = new h_2();
    /** Position after the last camera move or animation; null until the first one. */
    public CameraPosition camera;
    public final List<c.d.a.a.h.j.d_2> markers = new ArrayList<>();
    public final List<c.d.a.a.h.j.g_2> polylines = new ArrayList<>();
    public a_2 infoWindowAdapter;
    public b_3 listener;
    /** View the adapter gave for the last shown info window; null when there was no adapter. */
    public View infoWindow;
    /** View the info window is shown in (the map fragment's view), or null. */
    public ViewGroup container;

    public void e(int type) {
        mapType = type;
    }

    public void d(boolean enabled) {
        myLocation = enabled;
    }

    public h_2 c() {
        return uiSettings;
    }

    public c.d.a.a.h.j.g_2 b(c.d.a.a.h.j.h_2 options) {
        c.d.a.a.h.j.g_2 polyline = new c.d.a.a.h.j.g_2(options);
        polylines.add(polyline);
        return polyline;
    }

    public c.d.a.a.h.j.d_2 a(c.d.a.a.h.j.e_2 options) {
        c.d.a.a.h.j.d_2 marker = new c.d.a.a.h.j.d_2(this, options);
        markers.add(marker);
        return marker;
    }

    /** Info-window adapter. */
    public interface a_2 {
        View getInfoContents(c.d.a.a.h.j.d_2 marker);
    }

    /** Map listener. */
    public interface b_3 {
    }

    public class Delegate {
        public void H0(boolean enabled) throws RemoteException {
            traffic = enabled;
        }

        public void M(boolean enabled) throws RemoteException {
            buildings = enabled;
        }

        public void y(c.d.a.a.d.b_2 update) throws RemoteException {
            camera = (CameraPosition) ((c.d.a.a.d.d_2<?>) update).value;
        }

        public void x(c.d.a.a.d.b_2 update) throws RemoteException {
            camera = (CameraPosition) ((c.d.a.a.d.d_2<?>) update).value;
        }

        public void S(o wrapper) throws RemoteException {
            infoWindowAdapter = wrapper.adapter;
        }

        public void v0(p wrapper) throws RemoteException {
            listener = wrapper.listener;
        }
    }
}
