// Stand-in for Play services' ConnectionResult (minified name c.d.a.a.c.a_2), for running the app
// under Robolectric.
package c.d.a.a.c;

public class a_2 {
}
