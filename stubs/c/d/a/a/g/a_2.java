// Stand-in for Play services' LocationListener (minified name c.d.a.a.g.a_2), for running the app
// under Robolectric.
package c.d.a.a.g;

import android.location.Location;

public interface a_2 {
    void n(Location location);
}
