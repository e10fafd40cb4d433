// Stand-in for Google Maps' OnStreetViewPanoramaReadyCallback (minified name h.e_2), for running
// the app under Robolectric.
package c.d.a.a.h;

public interface e_2 {
    void h(g_2 panorama);
}
