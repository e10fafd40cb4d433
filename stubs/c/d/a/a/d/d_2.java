// Stand-in for Play services' ObjectWrapper (minified name d.d_2), for running the app under
// Robolectric.
package c.d.a.a.d;

public class d_2<T> implements b_2 {
    public final T value;

    public d_2(T value) {
        this.value = value;
    }
}
