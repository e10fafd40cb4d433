// Stand-in for MPAndroidChart's XAxis (minified name c.c.a.a.c.h_2), for running the app under
// Robolectric. It only keeps the settings.
package c.c.a.a.c;

public class h_2 extends Component {

    /** Label position. */
    public enum a_2 { TOP, BOTTOM }

    /** Position. */
    public a_2 O = a_2.TOP;
    /** Granularity enabled. */
    public boolean v;
    /** Draw grid lines. */
    public boolean t = true;
    /** Draw axis line. */
    public boolean r = true;
    /** Granularity. */
    public float q = 1f;
    /** Label rotation. */
    public float C;
    /** Y offset. */
    public float B;
}
