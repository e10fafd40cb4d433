// Stand-in for Google Maps' info-window-adapter wrapper (minified name h.o), for running the app
// under Robolectric.
package c.d.a.a.h;

public class o {
    public final b_2.a_2 adapter;

    public o(b_2.a_2 adapter) {
        this.adapter = adapter;
    }
}
