// Stand-in for MPAndroidChart's BarDataSet (minified name c.c.a.a.d.b_2), for running the app under
// Robolectric.
package c.c.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class b_2 implements c.c.a.a.g.b.a_2 {

    /** Colours; bars are drawn in the first. */
    public List<Integer> a = new ArrayList<>();
    /** Draw values. */
    public boolean k = true;
    /** Highlight line width. */
    public float x;

    private final List<c_2> entries;
    private float valueTextSize;

    /** The label is not shown by the stand-in chart. */
    public b_2(List<c_2> entries, String label) {
        this.entries = entries;
    }

    @Override
    public int s() {
        return entries.size();
    }

    @Override
    public c_2 C(int index) {
        return entries.get(index);
    }

    @Override
    public void D(float textSize) {
        valueTextSize = textSize;
    }
}
