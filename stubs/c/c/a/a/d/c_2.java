// Stand-in for MPAndroidChart's BarEntry (minified name c.c.a.a.d.c_2), for running the app under
// Robolectric.
package c.c.a.a.d;

public class c_2 {

    /** x. */
    public float f;
    /** y. */
    public float c_4;

    public c_2(float x, float y) {
        this.f = x;
        this.c_4 = y;
    }
}
