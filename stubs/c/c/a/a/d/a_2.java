// Stand-in for MPAndroidChart's BarData (minified name c.c.a.a.d.a_2), for running the app under
// Robolectric.
package c.c.a.a.d;

import java.util.List;

public class a_2 {

    /** Data sets. */
    public final List<c.c.a.a.g.b.a_2> i_3;
    /** Bar width, in x units. */
    public float j = 0.85f;

    public a_2(List<c.c.a.a.g.b.a_2> sets) {
        this.i_3 = sets;
    }
}
