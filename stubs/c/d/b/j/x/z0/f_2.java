// Stand-in for Firebase's parsed database URL (minified name c.d.b.j.x.z0.f_2), for running the
// app under Robolectric.
package c.d.b.j.x.z0;

public class f_2 {

    /** Host, the repo info. */
    public final String a;
    /** Path, "" for the root. */
    public final String b;

    public f_2(String host, String path) {
        this.a = host;
        this.b = path;
    }
}
