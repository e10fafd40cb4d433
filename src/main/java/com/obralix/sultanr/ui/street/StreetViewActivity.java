/*
 * Shows a Street View panorama at the device's last known position. The device comes from the
 * intent under "DEVICE". onCreate asks the panorama fragment for its panorama: it either sends the
 * request through the fragment's existing delegate or stores this activity in the fragment
 * delegate's list. h then receives the panorama object and passes it the device's latitude and
 * longitude.
 */
package com.obralix.sultanr.ui.street;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import c.d.a.a.d.c_2;
import c.d.a.a.h.e_2;
import c.d.a.a.h.g_2;
import c.d.a.a.h.j.i;
import c.d.a.a.h.n;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Device;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

public class StreetViewActivity extends AppCompatActivity implements e_2 {

    public Device device;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view);

        // device must be set here, because h reads its position later.
        device = (Device) getIntent().getSerializableExtra("DEVICE");

        SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
                (SupportStreetViewPanoramaFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        // Request the panorama; the callback is queued until the fragment's delegate exists
        b.b.k.i.i_2.m("getStreetViewPanoramaAsync() must be called on the main thread");
        SupportStreetViewPanoramaFragment.b_2 fragmentDelegate = streetViewPanoramaFragment.X;
        c_2 lifecycleDelegate = fragmentDelegate.a;
        // Exactly one branch registers this activity. When the lifecycle delegate already exists,
        // the request goes out immediately and the delegate is cast to a_2. Otherwise this
        // activity is appended to fragmentDelegate.h.
        if (lifecycleDelegate != null) {
            SupportStreetViewPanoramaFragment.a_2 panoramaDelegate = (SupportStreetViewPanoramaFragment.a_2) lifecycleDelegate;
            try {
                panoramaDelegate.b_4.U(new n(this));
            } catch (RemoteException e) {
                // RemoteException is checked, so it is rethrown wrapped in i, which onCreate
                // throws without declaring it.
                throw new i(e);
            }
        } else {
            fragmentDelegate.h.add(this);
        }
    }

    @Override
    public void h(g_2 _streetViewPanorama) {
        // Uses device.getGeo() without a check, so this path needs the device to carry a position.
        LatLng new_location = new LatLng(device.getGeo().getLat(), device.getGeo().getLng());
        try {
            _streetViewPanorama.a.o(new_location);
        } catch (RemoteException e) {
            throw new i(e);
        }
    }
}
