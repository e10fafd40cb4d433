// Stand-in for Google Maps' UiSettings (minified name h.h_2), for running the app under
// Robolectric.
package c.d.a.a.h;

import android.os.RemoteException;

public class h_2 {
    public final Delegate a = new Delegate();

    public static class Delegate {
        /** Flag last set through Q. */
        public boolean q;
        /** Flag last set through C0. */
        public boolean c0;

        public void Q(boolean enabled) throws RemoteException {
            q = enabled;
        }

        public void C0(boolean enabled) throws RemoteException {
            c0 = enabled;
        }
    }
}
