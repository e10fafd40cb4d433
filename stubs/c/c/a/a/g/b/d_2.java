// Stand-in for MPAndroidChart's data set interface (minified name c.c.a.a.g.b.d_2), for running the
// app under Robolectric.
package c.c.a.a.g.b;

public interface d_2 {

    /** Sets the value text size. */
    void D(float textSize);
}
