// Stand-in for Firebase's registration manager (minified name c.d.b.j.x.w0), for running the app
// under Robolectric.
package c.d.b.j.x;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class w0 {

    public static final w0 b = new w0();

    /** Each registration and the registrations made for it; guard with synchronized (a). */
    public final Map<k, List<k>> a = new HashMap<>();
}
