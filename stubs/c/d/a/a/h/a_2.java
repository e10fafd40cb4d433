// Stand-in for Google Maps' CameraUpdate (minified name h.a_2), for running the app under
// Robolectric.
package c.d.a.a.h;

public class a_2 {
    /** Wraps the target CameraPosition. */
    public final c.d.a.a.d.b_2 a;

    public a_2(c.d.a.a.d.b_2 a) {
        this.a = a;
    }
}
