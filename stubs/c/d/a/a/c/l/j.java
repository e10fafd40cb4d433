// Stand-in for Play services' Result (minified name c.d.a.a.c.l.j), for running the app under
// Robolectric.
package c.d.a.a.c.l;

public interface j {
}
