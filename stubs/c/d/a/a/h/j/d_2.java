// Stand-in for Google Maps' Marker (minified name j.d_2), for running the app under Robolectric.
package c.d.a.a.h.j;

import android.os.RemoteException;
import android.view.View;

import c.d.a.a.h.b_2;

import com.google.android.gms.maps.model.LatLng;

/**
 * Keeps marker state in fields; with no adapter or null contents, showInfoWindow shows nothing
 * here, unlike Google Maps, which then draws its default info window.
 */
public class d_2 {
    public final Delegate a = new Delegate();
    public final b_2 map;

    public LatLng position;
    public float rotation;
    public float anchorU;
    public float anchorV;
    public boolean flat;
    public a_2 icon;
    public Object tag;

    public d_2(b_2 map, e_2 options) {
        this.map = map;
        position = options.position;
        flat = options.k;
        anchorU = options.g;
        anchorV = options.h;
        icon = options.f;
    }

    public void c(LatLng position) {
        this.position = position;
    }

    public void a(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public Object getTag() {
        return tag;
    }

    /** Asks the map's adapter for the contents and shows them in the map's view. */
    public void showInfoWindow() {
        View contents = map.infoWindowAdapter == null ? null : map.infoWindowAdapter.getInfoContents(this);
        if (map.container != null) {
            if (map.infoWindow != null) {
                map.container.removeView(map.infoWindow);
            }
            if (contents != null) {
                map.container.addView(contents);
            }
        }
        map.infoWindow = contents;
    }

    public class Delegate {
        public LatLng M0() throws RemoteException {
            return position;
        }

        public void h0(float rotation) throws RemoteException {
            d_2.this.rotation = rotation;
        }

        public void a0(c.d.a.a.d.b_2 tag) throws RemoteException {
            d_2.this.tag = ((c.d.a.a.d.d_2<?>) tag).value;
        }
    }
}
