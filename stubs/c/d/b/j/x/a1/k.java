// Stand-in for Firebase's QuerySpec (minified name c.d.b.j.x.a1.k), for running the app under
// Robolectric.
package c.d.b.j.x.a1;

import java.util.Map;
import java.util.Objects;

public class k {

    public final String path;
    public final Map<String, Object> params;

    public k(String path, Map<String, Object> params) {
        this.path = path;
        this.params = params;
    }

    /** True for the default query (no parameters). */
    public boolean b() {
        return params.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k && ((k) other).path.equals(path) && ((k) other).params.equals(params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, params);
    }
}
