// Stand-in for Google Maps' RuntimeRemoteException (minified name j.i), for running the app under
// Robolectric.
package c.d.a.a.h.j;

import android.os.RemoteException;

public class i extends RuntimeException {
    public i(RemoteException cause) {
        super(cause);
    }
}
