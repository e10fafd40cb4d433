// Stand-in for Firebase's ValueEventRegistration (minified name c.d.b.j.x.b_2), for running the
// app under Robolectric.
package c.d.b.j.x;

import c.d.b.j.DataSnapshot;
import c.d.b.j.a_2;
import c.d.b.j.h_2;

import java.util.Objects;

/**
 * Listener registration whose constructor ignores the repo argument, unlike Firebase's
 * ValueEventRegistration, which keeps it.
 */
public class b_2 extends k {

    private final a_2 listener;
    private final c.d.b.j.x.a1.k spec;

    public b_2(h_2 repo, a_2 listener, c.d.b.j.x.a1.k spec) {
        this.listener = listener;
        this.spec = spec;
    }

    @Override
    public c.d.b.j.x.a1.k e() {
        return spec;
    }

    @Override
    public void deliver(DataSnapshot snapshot) {
        if (!isRemoved()) {
            listener.onDataChange(snapshot);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).listener.equals(listener) && ((b_2) other).spec.equals(spec);
    }

    @Override
    public int hashCode() {
        return Objects.hash(listener, spec);
    }
}
