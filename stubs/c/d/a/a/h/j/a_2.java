// Stand-in for Google Maps' BitmapDescriptor (minified name j.a_2), for running the app under
// Robolectric.
package c.d.a.a.h.j;

public class a_2 {
    /** Wraps the Bitmap or the drawable resource id (Integer). */
    public final c.d.a.a.d.b_2 a;

    public a_2(c.d.a.a.d.b_2 a) {
        this.a = a;
    }
}
