// Stand-in for a Firebase database listener interface (minified name c.d.b.j.e_2), for running the
// app under Robolectric.
package c.d.b.j;

public interface e_2 {
}
