// Stand-in for a merged helper class (minified name b.b.k.i) of precondition and Google Maps
// helpers, for running the app under Robolectric.
package b.b.k;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class i {

    public static class i_2 {

        /** Camera-update factory. */
        public static final c.d.a.a.h.i.a_2 v = new c.d.a.a.h.i.a_2();

        /** Bitmap-descriptor factory. */
        public static final c.d.a.a.f.e.f_2 w = new c.d.a.a.f.e.f_2();

        /** checkState. */
        public static void v(boolean condition, String message) {
            if (!condition) {
                throw new IllegalStateException(message);
            }
        }

        /** checkNotNull with a message. */
        public static <T> T s(T obj, String message) {
            if (obj == null) {
                throw new NullPointerException(message);
            }
            return obj;
        }

        /** checkNotNull. */
        public static <T> T r(T obj) {
            if (obj == null) {
                throw new NullPointerException();
            }
            return obj;
        }

        /** Throws unless called on the main looper thread. */
        public static void m(String message) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException(message);
            }
        }

        /** BitmapDescriptor for a bitmap. */
        public static c.d.a.a.h.j.a_2 Z(Bitmap bitmap) {
            return new c.d.a.a.h.j.a_2(new c.d.a.a.d.d_2<>(bitmap));
        }

        /** CameraUpdate that moves the camera to the given position. */
        public static c.d.a.a.h.a_2 O0(CameraPosition position) {
            return new c.d.a.a.h.a_2(new c.d.a.a.d.d_2<>(position));
        }

        /** Initial great-circle bearing from one point to another, in degrees within -180..180. */
        public static float a(LatLng from, LatLng to) {
            double lat1 = Math.toRadians(from.latitude);
            double lat2 = Math.toRadians(to.latitude);
            double dLng = Math.toRadians(to.longitude - from.longitude);
            double y = Math.sin(dLng) * Math.cos(lat2);
            double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
            return (float) Math.toDegrees(Math.atan2(y, x));
        }
    }
}
