// Stand-in for MPAndroidChart's YAxis (minified name c.c.a.a.c.i), for running the app under
// Robolectric. It only keeps the settings.
package c.c.a.a.c;

public class i extends Component {

    /** Label position. */
    public enum b_2 { OUTSIDE_CHART, INSIDE_CHART }

    /** Label count. */
    public int p = 6;
    /** Draw grid lines. */
    public boolean s = true;
    /** Position. */
    public b_2 Q = b_2.OUTSIDE_CHART;
    /** Top space, in percent. */
    public float O = 10f;
    /** Custom minimum set. */
    public boolean D;
    /** Minimum. */
    public float G;
    /** Range. */
    public float H;
    /** Maximum. */
    public float F;
}
