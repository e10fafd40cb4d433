// Stand-in for Google Maps' map-listener wrapper (minified name h.p), for running the app under
// Robolectric.
package c.d.a.a.h;

public class p {
    public final b_2.b_3 listener;

    public p(b_2.b_3 listener) {
        this.listener = listener;
    }
}
