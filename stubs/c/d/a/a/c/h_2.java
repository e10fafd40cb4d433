// Stand-in for Play services' availability helper (minified name c.d.a.a.c.h_2), for running the
// app under Robolectric.
package c.d.a.a.c;

public class h_2 {

    /** True for the codes the user can fix: service missing (1), update required (2), disabled (3), invalid (9). */
    public static boolean e(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }
}
