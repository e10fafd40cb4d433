/*
 * Interpolates between two LatLngs along the great circle joining them. SphericalGeoInterpolator
 * measures the central angle with the haversine formula and weights the two points' unit vectors
 * by sine ratios of that angle. It then converts the summed vector back to latitude and longitude
 * in degrees.
 */
package app.map.animation;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

import com.google.android.gms.maps.model.LatLng;

public interface GeoInterpolator {

    public static class SphericalGeoInterpolator implements GeoInterpolator {

        /**
         * Fraction 0 gives the position of a and 1 gives b; values outside 0 to 1 extrapolate
         * along the same circle.
         */
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double fromLat = toRadians(a.latitude);
            double fromLon = toRadians(a.longitude);
            double toLat = toRadians(b.latitude);
            double toLon = toRadians(b.longitude);
            double cosFromLat = cos(fromLat);
            double cosToLat = cos(toLat);

            // Computes Spherical interpolation coefficients.
            double angle = computeAngleBetween(fromLat, fromLon, toLat, toLon);
            double sinAngle = sin(angle);
            // A sine near zero means the points coincide or are nearly antipodal; dividing by it
            // would blow up, so the start point is returned unchanged.
            if (sinAngle < 1E-6) {
                return a;
            }
            // These are weights for the start and end vectors, not latitudes. From 0,0 to 0,90 the
            // angle is pi/2, and at fraction 0.5 each weight is sin(pi/4), about 0.7071. That
            // gives x and y of 0.7071 and z of 0, so the result is latitude 0, longitude 45.
            double interpolatedFromLat = sin((1 - fraction) * angle) / sinAngle;
            double interpolatedToLat = sin(fraction * angle) / sinAngle;

            // Converts from polar to vector and interpolate.
            double x = interpolatedFromLat * cosFromLat * cos(fromLon) + interpolatedToLat * cosToLat
                    * cos(toLon);
            double y = interpolatedFromLat * cosFromLat * sin(fromLon) + interpolatedToLat * cosToLat
                    * sin(toLon);
            double z = interpolatedFromLat * sin(fromLat) + interpolatedToLat * sin(toLat);

            // Converts interpolated vector back to polar.
            double lat = atan2(z, sqrt(x * x + y * y));
            double lon = atan2(y, x);
            return new LatLng(toDegrees(lat), toDegrees(lon));
        }

        /**
         * Returns the angle between two LatLngs, in radians. This is the same as the distance
         * on the unit sphere.
         */
        private double computeAngleBetween(double fromLat, double fromLon, double toLat, double toLon) {
            // Haversine's formula
            double dLat = fromLat - toLat;
            double dLon = fromLon - toLon;
            return 2 * asin(sqrt(pow(sin(dLat / 2), 2) +
                    cos(fromLat) * cos(toLat) * pow(sin(dLon / 2), 2)));
        }
    }
}
