// Stand-in for Firebase's ValueEventListener (minified name c.d.b.j.a_2), for running the app under
// Robolectric.
package c.d.b.j;

public interface a_2 {

    /** Called on the main looper with the path's value; does nothing unless overridden. */
    default void onDataChange(DataSnapshot snapshot) {
    }
}
