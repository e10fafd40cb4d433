// Stand-in for Play services' Api (minified name c.d.a.a.c.l.a_2), for running the app under
// Robolectric.
package c.d.a.a.c.l;

public class a_2 {

    /** The API's name. */
    public final String a;

    public a_2(String name) {
        this.a = name;
    }
}
