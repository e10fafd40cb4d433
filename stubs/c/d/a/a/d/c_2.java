// Stand-in for Play services' lifecycle-delegate type (minified name d.c_2), for running the app
// under Robolectric.
package c.d.a.a.d;

public interface c_2 {
}
