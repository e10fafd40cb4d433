// Stand-in for Google Maps' OnMapReadyCallback (minified name h.d_2), for running the app under
// Robolectric.
package c.d.a.a.h;

public interface d_2 {
    void t(b_2 map);
}
