// Stand-in for Firebase's EventRegistration (minified name c.d.b.j.x.k), for running the app under
// Robolectric.
package c.d.b.j.x;

import c.d.b.j.DataSnapshot;

public abstract class k {

    private volatile boolean removed;

    /** The query spec. */
    public abstract c.d.b.j.x.a1.k e();

    /** Marks the registration removed: it delivers nothing more. */
    public void i() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Hands snapshot to the listener unless removed. */
    public abstract void deliver(DataSnapshot snapshot);
}
