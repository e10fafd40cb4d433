/*
 * Holds the live tracking state for the map screen, where owner must be a MapActivity. On each
 * data change the listener reads a Device from the snapshot, refreshes the screen and appends the
 * position to the trail's point list. The first update creates the car marker and the trail and
 * centres the camera; later ones animate the marker from lastLatLng and update the trail from the
 * full point list.
 */
package app.ui.map;

import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import app.map.animation.FixedMarkerAnimator;
import app.map.animation.GeoInterpolator;

import b.b.k.i;

import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.ui.map.MapActivity;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MapAddressHolder {

    public MapHost owner;
    public c.d.b.j.e_2 resultCallback;
    public c.d.b.j.o trackingQuery;
    public c.d.a.a.h.j.g_2 trail;
    /**
     * Gets the device's latest position and status from its node in the realtime database, and
     * moves the car marker and the blue trail to it.
     */
    public c.d.b.j.a_2 trackingListener = new c.d.b.j.a_2() {
        @Override
        public void onDataChange(c.d.b.j.DataSnapshot snapshot) {
            MapActivity activity = (MapActivity) owner;
            activity.device = snapshot.getValue(Device.class);
            activity.updateDeviceInfo(activity.device);
            LatLng position = new LatLng(activity.device.getGeo().getLat(), activity.device.getGeo().getLng());
            // The point is added before the branch, so both the newly built trail and later
            // updates include it.
            activity.trailOptions.c.add(position);
            try {
                // A null carMarker marks the first update; trail is assigned only in this branch,
                // and the else branch relies on it.
                if (activity.carMarker == null) {
                    // The first position places the car and centres the map on it.
                    c.d.a.a.h.j.e_2 markerOptions = new c.d.a.a.h.j.e_2();
                    markerOptions.c(position);
                    markerOptions.k = true;
                    markerOptions.g = 0.5f;
                    markerOptions.h = 0.5f;
                    markerOptions.f = i.i_2.Z(activity.createCarIcon(activity.device));
                    activity.carMarker = activity.googleMap.a(markerOptions);
                    trail = activity.googleMap.b(activity.trailOptions);
                    // The camera targets the position at zoom 15.5 with zero tilt and bearing.
                    activity.googleMap.a.x(i.i_2.O0(new CameraPosition(position, 15.5f, 0, 0)).a);
                } else {
                    // Later positions slide the car there from the last one.
                    Handler handler = new Handler();
                    // The animation starts now and interpolates linearly from the previous
                    // position to the new one; new Handler() needs the current thread to have a
                    // Looper.
                    handler.post(new FixedMarkerAnimator(SystemClock.uptimeMillis(), new LinearInterpolator(),
                            activity.carMarker, new GeoInterpolator.SphericalGeoInterpolator(), activity.lastLatLng,
                            position, handler));
                    trail.a.E0(activity.trailOptions.c);
                }
            } catch (RemoteException e) {
                throw new c.d.a.a.h.j.i(e);
            }
            // Stored after both branches so the next update animates from where this one ended.
            activity.lastLatLng = position;
        }
    };

    public MapAddressHolder(MapHost owner){
        this.owner = owner;
    }
}
