// Stand-in for Google Maps' PolylineOptions (minified name j.h_2), for running the app under
// Robolectric.
package c.d.a.a.h.j;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class h_2 {
    /** Points. */
    public final ArrayList<LatLng> c = new ArrayList<>();
    /** Width. */
    public float d = 10.0f;
    /** Colour. */
    public int e = 0xff000000;
    /** Geodesic. */
    public boolean h;
    /** Start cap. */
    public j j;
    /** End cap. */
    public j k;
    /** Joint type. */
    public int l;
}
