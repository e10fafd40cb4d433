// Stand-in for Firebase's database component (minified name c.d.b.j.i), for running the app under
// Robolectric.
package c.d.b.j;

import java.util.HashMap;
import java.util.Map;

public class i {

    private final Map<String, h_2> databases = new HashMap<>();

    /** The database for a host, made on first use. */
    public synchronized h_2 a(String host) {
        return databases.computeIfAbsent(host, key -> new h_2());
    }
}
