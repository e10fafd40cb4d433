/*
 * Feeds a marker points between from and to over a duration in milliseconds that the caller
 * chooses. Each run eases the elapsed fraction and passes the great-circle point to the marker
 * with a rotation derived from the two ends. It reposts itself every 10 ms while the fraction
 * stays below 1.
 */
package app.map.animation;

import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import b.b.k.i;

import c.d.a.a.h.j.d_2;

import com.google.android.gms.maps.model.LatLng;

public final class TimedMarkerAnimator implements Runnable {
        public final long startTime;
        public final float duration;
        public final Interpolator interpolator;
        public final d_2 marker;
        public final GeoInterpolator projector;
        public final LatLng from;
        public final LatLng to;
        public final Handler handler;
        public long elapsed;
        public float fraction;
        public float interpolated;

        public TimedMarkerAnimator(long startTime, float duration, Interpolator interpolator, d_2 marker, GeoInterpolator projector, LatLng from, LatLng to, Handler handler) {
            this.startTime = startTime;
            this.duration = duration;
            this.interpolator = interpolator;
            this.marker = marker;
            this.projector =  projector;
            this.from = from;
            this.to = to;
            this.handler =  handler;
        }

        @Override
        public void run() {
            elapsed = SystemClock.uptimeMillis() - startTime;
            // A duration of 2000 with 500 ms elapsed gives 0.25. A duration of 0 gives infinity,
            // or NaN when elapsed is also 0; both fail the fraction < 1 test, so only one frame
            // runs.
            fraction = elapsed / duration;
            interpolated = interpolator.getInterpolation(fraction);
            // The projector must be a SphericalGeoInterpolator or this cast throws.
            marker.c(((GeoInterpolator.SphericalGeoInterpolator) projector).interpolate(interpolated, from, to));
            float rotation = i.i_2.a(from, to);
            try {
                marker.a.h0(rotation);
            } catch (RemoteException e) {
                throw new c.d.a.a.h.j.i(e);
            }
            marker.a(0.5f, 0.5f);
            if (fraction < 1) {
                handler.postDelayed(this, 10);
            }
        }
    }
