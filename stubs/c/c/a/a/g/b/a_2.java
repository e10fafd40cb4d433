// Stand-in for MPAndroidChart's bar data set interface (minified name c.c.a.a.g.b.a_2), for running
// the app under Robolectric.
package c.c.a.a.g.b;

import c.c.a.a.d.c_2;

public interface a_2 extends d_2 {

    /** Entry count. */
    int s();

    /** Entry at index. */
    c_2 C(int index);
}
