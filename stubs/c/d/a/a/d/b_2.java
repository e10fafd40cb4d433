// Stand-in for Play services' IObjectWrapper (minified name d.b_2), for running the app under
// Robolectric.
package c.d.a.a.d;

public interface b_2 {
}
