// Stand-in for Google Maps' street-view ready-callback wrapper (minified name h.n), for running
// the app under Robolectric.
package c.d.a.a.h;

public class n {
    public final e_2 callback;

    public n(e_2 callback) {
        this.callback = callback;
    }
}
