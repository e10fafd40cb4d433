/*
 * Feeds a marker points on the great circle from from to to over 3000 ms. Each run measures time
 * since startTime, eases it with the interpolator, and passes the SphericalGeoInterpolator point
 * to the marker together with a rotation computed from the two ends. It then reposts itself every
 * 16 ms until the fraction reaches 1.
 */
package app.map.animation;

import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import b.b.k.i;

import c.d.a.a.h.j.d_2;

import com.google.android.gms.maps.model.LatLng;

public final class FixedMarkerAnimator implements Runnable {
    /**
     * Must be a SystemClock.uptimeMillis reading, since run subtracts it from that clock.
     */
    public final long startTime;
    public final Interpolator interpolator;
    public final d_2 marker;
    public final GeoInterpolator projector;
    public final LatLng from;
    public final LatLng to;
    public final Handler handler;
    public long elapsed;
    public float fraction;
    public float interpolated;

    public FixedMarkerAnimator(long startTime, Interpolator interpolator, d_2 marker, GeoInterpolator projector, LatLng from, LatLng to, Handler handler) {
        this.startTime = startTime;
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
        fraction = elapsed / 3000f;
        interpolated = interpolator.getInterpolation(fraction);
        marker.c(((GeoInterpolator.SphericalGeoInterpolator) projector).interpolate(interpolated, from, to));
        float rotation = i.i_2.a(from, to);
        try {
            marker.a.h0(rotation);
        } catch (RemoteException e) {
            throw new c.d.a.a.h.j.i(e);
        }
        marker.a(0.5f, 0.5f);
        // At 1500 ms the fraction is 0.5 and another run follows 16 ms later; past 3000 ms one
        // last frame draws, with a fraction possibly just above 1, and nothing is reposted.
        if (fraction < 1) {
            handler.postDelayed(this, 16);
        }
    }
}
