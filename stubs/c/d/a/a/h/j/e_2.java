// Stand-in for Google Maps' MarkerOptions (minified name j.e_2), for running the app under
// Robolectric.
package c.d.a.a.h.j;

import com.google.android.gms.maps.model.LatLng;

public class e_2 {
    public LatLng position;
    /** Flat. */
    public boolean k;
    /** Anchor u. */
    public float g = 0.5f;
    /** Anchor v. */
    public float h = 1.0f;
    /** Icon. */
    public a_2 f;

    public e_2 c(LatLng position) {
        this.position = position;
        return this;
    }
}
