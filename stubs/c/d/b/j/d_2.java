// Stand-in for Firebase's DatabaseException (minified name c.d.b.j.d_2), for running the app under
// Robolectric.
package c.d.b.j;

public class d_2 extends RuntimeException {

    public d_2(String message) {
        super(message);
    }
}
