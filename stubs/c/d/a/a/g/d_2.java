// Stand-in for Play services' LocationSettingsResult (minified name c.d.a.a.g.d_2), for running
// the app under Robolectric.
package c.d.a.a.g;

import com.google.android.gms.common.api.Status;

public class d_2 implements c.d.a.a.c.l.j {

    public final Status c;

    public d_2(Status status) {
        this.c = status;
    }
}
