// Stand-in for Google Maps' bitmap-descriptor factory (minified name f.e.f_2), for running the app
// under Robolectric.
package c.d.a.a.f.e;

import android.os.RemoteException;

public class f_2 {

    /** Descriptor for a drawable resource: wraps the resource id. */
    public c.d.a.a.d.b_2 d0(int resId) throws RemoteException {
        return new c.d.a.a.d.d_2<>(resId);
    }
}
