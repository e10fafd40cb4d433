// Stand-in for Play services' ResultCallback (minified name c.d.a.a.c.l.k), for running the app
// under Robolectric.
package c.d.a.a.c.l;

public interface k {
    void a(j result);
}
