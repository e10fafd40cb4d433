// Stand-in for Google Maps' camera-update factory (minified name h.i.a_2), for running the app
// under Robolectric.
package c.d.a.a.h.i;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class a_2 {

    /**
     * Camera position showing the bounds: the centre as target, and a zoom at which the larger
     * span (in degrees) fills a 360-degree world width, capped at 21. The padding is ignored, as
     * the stand-in map has no viewport size.
     */
    public c.d.a.a.d.b_2 w(LatLngBounds bounds, int padding) throws RemoteException {
        double west = bounds.southwest.longitude;
        double east = bounds.northeast.longitude;
        // Bounds with west > east cross the 180 meridian.
        double lngSpan = west <= east ? east - west : east + 360.0 - west;
        double centreLng = west + lngSpan / 2.0;
        if (centreLng > 180.0) {
            centreLng -= 360.0;
        }
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double centreLat = (bounds.southwest.latitude + bounds.northeast.latitude) / 2.0;
        double span = Math.max(lngSpan, latSpan);
        float zoom = (float) Math.min(21.0, Math.log(360.0 / span) / Math.log(2.0));
        return new c.d.a.a.d.d_2<>(new CameraPosition(new LatLng(centreLat, centreLng), zoom, 0, 0));
    }
}
