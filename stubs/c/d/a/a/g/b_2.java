// Stand-in for Play services' LocationServices (minified name c.d.a.a.g.b_2), for running the app
// under Robolectric.
package c.d.a.a.g;

public class b_2 {

    /** The location API. */
    public static final c.d.a.a.c.l.a_2 c_4 = new c.d.a.a.c.l.a_2("LocationServices.API");
}
