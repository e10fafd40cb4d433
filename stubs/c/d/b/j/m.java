// Stand-in for Firebase's listener-removal task (minified name c.d.b.j.m), for running the app
// under Robolectric.
package c.d.b.j;

import c.d.b.j.x.k;
import c.d.b.j.x.w0;

public class m implements Runnable {

    private final o query;
    private final k registration;

    public m(o query, k registration) {
        this.query = query;
        this.registration = registration;
    }

    /** Removes the registration from the query's database and from w0.b.a. */
    @Override
    public void run() {
        query.a.remove(registration);
        synchronized (w0.b.a) {
            w0.b.a.remove(registration);
        }
    }
}
