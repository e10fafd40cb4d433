// Stand-in for Firebase's Query / DatabaseReference (minified name c.d.b.j.o), for running the app
// under Robolectric.
package c.d.b.j;

import c.d.b.j.x.b_2;
import c.d.b.j.x.k;
import c.d.b.j.x.w0;

import java.util.ArrayList;
import java.util.Map;

public class o {

    /** The database. */
    public final h_2 a;
    /** Path, "" for the root. */
    public final String b;
    /** Query parameters; empty for a plain reference. */
    public final Map<String, Object> c_4;

    o(h_2 database, String path, Map<String, Object> params) {
        this.a = database;
        this.b = path;
        this.c_4 = params;
    }

    /** Adds a value listener: it gets the current value, if any, and every later one. */
    public a_2 a(a_2 listener) {
        k registration = new b_2(a, listener, new c.d.b.j.x.a1.k(b, c_4));
        synchronized (w0.b.a) {
            w0.b.a.computeIfAbsent(registration, key -> new ArrayList<>()).add(registration);
        }
        a.add(registration);
        return listener;
    }

    /** Writes value (as a JSON tree) at this path; null removes it. */
    public void setValue(Object value) {
        a.write(b, value);
    }
}
