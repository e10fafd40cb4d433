// Stand-in for MPAndroidChart's colour templates (minified name c.c.a.a.j.a_2), for running the app
// under Robolectric.
package c.c.a.a.j;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /** A palette of blue, green, orange and red. */
    public static final int[] a = {0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFFE53935};

    public static List<Integer> a(int[] colours) {
        List<Integer> list = new ArrayList<>();
        for (int colour : colours) {
            list.add(colour);
        }
        return list;
    }
}
